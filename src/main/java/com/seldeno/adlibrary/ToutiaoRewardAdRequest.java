/*
 * Requests a rewarded video ad sized to the full screen and hands the result directly to the
 * listener supplied by the caller. Apart from logging, this class keeps no state of its own:
 * status, caching and reporting are left to that listener.
 */
package com.seldeno.adlibrary;

import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.request.AdRequest;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

/**
 *激励视频广告
 */

public class ToutiaoRewardAdRequest extends AdRequest {
    private final TTAdNative adNative;
    /**
     * Set once in the constructor and passed unchanged to every load.
     */
    private TTAdNative.RewardVideoAdListener rewardVideoListener;

    public ToutiaoRewardAdRequest(AdRequestParam param, TTAdNative.RewardVideoAdListener listener) {
        super(param);
        adNative = PicDetailCallBack.getAdManager(param.getAppId()).createAdNative(CommonApplication.getAppContext());
        rewardVideoListener = listener;
    }
    @Override
    public void requestAd() {
        // Pixel sizes go to the image size and dp sizes go to the template size; the dp height is
        // computed from the measured pixel height, not read on its own.
        float splashWidthDp = ScreenHelper.widthDp(CommonApplication.getAppContext());
        int splashWidthPx = ScreenHelper.widthPx(CommonApplication.getAppContext());
        int screenHeightPx = ScreenHelper.heightPx(CommonApplication.getAppContext());
        float screenHeightDp = ScreenHelper.heightDp(CommonApplication.getAppContext(), screenHeightPx);

        Logger.exi("rewardvideo", " toutiao reward video ", " splashWidthDp ", splashWidthDp, " splashWidthPx ", splashWidthPx, " screenHeightPx ", screenHeightPx, " screenHeightDp ", screenHeightDp);

        // The user id and media extra are fixed values here, not taken from requestParam, so every
        // rewarded request carries the same ones.
        AdSlot rewardAdSlot = new AdSlot.Builder()
                .setCodeId(requestParam.getAdvertId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(splashWidthPx, screenHeightPx)
                .setExpressViewAcceptedSize(splashWidthDp, screenHeightDp)
                .setUserID("")
                .setMediaExtra("media_extra")
                .setOrientation(1)
                .build();

        LogUtils.i("MainAd", "ToutiaoRewardAdRequest requestAd" + requestParam.getAdvertId() + " 广告code " + requestParam.getAdvertSeatCode());

        // Each call starts a new load with no status guard, and its result goes only to
        // rewardVideoListener.
        adNative.loadRewardVideoAd(rewardAdSlot, rewardVideoListener);
    }

}
