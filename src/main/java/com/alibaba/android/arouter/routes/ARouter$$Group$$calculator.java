/*
 * Lists the calculator group for ARouter: loadInto adds three activities and one provider to the
 * atlas. Each goes under its mixed-case path, with the lowercased path, group calculator, priority
 * -1 and extra Integer.MIN_VALUE. A put with a key already in the map replaces the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranemex.module.calculator.di.service.SecretInfoServiceImpl;
import com.dranemex.module.calculator.mvp.ui.activity.CalChangeVerifyAcitivty;
import com.dranemex.module.calculator.mvp.ui.activity.CalMainActivity;
import com.dranemex.module.calculator.mvp.ui.activity.CalSecretSettingActivity;

import java.util.Map;

public class ARouter$$Group$$calculator implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/calculator/CalChangeVerifyAcitivty", RouteMeta.build(RouteType.ACTIVITY, CalChangeVerifyAcitivty.class, "/calculator/calchangeverifyacitivty", "calculator", null, -1, -2147483648));
    atlas.put("/calculator/CalMainActivity", RouteMeta.build(RouteType.ACTIVITY, CalMainActivity.class, "/calculator/calmainactivity", "calculator", null, -1, -2147483648));
    atlas.put("/calculator/CalSecretSettingActivity", RouteMeta.build(RouteType.ACTIVITY, CalSecretSettingActivity.class, "/calculator/calsecretsettingactivity", "calculator", null, -1, -2147483648));
    // A PROVIDER route yields a service object rather than starting a screen;
    // ARouter$$Providers$$calculator registers this same class again under an interface name.
    atlas.put("/calculator/service/SecretInfoService", RouteMeta.build(RouteType.PROVIDER, SecretInfoServiceImpl.class, "/calculator/service/secretinfoservice", "calculator", null, -1, -2147483648));
  }
}
