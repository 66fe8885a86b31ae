/*
 * Static entry points that load four kinds of ads through the ad SDK: feed, full-screen insert,
 * splash and express template ads. Each takes an AdControllerInfo whose data supplies the app id,
 * advert id and ad count, and builds an AdSlot from it. The feed, splash and template paths get a
 * TTAdNative from the manager PicDetailCallBack returns for that app id; the insert path goes
 * through ToutiaoFullScreenAdRequest. Listeners turn SDK results into AdRequestCallback calls and
 * AdReportUtils reports, and full-screen and splash results are handled by FullScreenAdLoader and
 * SplashAdLoader.
 */
package com.seldeno.adlibrary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.adconfig.ScreenConfig;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DensityUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.util.List;

/**
 * Has only static members; the field is package-visible so that FullScreenAdLoader can store a
 * loaded ad in it and clear it after showing.
 */
public class ToutiaoAdHelper {

    //新插屏使用的全屏视频广告
    static TTFullScreenVideoAd mttFullVideoAD;

    /**
     * 加载头条原生信息流广告
     * */
    public static void loadFeedAd(final Context context, final AdControllerInfo info, final AdRequestCallback callback) {
        // Missing info or data ends the call with onAdError(info) before any request or report;
        // info may be null in that callback.
        if (info == null || info.getData() == null) {
            if (callback != null) {
                callback.onAdError(info);
            }
            return;
        }

        TTAdManager ttAdManager = PicDetailCallBack.getAdManager(info.getData().getAppId());
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
        float expressViewWidth = DensityUtils.px2dp(CommonApplication.getContext(), ScreenConfig.getWidthPx());
        // Images are requested at 640x320 and the ad count comes from getAdvertNumber; only the
        // first ad returned is passed on.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(info.getData().getAdvertId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(info.getData().getAdvertNumber())
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.i("MainAd", "ToutiaoADHelper onError 头条原生广告获取失败 " + i + " message " + s);
                if (callback != null) {
                    callback.onAdError(info);
                }

                // For error code 40016 the SDK is initialized again for this app id with empty
                // result callbacks, and anything it throws is caught so the error path completes;
                // the current request is not retried.
                if (i == 40016) {
                    try {
                        PicDetailCallBack.initSdk(CommonApplication.getContext(),
                                info.getData().getAppId(), new PicDetailCallBack.ResultCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                    } catch (Throwable e) {

                    }
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {

                // A null or empty list counts as a failure for the caller.
                if (ads == null || ads.size() == 0) {
                    LogUtils.i("MainAd", "ToutiaoADHelper onNativeExpressAdLoad 头条原生广告获取成功 列表为空 ");
                    if (callback != null) {
                        callback.onAdError(info);
                    }
                    return;
                }
                if (callback != null) {
                    LogUtils.i("MainAd", "ToutiaoADHelper onNativeExpressAdLoad 头条原生广告获取成功 ads " + ads.size());
                    // Only ads.get(0) reaches the callback, even when more ads were requested.
                    callback.onAdLoaded(info, ads.get(0));
                }
            }
        });

        // The request is reported once per call, right after the load is started.
        AdReportUtils.getInstance().reportAdRequest(info);
    }


    /**
     * 加载并展示头条新插屏（全屏视频）广告
     * */
    public static void loadInsertAd(Context context, final AdControllerInfo info, final AdRequestCallback callback) {
        // info must not be null, since getData is called on it without a check.
        AdControllerInfo.DetailBean detail = info.getData();
        // With no data nothing is requested or reported; only onAdError is called.
        if (detail != null) {
            // Only the app id and advert id are copied into the request parameters; the
            // FullScreenAdLoader carries the callback, info and context through to the result.
            AdRequestParam param = new AdRequestParam();
            param.setAppId(detail.getAppId());
            param.setAdvertId(detail.getAdvertId());
            LogUtils.i("MainAd", "ToutiaoNewInsertAD getAppId " + param.getAppId() + " getAdsId " + param.getAdvertId() );

            ToutiaoFullScreenAdRequest infoRequest = new ToutiaoFullScreenAdRequest(param,
                    new FullScreenAdLoader(callback, info, context));
            // The ad is shown later by FullScreenAdLoader.onFullScreenVideoAdLoad, not here.
            infoRequest.requestAd();

            AdReportUtils.getInstance().reportAdRequest(info);
        } else if (callback != null) {
            callback.onAdError(info);
        }
    }



    /**
     * 加载并在container中展示头条开屏广告
     */
    public static void showSplashAd(Context context, final ViewGroup container, final AdControllerInfo info, final AdRequestCallback callback) {
        // Same guard as loadFeedAd: nothing is requested or reported without data.
        if (info == null || info.getData() == null) {
            if (callback != null) {
                callback.onAdError(info);
            }
            return;
        }

        //广告展示使用的宽度 单位：dp
        float splashWidthDp = ScreenHelper.widthDp(context);
        //广告展示使用的宽度 单位：px
        int splashWidthPx = ScreenHelper.widthPx(context);
        int screenHeightPx = ScreenHelper.heightPx(context);
        // heightDp converts the px height already measured, so both heights describe the same
        // screen.
        float screenHeightDp = ScreenHelper.heightDp(context, screenHeightPx);

        // The stored oaid is only logged here; it does not feed the ad slot.
        String oaidStr = PrefsUtil.getInstance().getString("key_oaid", null);
        Logger.i(Logger.TAG, "MainAd", " ToutiaoOpenSrceen oaid @@@: " + oaidStr);
        Logger.i(Logger.TAG, "MainAd", "-ToutiaoOpenSrceen-splashWidthDp-- " + splashWidthDp + "--splashWidthPx-- " +
                splashWidthPx + "--screenHeightPx-- " + screenHeightPx + "--screenHeightDp-- " + screenHeightDp);
        // The express view is sized to the screen width in dp with height 0, and the image to the
        // full screen in px, so e.g. a 1080x2340 px screen asks for a 1080x2340 image.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(info.getData().getAdvertId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(splashWidthDp, 0)
                .setImageAcceptedSize(splashWidthPx, screenHeightPx)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        Logger.d(Logger.TAG, "MainAd", "ToutiaoADHelper ToutiaoOpenSrceen  getAdCode: " + info.getData().getAdvertSeatCode() + " id = " + info.getData().getAdvertId());
        // Unlike the other loaders, the request is reported before the load starts.
        AdReportUtils.getInstance().reportAdRequest(info);
        TTAdNative ttAdManager = PicDetailCallBack.getAdManager(info.getData().getAppId()).createAdNative(context);
        // 5000 is the timeout passed to loadSplashAd; every result arrives at the SplashAdLoader,
        // which also handles showing the ad in the container.
        ttAdManager.loadSplashAd(adSlot, new SplashAdLoader(info, callback, container), 5000);

    }


    /**
     * 加载头条模板广告
     * */
    public static void loadTemplateAd(final Context context, final AdControllerInfo info, final AdRequestCallback callback) {
        if (info == null || info.getData() == null) {
            if (callback != null) {
                callback.onAdError(info);
            }
            return;
        }

        Logger.i(Logger.TAG, Logger.ZYTAG, "ToutiaoADHelper-ToutiaoTempAd-401--" + info.getData().getAdvertSeatCode() + "   " + info.getData().getAdvertId());
        TTAdManager ttAdManager = PicDetailCallBack.getAdManager(info.getData().getAppId());
        TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
        // The express view is as wide as the screen in dp, converted from the configured pixel
        // width, with height 0 passed beside it.
        float expressViewWidth = DensityUtils.px2dp(CommonApplication.getContext(), ScreenConfig.getWidthPx());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(info.getData().getAdvertId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .setAdCount(info.getData().getAdvertNumber())
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.i("MainAd", "ToutiaoADHelper onError 头条模板广告获取失败 " + i + " message " + s);
                if (callback != null) {
                    callback.onAdError(info);
                }

                // Unlike the feed path, template errors are also reported as response 0 with a
                // code_message reason.
                AdReportUtils.getInstance().reportAdResponse(info, 0, i + "_" + s);

                // Same 40016 handling as in loadFeedAd.
                if (i == 40016) {
                    try {
                        PicDetailCallBack.initSdk(CommonApplication.getContext()
                                , info.getData().getAppId(), new PicDetailCallBack.ResultCallback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                    } catch (Throwable e) {

                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    LogUtils.i("MainAd", "ToutiaoADHelper onNativeExpressAdLoad 头条模板广告获取成功 列表为空 ");
                    if (callback != null) {
                        callback.onAdError(info);
                    }
                    // An empty result reports response 0 with a fixed reason string.
                    AdReportUtils.getInstance().reportAdResponse(info, 0, "ads == null || ads.size() == 0");
                    return;
                }
                if (callback != null) {
                    LogUtils.i("MainAd", "ToutiaoADHelper onNativeExpressAdLoad 头条模板广告获取成功 ads " + list.size());
                    // The interaction listener that reports clicks and exposures is attached to
                    // the first ad only, and only when a callback exists; render events are
                    // ignored.
                    callback.onAdLoaded(info, list.get(0));
                    list.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {

                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {

                        }
                    });

                }
                // Response 1 is reported for any non-empty list, with or without a callback.
                AdReportUtils.getInstance().reportAdResponse(info, 1, null);
            }
        });

        // The request report follows the load call, once per invocation.
        AdReportUtils.getInstance().reportAdRequest(info);
    }

}
