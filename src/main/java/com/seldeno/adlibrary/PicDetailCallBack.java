/*
 * Initializes the ad SDK once per app id and hands out its ad manager. initSdk adds an app id to a
 * shared set only from the SDK's success callback. getAdManager checks that set, starts
 * initialization with the application context for an unknown id, and then returns the SDK's
 * manager.
 */
package com.seldeno.adlibrary;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 头条（穿山甲）SDK 的初始化：每个应用 id 初始化一次，广告请求前由 getAdManager 保证已初始化。
 */
public class PicDetailCallBack {

    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * A concurrent set, because success callbacks add ids while getAdManager reads them. A failed
     * or still-pending init leaves the id out, so the next getAdManager call starts init again.
     */
    private static final Set<String> initedAppIds = new CopyOnWriteArraySet<>();

    public static TTAdManager getAdManager(String appId) {
        if (!initedAppIds.contains(appId)) {
            initSdk(CommonApplication.getAppContext(), appId, null);
        }
        return TTAdSdk.getAdManager();
    }

    public static void initSdk(Context context, String appId, ResultCallback callback) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initedAppIds.add(appId);
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void fail(int code, String msg) {
                Logger.d("MainAd", "MainAd", "TTAdSdk init fail " + appId + " " + code + " " + msg);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }
}
