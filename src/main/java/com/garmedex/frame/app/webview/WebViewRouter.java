/*
 * One shared router that sends a caller's intent to SimpleWebActivity, keeping whatever extras the
 * caller put on it.
 */
package com.garmedex.frame.app.webview;

import android.content.Context;
import android.content.Intent;

/** Opens web pages in SimpleWebActivity (extras "webView" = url, "title"). */
public class WebViewRouter {
    private static final WebViewRouter INSTANCE = new WebViewRouter();

    public static WebViewRouter getInstance() {
        return INSTANCE;
    }

    public void openWebView(Context context, Intent intent) {
        // setClass replaces any target the intent already named, so only its extras, such as
        // "webView" and "title", carry through.
        intent.setClass(context, SimpleWebActivity.class);
        context.startActivity(intent);
    }
}
