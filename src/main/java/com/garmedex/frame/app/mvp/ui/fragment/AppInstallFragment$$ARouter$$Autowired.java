/*
 * ARouter injector for AppInstallFragment: inject casts the target to that fragment and fills its
 * generalSwitchService field by navigating to the GeneralSwitchService route.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppInstallFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppInstallFragment substitute = (AppInstallFragment)target;
    // Assigns the field directly, so it must stay non-private and in this package.
    substitute.generalSwitchService = (com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
