/*
 * Injects routed dependencies into EasypayPreferentialActivity: inject fetches a
 * SerializationService from ARouter, then casts the target and sets its vipInfoService to the
 * VipProvider that ARouter resolves for "/vip/service/VipInfoService".
 */
package com.dranemex.module.vip.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class EasypayPreferentialActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EasypayPreferentialActivity substitute = (EasypayPreferentialActivity)target;
    substitute.vipInfoService = (VipProvider)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
