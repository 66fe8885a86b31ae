package com.dranemex.module.picrestore.mvp.ui;

import b.a.a.a.b.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PicRestoreRefactorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.c().g(SerializationService.class);
    PicRestoreRefactorActivity substitute = (PicRestoreRefactorActivity)target;
    // The provider fields are package-private so this injector in the same package can assign them
    // directly; each is looked up by its route path.
    substitute.vpInfoService = (com.garmedex.armscomponent.commonservice.vipservice.VipProvider) a_2.c().a("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider) a_2.c().a("/vip/service/GeneralSwitchService").navigation();
  }
}
