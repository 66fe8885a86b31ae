/*
 * Lists the restore group for ARouter: three picture-restore activities and two main-page
 * fragments, all under group restore with priority -1 and extra Integer.MIN_VALUE. The group is
 * read in only when a /restore path is first used.
 */
package com.alibaba.android.arouter.routes;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreHistoryActivity;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity;
import com.dranemex.module.picrestore.mvp.ui.PicVideoPopActivity;
import java.util.Map;
public class ARouter$$Group$$restore implements IRouteGroup {
  @Override public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/restore/PicRestoreHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, PicRestoreHistoryActivity.class, "/restore/picrestorehistoryactivity", "restore", null, -1, -2147483648));
    atlas.put("/restore/PicRestoreRefactorActivity", RouteMeta.build(RouteType.ACTIVITY, PicRestoreRefactorActivity.class, "/restore/picrestorerefactoractivity", "restore", null, -1, -2147483648));
    atlas.put("/restore/PicVideoPopActivity", RouteMeta.build(RouteType.ACTIVITY, PicVideoPopActivity.class, "/restore/picvideopopactivity", "restore", null, -1, -2147483648));
    // The two fragment routes, PicMainFragment and PicNewMainFragment, are separate classes named
    // in full from another package. Navigating to them returns a fragment instance for the caller
    // to show rather than opening a screen.
    atlas.put("/restore/PicMainFragment", RouteMeta.build(RouteType.FRAGMENT, com.dranemex.module.picrestore.home.picmainpage.PicMainFragment.class, "/restore/picmainfragment", "restore", null, -1, -2147483648));
    atlas.put("/restore/PicNewMainFragment", RouteMeta.build(RouteType.FRAGMENT, com.dranemex.module.picrestore.home.picmainpage.PicNewMainFragment.class, "/restore/picnewmainfragment", "restore", null, -1, -2147483648));
  }
}
