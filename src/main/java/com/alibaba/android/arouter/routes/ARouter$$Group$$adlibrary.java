/*
 * Lists the ad library's two finish-page activities for ARouter: loadInto puts each into the route
 * atlas under its path, with the activity class, the same path in lower case, group adlibrary, no
 * parameter types, priority -1 and extra -2147483648 (Integer.MIN_VALUE).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;

import java.util.Map;

public class ARouter$$Group$$adlibrary implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/adlibrary/FinishPageForAnimationActivity", RouteMeta.build(RouteType.ACTIVITY, FinishPageForAnimationActivity.class, "/adlibrary/finishpageforanimationactivity", "adlibrary", null, -1, -2147483648));
    atlas.put("/adlibrary/FinishPageForPicActivity", RouteMeta.build(RouteType.ACTIVITY, FinishPageForPicActivity.class, "/adlibrary/finishpageforpicactivity", "adlibrary", null, -1, -2147483648));
  }
}
