/*
 * Routes one ad request to a per-network helper according to the request's source and ad type,
 * after first gating it through a request limit check. mainAdRequest caches the controller info
 * under its seat code when an app id is present. It then hands the seat's limit number and seat
 * code to AdRequestLimitConfig. That callback either dispatches to a helper that loads or shows
 * the ad and reports to the caller's callback, or reports refusal through onFail. Callers reach
 * one shared instance through getInstance.
 */
package com.seldeno.adlibrary;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.seldeno.adlibrary.listener.AdLoadListener;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdRequestLimitConfig;

public class AdRequestDispatcher {
    /**
     * Created eagerly when the class is initialised, so the null checks in getInstance find it
     * already set and return this same object.
     */
    private static AdRequestDispatcher instance = new AdRequestDispatcher();

    /**
     * Private so that the only instance in use is the one getInstance hands out.
     */
    private AdRequestDispatcher() {
    }

    public static AdRequestDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdRequestDispatcher.class) {
                if (instance == null) {
                    instance = new AdRequestDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 广告调度
     */
    public void mainAdRequest(final AdRequestParam param, final AdControllerInfo controllerInfo,
                              final ViewGroup container, final AdRequestCallback callback,
                              final AdLoadListener adVideoSplashLoadListener) {
        // The log reads param before any check, so param must be non-null even when the request is
        // then dropped below.
        Logger.i(Logger.TAG, "MainAd", "AdRequestDispatcher mainAdRequest adParam getSource # " + param.getSource() + " getAdType # " + param.getAdType());

        // Without controller data there is no seat code or limit to check, so the request ends
        // here silently and neither onSuccess nor onFail is called.
        if (controllerInfo == null || controllerInfo.getData() == null) {
            return;
        }

        // Only controllers carrying a non-empty app id are cached, keyed by their advert seat
        // code.
        if (!TextUtils.isEmpty(controllerInfo.getData().getAppId())) {
            AdCacheManager.getInstance().saveAdControllerInfo(controllerInfo.getData().getAdvertSeatCode(), controllerInfo);
        }

        // Dispatch happens only in adRequestSuccess; when the limit check refuses the seat,
        // adRequestFail reports it through onFail instead.
        AdRequestLimitConfig.checkAdRequestStatus(controllerInfo.getData().getRequestLimitNum(),
                controllerInfo.getData().getAdvertSeatCode(), new AdRequestLimitConfig.AdRequestLimitCallBack() {
                    @Override
                    public void adRequestSuccess() {
                        Logger.i(Logger.TAG, "MainAd", "AdRequestDispatcher mainAdRequest fetch enable # " + controllerInfo.getData().getAdvertSeatCode());

                        // source: 20 KS, 15 GDT, 10 Toutiao; ad type: 1 splash, 2 insert, 3 native,
                        // 5 video, 6 native express, 9 reward video, 11/12 native full video
                        switch (param.getSource()) {
                            // Sources with no matching case, and ad types with no matching branch
                            // inside a case, fall through without calling any helper or the
                            // callback, so the caller gets no reply at all.
                            case 20:
                                if (param.getAdType() == 1) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_KS AD_SHOW_TYPE_SPLASH : " + param.getAdType());
                                } else if (param.getAdType() == 2) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_KS AD_SHOW_TYPE_INSERT : " + param.getAdType());
                                    // Insert ads need only the container's context, not the
                                    // container itself, yet container must still be non-null to
                                    // supply it.
                                    KsAdHelper.loadInsertAd(container.getContext(), controllerInfo, callback);
                                }
                                break;
                            case 15:
                                if (param.getAdType() == 1) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_SPLASH : " + param.getAdType());
                                    // The container is made visible before the splash helper is
                                    // given it to draw into.
                                    if (container != null) {
                                        container.setVisibility(View.VISIBLE);
                                    }

                                    GdtAdHelper.showSplashAd(container.getContext(), container, controllerInfo, callback);
                                } else if (param.getAdType() == 5) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_VIDEO : " + param.getAdType());
                                } else if (param.getAdType() == 9) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_REWARD_VIDEO : " + param.getAdType());
                                } else if (param.getAdType() == 3) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE : " + param.getAdType());
                                    // Native, insert, native express and full-video requests for
                                    // this source each go to their own helper method, all given
                                    // the container's context rather than the container.
                                    GdtAdHelper.loadNativeAd(container.getContext(), controllerInfo, callback);
                                } else if (param.getAdType() == 2) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_INSERT : " + param.getAdType());
                                    GdtAdHelper.loadInsertAd(container.getContext(), controllerInfo, callback);
                                } else if (param.getAdType() == 6) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE_EXPRESS : " + param.getAdType());
                                    GdtAdHelper.loadTemplateAd(container.getContext(), controllerInfo, callback);
                                } else if (param.getAdType() == 11) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_GDT AD_SHOW_TYPE_NATIVE_FULL_VIDEO : " + param.getAdType());
                                    GdtAdHelper.loadNativeFullVideoAd(container.getContext(), controllerInfo, callback);
                                }
                                break;
                            case 10:
                                if (param.getAdType() == 1) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_SPLASH : " + param.getAdType());
                                    // Unlike source 15, this splash branch does not change the
                                    // container's visibility before passing it on.
                                    ToutiaoAdHelper.showSplashAd(container.getContext(), container, controllerInfo, callback);
                                } else if (param.getAdType() == 5) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_VIDEO : " + param.getAdType());
                                    // Video (5), insert (2) and both full-video types (11 and 12)
                                    // of this source all go through the same loadInsertAd helper;
                                    // only splash, native and native express use distinct helpers.
                                    ToutiaoAdHelper.loadInsertAd(container.getContext(), controllerInfo, callback);
                                } else if (param.getAdType() == 3) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_NATIVE : " + param.getAdType());
                                    ToutiaoAdHelper.loadFeedAd(container.getContext(), controllerInfo, callback);
                                } else if (param.getAdType() == 2) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_INSERT : " + param.getAdType());

                                    ToutiaoAdHelper.loadInsertAd(container.getContext(), controllerInfo, callback);
                                } else if (param.getAdType() == 6) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_NATIVE_EXPRESS : " + param.getAdType());
                                    ToutiaoAdHelper.loadTemplateAd(container.getContext(), controllerInfo, callback);
                                } else if (param.getAdType() == 11) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_NATIVE_FULL_VIDEO : " + param.getAdType());
                                    ToutiaoAdHelper.loadInsertAd(container.getContext(), controllerInfo, callback);
                                } else if (param.getAdType() == 12) {
                                    Logger.exi("MainAd", "AdRequestDispatcher  mainAdRequest AD_TOUTIAO AD_SHOW_TYPE_NATIVE_FULL_VIDEO : " + param.getAdType());
                                    ToutiaoAdHelper.loadInsertAd(container.getContext(), controllerInfo, callback);
                                }
                                break;
                            case 1:
                                // insert requests of this source are reported as loaded without fetching
                                if (param.getAdType() == 2) {
                                    // The callback is optional here, and onSuccess receives null
                                    // as its second argument because nothing was loaded.
                                    if (callback != null) {
                                        callback.onSuccess(controllerInfo, null);
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void adRequestFail() {
                        // The refusal is reported with the same controller info that was passed
                        // in, so the caller can tell which seat was refused.
                        if (callback != null) {
                            callback.onFail(controllerInfo);
                        }
                        Logger.i(Logger.TAG, "MainAd", "AdRequestDispatcher mainAdRequest fetch disable # " + controllerInfo.getData().getAdvertSeatCode());
                    }
                });
    }

    //empty callback
    private final AdLoadListener noOpCallback = new AdLoadListener() {
        // Each method ignores its arguments, so this listener turns request, fail and success
        // notifications into no-ops.
        @Override
        public void request(AdRequestParam adParam) {
        }

        @Override
        public void fail(AdRequestParam adParam, String msg) {
        }

        @Override
        public void success(AdRequestParam adParam, int onlineParam) {
        }
    };

}
