/*
 * Fills the two provider fields of PicRestoreRefactorActivity when inject is called, building each
 * route path with ARouter and casting the result. The activity triggers this through ARouter
 * inject in initData, before it reads either field.
 */
package com.dranemex.module.picrestore.mvp.ui;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PicRestoreRefactorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicRestoreRefactorActivity substitute = (PicRestoreRefactorActivity)target;
    substitute.vpInfoService = (com.garmedex.armscomponent.commonservice.vipservice.VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
