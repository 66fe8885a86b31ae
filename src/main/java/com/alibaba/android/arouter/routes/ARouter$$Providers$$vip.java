/*
 * Registers the vip module's two services for lookup by interface. Each is mapped to its
 * implementation and to the path it has in ARouter$$Group$$vip.
 */
package com.alibaba.android.arouter.routes;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dranemex.module.vip.mvp.model.service.SwitchServiceImpl;
import com.dranemex.module.vip.mvp.model.service.VipInfoServiceImpl;
import java.util.Map;
public class ARouter$$Providers$$vip implements IProviderGroup {
  @Override public void loadInto(Map<String, RouteMeta> providers) {
    // The key is the interface's full name, and the path keeps its original case, e.g.
    // /vip/service/GeneralSwitchService.
    providers.put("com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider", RouteMeta.build(RouteType.PROVIDER, SwitchServiceImpl.class, "/vip/service/GeneralSwitchService", "vip", null, -1, -2147483648));
    providers.put("com.garmedex.armscomponent.commonservice.vipservice.VipProvider", RouteMeta.build(RouteType.PROVIDER, VipInfoServiceImpl.class, "/vip/service/VipInfoService", "vip", null, -1, -2147483648));
  }
}
