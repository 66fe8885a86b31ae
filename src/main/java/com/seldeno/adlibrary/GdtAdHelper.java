/*
 * Loads Tencent GDT ads of five kinds and passes results to an AdRequestCallback, reporting
 * request, response, exposure and click through AdReportUtils. Splash and interstitial ads are
 * shown by the SDK itself, so onAdLoaded receives null for them. Native and template ads hand the
 * first loaded object to the caller to show. The shared helpers loaded, fail and clicked keep the
 * callback and report order the same across kinds. Every path dereferences info.getData(), so info
 * must be non-null; callback may be null.
 */
package com.seldeno.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通广告的加载，结果经 AdRequestCallback 回给页面；请求、返回、曝光、点击都上报。
 * 开屏和插屏由这里直接展示（回调的广告对象为 null），原生和模板广告交给页面展示。
 */
public class GdtAdHelper {

    /**
     * The request is reported before the SplashAD is created, while the native, template and
     * interstitial loaders report it after starting the load.
     */
    public static void showSplashAd(Context context, ViewGroup container, final AdControllerInfo info, final AdRequestCallback callback) {
        AdReportUtils.getInstance().reportAdRequest(info);
        new SplashAD(context, info.getData().getAdvertId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissal is the only close signal for a splash, whether the user skips it or
                // its time runs out.
                if (callback != null) callback.onAdClosed(info);
            }

            @Override
            public void onNoAD(AdError error) {
                fail(info, callback, error);
            }

            @Override
            public void onADPresent() {
                // The response is reported when the ad appears. The caller hears onAdLoaded only
                // at exposure, with a null ad, because the SDK has already drawn into the
                // container.
                AdReportUtils.getInstance().reportAdResponse(info, 1, null);
            }

            @Override
            public void onADClicked() {
                clicked(info, callback);
            }

            @Override
            public void onADExposure() {
                if (callback != null) callback.onAdLoaded(info, null);
                AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
            }
        }, 5000).fetchAndShowIn(container);
    }

    /**
     * Every ad received goes to loaded, which hands only the first one to the caller.
     */
    public static void loadNativeAd(Context context, final AdControllerInfo info, final AdRequestCallback callback) {
        new NativeUnifiedAD(context, info.getData().getAdvertId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                loaded(info, callback, ads);
            }

            @Override
            public void onNoAD(AdError error) {
                fail(info, callback, error);
            }
        }).loadData(Math.max(1, info.getData().getAdvertNumber()));
        AdReportUtils.getInstance().reportAdRequest(info);
    }

    public static void loadTemplateAd(Context context, final AdControllerInfo info, final AdRequestCallback callback) {
        new NativeExpressAD(context, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), info.getData().getAdvertId(),
                new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> ads) {
                        loaded(info, callback, ads);
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        fail(info, callback, error);
                    }

                    // A render failure reaches the caller as onAdError, but no failed response is
                    // reported, because the load already succeeded.
                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        if (callback != null) callback.onAdError(info);
                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                    }

                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        clicked(info, callback);
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        if (callback != null) callback.onAdClosed(info);
                    }
                }).loadAD(Math.max(1, info.getData().getAdvertNumber()));
        AdReportUtils.getInstance().reportAdRequest(info);
    }

    /** 插屏（半屏），context 须为 Activity */
    public static void loadInsertAd(Context context, AdControllerInfo info, AdRequestCallback callback) {
        // The cast throws ClassCastException if context is not an Activity.
        loadInterstitial((Activity) context, info, callback, false);
    }

    /** 全屏视频插屏，context 须为 Activity */
    public static void loadNativeFullVideoAd(Context context, AdControllerInfo info, AdRequestCallback callback) {
        loadInterstitial((Activity) context, info, callback, true);
    }

    private static void loadInterstitial(final Activity activity, final AdControllerInfo info, final AdRequestCallback callback,
                                         final boolean fullScreen) {
        // The listener is built inside the constructor call, before the ad object exists. A
        // one-element final array lets the listener reach the ad once it is stored, which happens
        // before load starts any callbacks.
        final UnifiedInterstitialAD[] holder = new UnifiedInterstitialAD[1];
        holder[0] = new UnifiedInterstitialAD(activity, info.getData().getAdvertId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                LogUtils.i("MainAd", "GdtAdHelper interstitial received " + info.getData().getAdvertSeatCode());
                AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                // onAdLoaded is called before show, so the caller learns of the load before the ad
                // appears.
                if (callback != null) callback.onAdLoaded(info, null);
                if (fullScreen) {
                    holder[0].showFullScreenAD(activity);
                } else {
                    holder[0].show();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                fail(info, callback, error);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
            }

            @Override
            public void onADClicked() {
                clicked(info, callback);
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                if (callback != null) callback.onAdClosed(info);
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                if (callback != null) callback.onAdError(info);
            }

            @Override
            public void onVideoCached() {
            }
        });
        if (fullScreen) {
            holder[0].loadFullScreenAD();
        } else {
            holder[0].loadAD();
        }
        AdReportUtils.getInstance().reportAdRequest(info);
    }

    /**
     * A null or empty list counts as a failure: the caller gets onAdError and a response of 0 with
     * a fixed reason. Otherwise the caller gets only ads.get(0), and any further ads are dropped.
     */
    private static void loaded(AdControllerInfo info, AdRequestCallback callback, List<?> ads) {
        if (ads == null || ads.isEmpty()) {
            if (callback != null) callback.onAdError(info);
            AdReportUtils.getInstance().reportAdResponse(info, 0, "ads == null || ads.size() == 0");
            return;
        }
        AdReportUtils.getInstance().reportAdResponse(info, 1, null);
        if (callback != null) callback.onAdLoaded(info, ads.get(0));
    }

    private static void fail(AdControllerInfo info, AdRequestCallback callback, AdError error) {
        // info and error are dereferenced here, so neither may be null.
        LogUtils.e("MainAd", "GdtAdHelper no ad " + info.getData().getAdvertSeatCode() + " " + error.getErrorCode() + " " + error.getErrorMsg());
        if (callback != null) callback.onAdError(info);
        // The failure reason sent is the SDK's error code and message joined by an underscore.
        AdReportUtils.getInstance().reportAdResponse(info, 0, error.getErrorCode() + "_" + error.getErrorMsg());
    }

    /**
     * The callback runs before the click report, matching the exposure and close paths, where the
     * caller is told first.
     */
    private static void clicked(AdControllerInfo info, AdRequestCallback callback) {
        if (callback != null) callback.onAdClicked(info);
        AdReportUtils.getInstance().reportAdClick(info, null, null, null);
    }
}
