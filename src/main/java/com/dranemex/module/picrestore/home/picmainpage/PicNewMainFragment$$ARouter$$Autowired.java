/*
 * Fills the three @Autowired service fields of PicNewMainFragment: inject casts the target, looks
 * up each service by the route path that the field's annotation names, and assigns it, so the
 * fragment must run ARouter inject before it reads those fields.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.valueservice.ValueHolderProvider;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

public class PicNewMainFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target of any other class makes this cast throw ClassCastException.
    PicNewMainFragment substitute = (PicNewMainFragment)target;
    substitute.mSecretInfoService = (ValueHolderProvider) ARouter.getInstance().build("/calculator/service/SecretInfoService").navigation();
    substitute.mSwitchService = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
    substitute.mVipInfoService = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
  }
}
