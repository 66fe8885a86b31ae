/*
 * Requests a full-screen video ad sized to the whole screen and passes the result straight to the
 * listener supplied by the caller. This class sets no status, caches nothing and makes no reports;
 * all handling of the loaded ad is left to that listener.
 */
package com.seldeno.adlibrary;

import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.request.AdRequest;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 *全屏视频广告
 */

public class ToutiaoFullScreenAdRequest extends AdRequest {
    private final TTAdNative adNative;
    /**
     * Fixed at construction, so every requestAd call on this instance reports to the same
     * listener.
     */
    private TTAdNative.FullScreenVideoAdListener fullScreenVideoListener;

    public ToutiaoFullScreenAdRequest(AdRequestParam param, TTAdNative.FullScreenVideoAdListener listener) {
        super(param);
        adNative = PicDetailCallBack.getAdManager(param.getAppId()).createAdNative(CommonApplication.getAppContext());
        fullScreenVideoListener = listener;
    }

    @Override
    public void requestAd() {
        // The image size is in pixels and the template size is in dp, both taken from the same
        // screen metrics; the dp height is derived from the measured pixel height.
        float splashWidthDp = ScreenHelper.widthDp(CommonApplication.getAppContext());
        int splashWidthPx = ScreenHelper.widthPx(CommonApplication.getAppContext());
        int screenHeightPx = ScreenHelper.heightPx(CommonApplication.getAppContext());
        float screenHeightDp = ScreenHelper.heightDp(CommonApplication.getAppContext(), screenHeightPx);

        Logger.exi("rewardvideo", " toutiao full video ", " splashWidthDp ", splashWidthDp, " splashWidthPx ", splashWidthPx, " screenHeightPx ", screenHeightPx, " screenHeightDp ", screenHeightDp);

        AdSlot rewardAdSlot = new AdSlot.Builder()
                .setCodeId(requestParam.getAdvertId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(splashWidthPx, screenHeightPx)
                .setExpressViewAcceptedSize(splashWidthDp, screenHeightDp)
                .setOrientation(1)
                .build();
        // Unlike the template request, this call has no status guard, so every call starts a new
        // load.
        adNative.loadFullScreenVideoAd(rewardAdSlot, fullScreenVideoListener);
    }
}
