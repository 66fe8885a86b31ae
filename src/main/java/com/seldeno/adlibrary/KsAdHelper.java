/*
 * Loads one Kuaishou full-screen video ad and shows it at once in portrait, with the same callback
 * and report order used for GDT. The code position id is parsed to a long, the request is
 * reported, and the SDK load starts. A load error or a list with no usable ad reports a response
 * of 0 and calls onAdError. Otherwise it reports a response of 1, attaches the interaction
 * listener, tells the caller onAdLoaded with a null ad, and then shows the ad. A shared flag makes
 * the close callback fire at most once.
 */
package com.seldeno.adlibrary;

import android.app.Activity;
import android.content.Context;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

/**
 * 快手插屏：与头条新插屏一样用全屏视频，加载后直接展示（回调的广告对象为 null）。context 须为 Activity，
 * 代码位 id 须为数字。
 */
public class KsAdHelper {

    public static void loadInsertAd(final Context context, final AdControllerInfo info, final AdRequestCallback callback) {
        // A non-numeric id throws NumberFormatException here, before the request is reported and
        // before the callback hears anything.
        KsScene scene = new KsScene.Builder(Long.parseLong(info.getData().getAdvertId())).build();
        AdReportUtils.getInstance().reportAdRequest(info);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtils.e("MainAd", "KsAdHelper insert onError " + code + " " + msg);
                if (callback != null) callback.onAdError(info);
                AdReportUtils.getInstance().reportAdResponse(info, 0, code + "_" + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                // The first ad that is non-null and reports isAdEnable is used. For example, a
                // list of [disabled, enabled, enabled] picks the second ad, and a null list or one
                // with no enabled ads counts as no ad.
                KsFullScreenVideoAd ad = null;
                if (adList != null) {
                    for (KsFullScreenVideoAd a : adList) {
                        if (a != null && a.isAdEnable()) {
                            ad = a;
                            break;
                        }
                    }
                }
                if (ad == null) {
                    if (callback != null) callback.onAdError(info);
                    AdReportUtils.getInstance().reportAdResponse(info, 0, "no ad enable");
                    return;
                }
                AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                // The one-element array is a mutable flag that the anonymous listener can change.
                // Both dismissal and skipping end the ad, so without the flag the caller could
                // receive onAdClosed twice.
                final boolean[] closed = {false};
                ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (callback != null) callback.onAdClicked(info);
                        AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                    }

                    @Override
                    public void onPageDismiss() {
                        if (closed[0]) return;
                        closed[0] = true;
                        if (callback != null) callback.onAdClosed(info);
                    }

                    @Override
                    public void onVideoPlayStart() {
                        // Exposure is reported when playback starts, not when the ad loads.
                        AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayError(int code, int extra) {
                        // A playback error calls onAdError without setting the closed flag, so a
                        // later dismissal still sends onAdClosed.
                        if (callback != null) callback.onAdError(info);
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (closed[0]) return;
                        closed[0] = true;
                        if (callback != null) callback.onAdClosed(info);
                    }
                });
                // The listener is attached before the ad is shown, so the first interaction events
                // are not missed. The cast to Activity fails if context is not an Activity.
                if (callback != null) callback.onAdLoaded(info, null);
                ad.showFullScreenVideoAd((Activity) context, new KsVideoPlayConfig.Builder().showLandscape(false).build());
            }
        });
    }
}
