/*
 * ARouter injector for FinishPageForAnimationActivity. inject casts the target to that activity
 * and fills its vipService field from the /vip/service/VipInfoService route, and it also fetches a
 * SerializationService into its own field.
 */
package com.seldeno.adlibrary.finishpage.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class FinishPageForAnimationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other type throws ClassCastException here.
    FinishPageForAnimationActivity substitute = (FinishPageForAnimationActivity)target;
    substitute.vipService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
