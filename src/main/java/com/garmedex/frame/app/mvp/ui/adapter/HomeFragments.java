/*
 * Picks and caches the home screen's fragment for each pager position. The ARouter route is chosen
 * from the package type that AppUtils reports and, for position 1, from the app-install flag. A
 * fragment is created on the first getFragment call for its position and reused after that.
 * Changes to the flag or the package type therefore affect only positions not yet cached, so
 * callers must clear the cache before the pager asks again.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.LinkedHashMap;

public class HomeFragments
{
    /**
     * The pager reports this as its count; with the default of 2 only positions 0 and 1 are asked
     * for, so the position 2 branch runs only after setPageCount raises it.
     */
    public static int pageCount = 2;
    /**
     * When true, position 1 shows the app-install page for every package type; positions 0 and 2
     * ignore it.
     */
    public static boolean appInstallEnabled=false;
    /**
     * Keyed by pager position; a stored null is indistinguishable from a missing entry on lookup.
     */
    private static LinkedHashMap<Integer, Fragment> fragmentCache = new LinkedHashMap<>();

    /**
     * Unlike clearCache, this also recreates the map if the field is null.
     */
    public static void resetCache() {
        if(fragmentCache != null){
            fragmentCache.clear();
        }else {
            fragmentCache = new LinkedHashMap<>();
        }
    }

    public static Fragment getFragment(int position) {
        Fragment fragment = fragmentCache.get(position);
        int packageType = AppUtils.getCurrentPackageType();//获取当前应用类型
        // A cache hit returns the stored fragment without routing again, even if the flag has
        // changed since.
        if (fragment == null) {
            switch (position) {
                // PIC, PICMONKEY and any unrecognised type all share the restore main-page route.
                case 0:
                    if (packageType == AppUtils.PACKAGE_FOR_PIC) {
                        fragment = (Fragment) ARouter.getInstance().build("/restore/PicNewMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN) {
                        fragment = (Fragment) ARouter.getInstance().build("/clean/CleanMainFragmentScrollView").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                        fragment = (Fragment) ARouter.getInstance().build("/videoeditor/VideoEditorMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_STAR) {
                        fragment = (Fragment) ARouter.getInstance().build("/star/StarMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
                        fragment = (Fragment) ARouter.getInstance().build("/wifi/WifiMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
                        fragment = (Fragment) ARouter.getInstance().build("/restore/PicNewMainFragment").navigation();
                    } else {
                        fragment = (Fragment) ARouter.getInstance().build("/restore/PicNewMainFragment").navigation();//默认修图应用
                    }
                    break;
                case 1:
                    // With the flag true, any package type gets AppInstallFragment here; with it
                    // false, a CLEAN package gets SettingFragment and MYMV gets
                    // TemplateHomeFragment.
                    if (appInstallEnabled) {
                        //开启时显示App安装引导页
                        fragment = (Fragment) ARouter.getInstance().build("/frame/AppInstallFragment").navigation();
                    } else {
                        if (packageType == AppUtils.PACKAGE_FOR_PIC) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                            fragment = (Fragment) ARouter.getInstance().build("/videoeditor/TemplateHomeFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_STAR) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                        } else {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();//默认修图应用
                        }
                    }
                    break;
                // Uses the same package-type mapping as the flag-off branch of position 1.
                case 2:
                    if (packageType == AppUtils.PACKAGE_FOR_PIC) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                        fragment = (Fragment) ARouter.getInstance().build("/videoeditor/TemplateHomeFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_STAR) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                    } else {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();//默认修图应用
                    }
                    break;
                // Any position outside 0 to 2 leaves fragment null, and that null is cached and
                // returned.
                default:
                    break;
            }

            // Stored even when null; a null entry counts as a miss next time, so that position is
            // routed again.
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    public static void clearCache() {
        fragmentCache.clear();
    }

    public static void setPageCount(int count) {
        pageCount = count;
    }

    /**
     * A position 1 fragment that is already cached is not replaced; clear the cache for the new
     * value to change what getFragment returns.
     */
    public static void setAppInstallEnabled(boolean appInstallEnabled) {
        HomeFragments.appInstallEnabled = appInstallEnabled;
    }
}
