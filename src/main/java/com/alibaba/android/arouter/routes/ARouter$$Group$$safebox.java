/*
 * Lists the safe box group's two activities for ARouter, under group safebox with priority -1 and
 * extra Integer.MIN_VALUE; the group adds no providers.
 */
package com.alibaba.android.arouter.routes;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranemex.module.safebox.mvp.ui.activity.ImportDialogActivity;
import com.dranemex.module.safebox.mvp.ui.activity.SafeBoxActivity;
import java.util.Map;
public class ARouter$$Group$$safebox implements IRouteGroup {
  @Override public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its case, while the stored path is lowercased.
    atlas.put("/safebox/ImportDialogActivity", RouteMeta.build(RouteType.ACTIVITY, ImportDialogActivity.class, "/safebox/importdialogactivity", "safebox", null, -1, -2147483648));
    atlas.put("/safebox/SafeBoxActivity", RouteMeta.build(RouteType.ACTIVITY, SafeBoxActivity.class, "/safebox/safeboxactivity", "safebox", null, -1, -2147483648));
  }
}
