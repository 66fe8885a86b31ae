/*
 * Fills MainEntryActivity's two provider fields by ARouter route lookup and cast.
 * MainEntryActivity runs this only for the PIC and PICMONKEY package types, so for other types
 * both fields stay null and its routing never takes the calculator branch.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.valueservice.ValueHolderProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class MainEntryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainEntryActivity substitute = (MainEntryActivity)target;
    substitute.secretInfoService = (ValueHolderProvider) ARouter.getInstance().build("/calculator/service/SecretInfoService").navigation();
    substitute.vipInfoService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
