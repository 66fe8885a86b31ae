/*
 * Lists the image editor group for ARouter: loadInto maps four paths onto two activities.
 * EditorImgViewActivity and EditorVideoViewActivity are therefore each reachable by two paths, all
 * with group imgeditor, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranemex.module.imgeditor.EditorImgViewActivity;
import com.dranemex.module.imgeditor.EditorVideoViewActivity;
import java.util.Map;
public class ARouter$$Group$$imgeditor implements IRouteGroup {
  @Override public void loadInto(Map<String, RouteMeta> atlas) {
    // The Crop* paths that callers still use are the Editor* screens under their older names.
    atlas.put("/imgeditor/CropImagViewActivity", RouteMeta.build(RouteType.ACTIVITY, EditorImgViewActivity.class, "/imgeditor/cropimagviewactivity", "imgeditor", null, -1, -2147483648));
    atlas.put("/imgeditor/CropVideoViewActivity", RouteMeta.build(RouteType.ACTIVITY, EditorVideoViewActivity.class, "/imgeditor/cropvideoviewactivity", "imgeditor", null, -1, -2147483648));
    // These Editor* entries and the Crop* ones above are independent keys, so removing either pair
    // leaves callers of those paths with no route.
    atlas.put("/imgeditor/EditorImgViewActivity", RouteMeta.build(RouteType.ACTIVITY, EditorImgViewActivity.class, "/imgeditor/editorimgviewactivity", "imgeditor", null, -1, -2147483648));
    atlas.put("/imgeditor/EditorVideoViewActivity", RouteMeta.build(RouteType.ACTIVITY, EditorVideoViewActivity.class, "/imgeditor/editorvideoviewactivity", "imgeditor", null, -1, -2147483648));
  }
}
