/*
 * Fills MainActivity's three provider fields by looking each one up through ARouter by its route
 * path and casting it to the field's type. MainActivity calls inject at the start of initData, and
 * it disables the matching button for any field that is null.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.blankservice.BlankProvider;
import com.garmedex.armscomponent.commonservice.placeholderservice.PlaceholderProvider;
import com.garmedex.armscomponent.commonservice.vacantservice.VacantProvider;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MainActivity, or this cast throws ClassCastException.
    MainActivity substitute = (MainActivity)target;
    substitute.zhihuInfoService = (VacantProvider) ARouter.getInstance().build("/zhihu/service/ZhihuInfoService").navigation();
    substitute.gankInfoService = (PlaceholderProvider) ARouter.getInstance().build("/gank/service/GankInfoService").navigation();
    substitute.goldInfoService = (BlankProvider) ARouter.getInstance().build("/gold/service/GoldInfoService").navigation();
  }
}
