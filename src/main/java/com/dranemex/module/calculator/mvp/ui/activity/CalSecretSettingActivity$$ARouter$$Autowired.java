/*
 * Fills the two @Autowired service fields of a CalSecretSettingActivity by looking up each path
 * through ARouter when the activity calls ARouter's inject from initData, so both fields stay null
 * until then; navigation of a provider path gives back the registered service instance.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class CalSecretSettingActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    CalSecretSettingActivity substitute = (CalSecretSettingActivity)target;
    substitute.vipInfoService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
