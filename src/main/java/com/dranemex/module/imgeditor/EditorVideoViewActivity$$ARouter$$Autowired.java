/*
 * Fills the two service fields of EditorVideoViewActivity when ARouter.getInstance().inject is
 * called on it. inject casts the target to that activity, then looks up the providers registered
 * at the VIP-info and general-switch paths and assigns them. It also fetches the
 * SerializationService and keeps it in its own field.
 */
package com.dranemex.module.imgeditor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class EditorVideoViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditorVideoViewActivity substitute = (EditorVideoViewActivity)target;
    substitute.vipInfoService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
