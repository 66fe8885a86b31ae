/*
 * Receives the result of one full-screen video ad request started by ToutiaoAdHelper.loadInsertAd,
 * and shows the ad as soon as it loads. A failure goes to the callback's onAdError and is reported
 * as response 0 with a code_message reason. A load stores the ad in the shared static
 * ToutiaoAdHelper.mttFullVideoAD and reports response 1. It then attaches a
 * FullScreenAdInteractionListener and a download listener, tells the callback, shows the ad and
 * clears the static field. The loader itself is the state that the interaction listener reads.
 */
package com.seldeno.adlibrary;

import android.app.Activity;
import android.content.Context;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;

class FullScreenAdLoader implements TTAdNative.FullScreenVideoAdListener {

    final AdRequestCallback callback;
    final AdControllerInfo info;
    /**
     * Must be an Activity, because the load path casts it to one to show the ad; any other Context
     * throws ClassCastException there.
     */
    final Context context;

    FullScreenAdLoader(final AdRequestCallback callback, final AdControllerInfo info, final Context context) {
        this.callback = callback;
        this.info = info;
        this.context = context;
    }

    @Override
    public void onError(int i, String s) {
        LogUtils.e("MainAd", "ToutiaoNewInsertAD onError" + i + "--" + s);
        if (callback != null) {
            callback.onAdError(info);
        }
        // The reason joins code and message with an underscore, e.g. code 5 and message "x" give
        // "5_x".
        AdReportUtils.getInstance().reportAdResponse(info, 0, i + "_" + s);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        LogUtils.i("MainAd", "Toutiao ToutiaoNewInsertAD loaded");
        ToutiaoAdHelper.mttFullVideoAD = ttFullScreenVideoAd;
        AdReportUtils.getInstance().reportAdResponse(info, 1, null);

        if (ToutiaoAdHelper.mttFullVideoAD != null) {
            // Listeners are attached before showFullScreenVideoAd so that the show, click and
            // close events of this ad reach the callback and the reports.
            ToutiaoAdHelper.mttFullVideoAD.setFullScreenVideoAdInteractionListener(new FullScreenAdInteractionListener(this));
            ToutiaoAdHelper.mttFullVideoAD.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    LogUtils.e("MainAd", "Toutiao onDownloadFailed: ");
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                }

                @Override
                public void onInstalled(String fileName, String appName) {

                }
            });

            // The caller hears onAdLoaded before the ad is displayed.
            if (callback != null) {
                LogUtils.i("MainAd", "ToutiaoADHelper ToutiaoNewInsertAD 头条新插屏广告获取成功  ");
                callback.onAdLoaded(info, null);
            }

            // 展示后清空，下次需重新加载
            ToutiaoAdHelper.mttFullVideoAD.showFullScreenVideoAd((Activity) context);
            ToutiaoAdHelper.mttFullVideoAD = null;
        }
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }
}
