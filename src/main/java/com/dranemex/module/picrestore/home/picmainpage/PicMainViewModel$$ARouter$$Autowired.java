/*
 * Fills the three service fields of a PicMainViewModel by looking each one up through ARouter by
 * its route path and casting the result to the field's interface type. inject expects the target
 * to be a PicMainViewModel; any other object throws ClassCastException.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.valueservice.ValueHolderProvider;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class PicMainViewModel$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PicMainViewModel $Substitute$$Instance = (PicMainViewModel) target;
    // Each lookup uses the same path string as the @Autowired name on the matching field, so the
    // two must change together.
    $Substitute$$Instance.secretInfoService = (ValueHolderProvider) ARouter.getInstance().build("/calculator/service/SecretInfoService").navigation();
    $Substitute$$Instance.generalSwitchService = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    $Substitute$$Instance.vipInfoService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
