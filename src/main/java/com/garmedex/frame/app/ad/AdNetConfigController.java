/*
 * Fetches the ad configuration for one ad code from the server and hands it to an
 * AdConfigListener. If the request fails or returns anything but code 200, it falls back to the
 * copy cached in AdCacheManager. A lazily created singleton exposes fetchAdNetConfig. That method
 * gets the Retrofit AdApi service through the app component found from the context, runs the
 * request on the IO scheduler and delivers the result on the main thread. Successful responses are
 * saved in the cache under their adCode, which is the copy a later failed request serves.
 */
package com.garmedex.frame.app.ad;

import android.annotation.SuppressLint;
import android.content.Context;

import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.mvp.network.AdApi;
import com.seldeno.adlibrary.mvp.network.AdRequestBodyFactory;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class AdNetConfigController {

    /**
     * Shared instance; it stays null until the first getInstance call.
     */
    private static AdNetConfigController instance;

    /**
     * Creates the instance on first use. The second null check inside the lock stops a thread that
     * passed the first check while another was creating the object from making a second one.
     */
    public static AdNetConfigController getInstance() {
        if (instance == null) {
            synchronized (AdNetConfigController.class) {
                if (instance == null) {
                    instance = new AdNetConfigController();
                }
            }
        }
        return instance;
    }

    /**
     * The Disposable returned by subscribe is dropped, so the caller has no handle to cancel an
     * in-flight request.
     */
    @SuppressLint("CheckResult")
    public void fetchAdNetConfig(Context context, final String adCode, AdConfigListener listener) {
        com.jess.arms.di.component.AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context);
        timber.log.Timber.tag(Logger.acan).d("AdNetConfigControler  fetchAdNetConfig appComponent  : " +  appComponent + " context " + context);
        // Without an app component the method returns early and calls neither listener callback,
        // so the caller hears nothing back.
        if (appComponent == null) {
            return;
        }
        // The request body is built from adCode. The subscriber below handles both the response
        // and any error raised along the chain.
        appComponent.repositoryManager().obtainRetrofitService(AdApi.class)
                .findAdvertInfo(AdRequestBodyFactory.getInstance().getRequestAdBody(adCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler.builder()
                        .with(context)
                        .responseErrorListener(
                                new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        // Errors routed to this listener are answered from the
                                        // cache rather than being passed on to the caller.
                                        timber.log.Timber.tag(Logger.acan).d("AdNetConfigControler  handleResponseError   : " +t.getMessage() );
                                        // On a request error fall back to the cached config
                                        AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode);
                                        // A cached entry counts as usable only if it has data with
                                        // a non-null app id. For example, an entry whose data has
                                        // a null app id still leads to failToFetchConfigInfo.
                                        if (adControllerInfo ==null ||adControllerInfo.getData() ==null|| adControllerInfo.getData().getAppId() == null) {
                                            if (listener != null)
                                                listener.failToFetchConfigInfo(adCode);
                                        } else {
                                            if (listener != null) {
                                                listener.showConfigInfo(adControllerInfo, adCode);
                                            }
                                        }
                                    }
                                })
                        .build()) {
                    @Override
                    public void onNext(AdControllerInfo adControllerInfo) {
                        if (adControllerInfo != null)
                            timber.log.Timber.tag("MainAd").d("AdNetConfigControler  onNext 后台数据 返回对象 : " + adControllerInfo.getData() + " adCode " + adCode);
                        // Only code 200 counts as success. A null response or any other code, such
                        // as 500, takes the cache fallback in the else branch.
                        if (adControllerInfo != null && adControllerInfo.getCode() == 200) {
                            if (adControllerInfo.getData() != null) {
                                // The fresh response replaces the cached entry before the listener
                                // is told, so a later failure serves this copy.
                                AdCacheManager.getInstance().saveAdControllerInfo(adCode, adControllerInfo);
                                timber.log.Timber.tag("MainAd").d("AdNetConfigControler  onNext 后台数据 adCode : " +  adControllerInfo.getData().toString());
                                listener.showConfigInfo(adControllerInfo, adCode);
                            } else {
                                // A 200 with null data saves null under this adCode and reports
                                // failure directly, without looking at any older cached copy.
                                AdCacheManager.getInstance().saveAdControllerInfo(adCode, null);
                                listener.failToFetchConfigInfo(adCode);
                            }
                        } else {
                            // Unsuccessful response: fall back to the cached config
                            AdControllerInfo adControllerInfo1 = AdCacheManager.getInstance().getAdControllerInfo(adCode);

                            // This is the same usability test as the error path. For example,
                            // after a 500 response with a cached entry that has an app id,
                            // showConfigInfo receives that cached entry.
                            if (adControllerInfo1 == null || adControllerInfo1.getData() == null|| adControllerInfo1.getData().getAppId() == null) {
                                if (listener != null) listener.failToFetchConfigInfo(adCode);
                            } else {
                                if (listener != null) {
                                    listener.showConfigInfo(adControllerInfo1, adCode);
                                }
                            }
                        }
                    }
                });
    }
}
