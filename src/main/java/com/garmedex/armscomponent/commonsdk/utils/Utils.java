package com.garmedex.armscomponent.commonsdk.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Page navigation by ARouter path.
 */
public class Utils {

    public static void navigation(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigation(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    /** Opens the web page at url under title, in the page at path. */
    public static void navigation(Context context, String title, String url, String path) {
        ARouter.getInstance().build(path)
                .withString("title", title)
                .withString("webView", url)
                .navigation(context);
    }
}
