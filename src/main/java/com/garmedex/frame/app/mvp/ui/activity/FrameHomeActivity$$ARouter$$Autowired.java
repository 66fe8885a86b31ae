/*
 * Fills FrameHomeActivity's two provider fields by building each field's router path and casting
 * the object the navigation returns. ARouter's inject call on the activity runs this method.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class FrameHomeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FrameHomeActivity substitute = (FrameHomeActivity)target;
    // Each path matches the name in the field's @Autowired annotation, so renaming one without the
    // other breaks the lookup.
    substitute.vipInfoService = (VipProvider)ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (SwitchProvider)ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
