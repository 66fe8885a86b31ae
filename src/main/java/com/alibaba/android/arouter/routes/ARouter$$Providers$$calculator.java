/*
 * Registers the calculator module's one provider for lookup by interface: loadInto maps an
 * interface name to SecretInfoServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dranemex.module.calculator.di.service.SecretInfoServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$calculator implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // ARouter's navigation by class uses the interface's full name as the key, so this key must
    // match that name exactly.
    providers.put("com.garmedex.armscomponent.commonservice.valueservice.ValueHolderProvider", RouteMeta.build(RouteType.PROVIDER, SecretInfoServiceImpl.class, "/calculator/service/SecretInfoService", "calculator", null, -1, -2147483648));
  }
}
