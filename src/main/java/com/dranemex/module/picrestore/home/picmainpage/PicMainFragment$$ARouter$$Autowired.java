/*
 * Fills PicMainFragment's generalSwitchService with the SwitchProvider that ARouter resolves at
 * "/vip/service/GeneralSwitchService"; the fragment triggers this by calling
 * ARouter.getInstance().inject(this) in onViewCreated.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;

public class PicMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicMainFragment substitute = (PicMainFragment) target;
    // The cast requires the route to resolve to a SwitchProvider; a null result is tolerated
    // because updateButtonText checks the field before using it.
    substitute.generalSwitchService = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
