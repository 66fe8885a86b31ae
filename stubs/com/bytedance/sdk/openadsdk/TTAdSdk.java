// Plain stand-in for the Pangle ad SDK's TTAdSdk: init always succeeds, ad loads answer no-fill.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig adConfig;

    private TTAdSdk() {
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Keeps the runtime settings (personalisation) the app hands over. */
    public static void updateAdConfig(TTAdConfig config) {
        adConfig = config;
    }

    public static TTAdConfig getAdConfig() {
        return adConfig;
    }
}
