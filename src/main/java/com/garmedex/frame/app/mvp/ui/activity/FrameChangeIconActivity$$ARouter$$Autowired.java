package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class FrameChangeIconActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched for object extras; neither field below uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FrameChangeIconActivity substitute = (FrameChangeIconActivity)target;
    // Both services are looked up by route path and cast to their types, and the paths match the
    // activity's @Autowired names. The activity checks either field for null before use.
    substitute.vipInfoService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
