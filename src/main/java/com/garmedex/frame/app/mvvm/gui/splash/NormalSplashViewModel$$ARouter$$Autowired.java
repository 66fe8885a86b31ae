/*
 * Fills the two service fields of a NormalSplashViewModel when inject is called. Each field is
 * found by looking up its route path through ARouter. A target of any other type fails the cast.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class NormalSplashViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NormalSplashViewModel substitute = (NormalSplashViewModel)target;
    // Each navigation result is cast to the field's type, so a route registered with another type
    // throws ClassCastException here.
    substitute.generalSwitchService = (SwitchProvider)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.vipInfoService = (VipProvider)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
