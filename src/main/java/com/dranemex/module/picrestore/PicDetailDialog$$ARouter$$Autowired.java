/*
 * Fills the two service fields of PicDetailDialog by resolving ARouter route paths. inject() casts
 * the target and assigns the VipProvider and SwitchProvider that navigation() returns for
 * "/vip/service/VipInfoService" and "/vip/service/GeneralSwitchService".
 */
package com.dranemex.module.picrestore;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class PicDetailDialog$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PicDetailDialog, or the cast throws ClassCastException.
    PicDetailDialog substitute = (PicDetailDialog)target;
    substitute.vpInfoService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
    substitute.generalSwitchService = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
  }
}
