/*
 * Lists the frame group's twelve routes for ARouter, eight activities and four fragments, all with
 * group frame, no parameter types, priority -1 and extra Integer.MIN_VALUE. ARouter$$Root$$frame
 * points ARouter at this class, and ARouter calls loadInto only when a frame path is first
 * requested. The frame group registers no providers by interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$frame implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Classes are named in full instead of imported. The last segment of each path matches the
    // simple class name, and the stored copy is that path lowercased, e.g.
    // /frame/insertpageactivity.
    atlas.put("/frame/InsertPageActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.ad.insert.InsertPageActivity.class, "/frame/insertpageactivity", "frame", null, -1, -2147483648));
    atlas.put("/frame/RewardOrFullVideoAdActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity.class, "/frame/rewardorfullvideoadactivity", "frame", null, -1, -2147483648));
    // FRAGMENT routes are not started: ARouter's navigation returns a new instance of the fragment
    // class, which the caller must place itself.
    atlas.put("/frame/AppInstallFragment", RouteMeta.build(RouteType.FRAGMENT, com.garmedex.frame.app.mvp.ui.fragment.AppInstallFragment.class, "/frame/appinstallfragment", "frame", null, -1, -2147483648));
    atlas.put("/frame/FrameChangeIconActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity.class, "/frame/framechangeiconactivity", "frame", null, -1, -2147483648));
    atlas.put("/frame/FrameSettingActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity.class, "/frame/framesettingactivity", "frame", null, -1, -2147483648));
    atlas.put("/frame/SettingFragment", RouteMeta.build(RouteType.FRAGMENT, com.garmedex.frame.app.mvp.ui.fragment.SettingFragment.class, "/frame/settingfragment", "frame", null, -1, -2147483648));
    atlas.put("/frame/SimpleWebActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.webview.SimpleWebActivity.class, "/frame/simplewebactivity", "frame", null, -1, -2147483648));
    atlas.put("/frame/FrameHomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity.class, "/frame/framehomeactivity", "frame", null, -1, -2147483648));
    // Paths must stay unique in the atlas; reusing one, say /frame/MainActivity, for another class
    // would silently replace this entry.
    atlas.put("/frame/MainActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.mvp.ui.activity.MainActivity.class, "/frame/mainactivity", "frame", null, -1, -2147483648));
    atlas.put("/frame/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, com.garmedex.frame.app.mvp.ui.activity.SplashActivity.class, "/frame/splashactivity", "frame", null, -1, -2147483648));
    atlas.put("/frame/TestFragment", RouteMeta.build(RouteType.FRAGMENT, com.garmedex.frame.app.mvp.ui.fragment.TestFragment.class, "/frame/testfragment", "frame", null, -1, -2147483648));
    atlas.put("/frame/MyFragment", RouteMeta.build(RouteType.FRAGMENT, com.garmedex.frame.app.mvp.ui.fragment.MyFragment.class, "/frame/myfragment", "frame", null, -1, -2147483648));
  }
}
