package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$frame implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/frame/InsertPageActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.ad.insert.InsertPageActivity.class, "/frame/insertpageactivity", "frame", null, -1, -2147483648));
    atlas.put("/frame/RewardOrFullVideoAdActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity.class, "/frame/rewardorfullvideoadactivity", "frame", null, -1, -2147483648));
    atlas.put("/frame/SimpleWebActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.webview.SimpleWebActivity.class, "/frame/simplewebactivity", "frame", null, -1, -2147483648));
  }
}
