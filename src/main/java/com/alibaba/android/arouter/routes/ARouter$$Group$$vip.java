/*
 * Lists the vip group for ARouter: loadInto adds two providers and five activities. Each goes
 * under its path, with the lowercased path, group vip, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranemex.module.vip.mvp.model.service.SwitchServiceImpl;
import com.dranemex.module.vip.mvp.model.service.VipInfoServiceImpl;
import java.util.Map;
public class ARouter$$Group$$vip implements IRouteGroup {
  @Override public void loadInto(Map<String, RouteMeta> atlas) {
    // Both providers also appear in ARouter$$Providers$$vip under interface names, with these same
    // paths in their original case. These entries serve lookup by path; those serve lookup by
    // interface.
    atlas.put("/vip/service/GeneralSwitchService", RouteMeta.build(RouteType.PROVIDER, SwitchServiceImpl.class, "/vip/service/generalswitchservice", "vip", null, -1, -2147483648));
    atlas.put("/vip/service/VipInfoService", RouteMeta.build(RouteType.PROVIDER, VipInfoServiceImpl.class, "/vip/service/vipinfoservice", "vip", null, -1, -2147483648));
    // The activity classes are named in full rather than imported; apart from that, the entries
    // differ only in path and class.
    atlas.put("/vip/EasypayVipSecondMessageActivity", RouteMeta.build(RouteType.ACTIVITY, com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity.class, "/vip/easypayvipsecondmessageactivity", "vip", null, -1, -2147483648));
    atlas.put("/vip/EasypayPreferentialActivity", RouteMeta.build(RouteType.ACTIVITY, com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity.class, "/vip/easypaypreferentialactivity", "vip", null, -1, -2147483648));
    atlas.put("/vip/EasypaySigningActivity", RouteMeta.build(RouteType.ACTIVITY, com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity.class, "/vip/easypaysigningactivity", "vip", null, -1, -2147483648));
    atlas.put("/vip/EasypaySecondVipPopActivity", RouteMeta.build(RouteType.ACTIVITY, com.dranemex.module.vip.mvp.ui.activity.EasypaySecondVipPopActivity.class, "/vip/easypaysecondvippopactivity", "vip", null, -1, -2147483648));
    atlas.put("/vip/EasypayWxCustomServiceActivity", RouteMeta.build(RouteType.ACTIVITY, com.dranemex.module.vip.mvp.ui.activity.EasypayWxCustomServiceActivity.class, "/vip/easypaywxcustomserviceactivity", "vip", null, -1, -2147483648));
  }
}
