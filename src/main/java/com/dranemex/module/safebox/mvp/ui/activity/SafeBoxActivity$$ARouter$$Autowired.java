/*
 * Fills a SafeBoxActivity's routed service fields when ARouter's inject is called on it. It casts
 * the target, looks up each of three services by its route path, and assigns the result straight
 * into the activity's package-private fields. Each path here must match the @Autowired name on the
 * field it fills.
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.recordservice.RecordProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class SafeBoxActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is handed any object that is not a
    // SafeBoxActivity.
    SafeBoxActivity substitute = (SafeBoxActivity)target;
    substitute.vpInfoService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.mPickerScanInfoService = (RecordProvider) ARouter.getInstance().build("/imgeditor/service/PickerScantInfoService").navigation();
    substitute.generalSwitchService = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
