/*
 * Decides whether an insert ad may be shown for an ad code and reports the outcome to the view.
 * With isFetchAdConfig false it reads only the local AdCacheManager entry. Otherwise it asks the
 * model for fresh config on an IO thread, handles the result on the main thread, refreshes or
 * clears the cache from it, and falls back to the cache on a failed response or error. Each branch
 * ends by calling either showConfigInfo or failToFetchConfigInfo, skipped when the view is null.
 * Showing always also requires isWithinShowLimit to pass.
 */
package com.garmedex.frame.app.ad.insert;

import android.content.Context;
import android.text.TextUtils;

import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class InsertPagePresenter extends BasePresenter<InsertPageModelContract,InsertPageViewContract> {

    /**
     * Set after construction by InsertPagePresenter_MembersInjector, through the factory's get.
     */
    RxErrorHandler rxErrorHandler;

    public InsertPagePresenter(InsertPageModelContract InsertPageModelContract, InsertPageViewContract InsertPageViewContract) {
        super(InsertPageModelContract, InsertPageViewContract);
    }

    /**
     * 加载广告信息
     * @param adCode 广告位编码
     * @param isFetchAdConfig true 获取后台广告数据
     */
    public void loadAdConfig(final String adCode, boolean isFetchAdConfig) {
        // Cache-only path: there is no network call, so the view is answered synchronously on the
        // caller's thread.
        if (!isFetchAdConfig) {
            //直接获取本地缓存的广告信息即可
            AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode);
            // A cached entry with null data counts as no config, the same as no entry at all.
            if (adControllerInfo != null && adControllerInfo.getData() != null) {
                // Even with valid config, the show count limit for this ad code must still allow
                // another display; otherwise the view gets the failure callback.
                boolean isTime2AdShowCount = AdCacheManager.getInstance().isWithinShowLimit(adCode);
                if (isTime2AdShowCount){
                    // A null view skips the callback silently, leaving nothing to report the
                    // result.
                    if (mRootView != null) {
                        mRootView.showConfigInfo(adControllerInfo, adCode);
                    }
                } else {
                    if (mRootView != null) {
                        mRootView.failToFetchConfigInfo(adCode);
                    }
                }
            } else {
                // This only logs; the view still gets the failure callback below.
                LogUtils.e("MainAd", "插屏广告无配置！");
                if (mRootView != null) {
                    mRootView.failToFetchConfigInfo(adCode);
                }
            }

        } else {
            //先获取配置，根据配置信息决定是否显示插屏广告。

            mModel.fetchAdControllerInfo(adCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(
                            RxErrorHandler.builder()
                                    .with(mRootView.getActivity())
                                    .responseErrorListener(new ResponseErrorListener() {
                                        // Called by the error handler when the fetch Observable
                                        // signals an error; the cached config is then used exactly
                                        // as in the cache-only path.
                                        @Override
                                        public void handleResponseError(Context context, Throwable t) {
                                            Logger.exi("MainAd","InsertPagePresenter  handleResponseError   : " +t.getMessage());
                                            //获取数据失败。

                                            //先获取缓存的数据。
                                            AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode);
                                            if (adControllerInfo != null && adControllerInfo.getData() != null) {
                                                boolean isTime2AdShowCount = AdCacheManager.getInstance().isWithinShowLimit(adCode);
                                                if (isTime2AdShowCount){
                                                    if (mRootView != null) {
                                                        mRootView.showConfigInfo(adControllerInfo, adCode);
                                                    }
                                                }else {
                                                    LogUtils.e("MainAd", "insert 后台异常 超过显示次数限制！");
                                                    if (mRootView != null) {
                                                        mRootView.failToFetchConfigInfo(adCode);
                                                    }
                                                }
                                            } else {
                                                LogUtils.e("MainAd", "insert 后台异常 激励视频广告无配置！");
                                                if (mRootView != null) {
                                                    mRootView.failToFetchConfigInfo(adCode);
                                                }
                                            }
                                        }
                                    }).build()) {
                        // Handles a successful emission: a non-null object with code 200 is taken
                        // as the server's answer, and anything else falls back to the cache.
                        @Override
                        public void onNext(AdControllerInfo adControllerInfo) {
                            if (adControllerInfo != null) {
                                //日志
                                timber.log.Timber.tag("MainAd").d("InsertPagePresenter  success 后台数据 返回对象 : " + adControllerInfo.getData());
                            }
                            // Worked case: code 200 with data goes to the refresh-and-show branch,
                            // code 200 with null data saves null and fails, and a null object or
                            // any other code such as 500 uses the cached config.
                            if (adControllerInfo != null && adControllerInfo.getCode() == 200) {
                                //请求成功
                                AdControllerInfo adControllerInfoSDCache = AdCacheManager.getInstance().getAdControllerInfo(adCode);
                                //data=null 表示后台没有数据
                                if (adControllerInfo.getData() != null) {
                                    // getData is known to be non-null here, so calling toString on
                                    // it cannot throw.
                                    timber.log.Timber.tag("MainAd").d("InsertPagePresenter  onNext 后台数据 adCode : " + adControllerInfo.getData().toString());
                                    // The first config for this ad code is stored immediately; the
                                    // timestamp check below may store the same object again.
                                    if (adControllerInfoSDCache == null) {
                                        //本地无配置
                                        AdCacheManager.getInstance().saveAdControllerInfo(adCode, adControllerInfo);
                                    }
                                    //时间对比 配置更新时间不一样则更新本地广告配置
                                    String updateTime = adControllerInfo.getData().getUpdateTime();
                                    String updateAdPlaceTime = adControllerInfo.getData().getUpdateAdPlaceTime();
                                    // Empty defaults make any non-empty server timestamp count as
                                    // changed when the cache had no data.
                                    String adControllerInfoSDCache_updateTime = "";
                                    String adControllerInfoSDCache_updateAdPlaceTime = "";
                                    // Cached data may be missing even when the entry exists, so
                                    // the null-data case keeps the empty defaults.
                                    if (adControllerInfoSDCache != null && adControllerInfoSDCache.getData() != null) {
                                        adControllerInfoSDCache_updateTime = adControllerInfoSDCache.getData().getUpdateTime();
                                        adControllerInfoSDCache_updateAdPlaceTime = adControllerInfoSDCache.getData().getUpdateAdPlaceTime();
                                    }
                                    // The cache is overwritten only when both server timestamps
                                    // are non-empty and at least one differs from the cached pair.
                                    // For example, server t1 and p2 against cached t1 and p1
                                    // saves, while an empty server updateTime keeps the old cache.
                                    if (!TextUtils.isEmpty(updateTime) && !TextUtils.isEmpty(updateAdPlaceTime) && (!updateTime.equals(adControllerInfoSDCache_updateTime) || !updateAdPlaceTime.equals(adControllerInfoSDCache_updateAdPlaceTime))) {
                                        //需要更新本地广告配置数据
                                        AdCacheManager.getInstance().saveAdControllerInfo(adCode, adControllerInfo);
                                    }
                                    // The view receives the server object, not the cached copy, so
                                    // the shown config is the freshest one even when the cache was
                                    // not rewritten.
                                    boolean isTime2AdShowCount = AdCacheManager.getInstance().isWithinShowLimit(adCode);
                                    if (isTime2AdShowCount) {
                                        if (mRootView != null) {
                                            mRootView.showConfigInfo(adControllerInfo, adCode);
                                        }
                                    } else {
                                        Logger.d("MainAd", "MainAd", "isTime2AdShowCount false ");
                                        if (mRootView != null) {
                                            mRootView.failToFetchConfigInfo(adCode);
                                        }
                                    }

                                } else {
                                    //后台接口没有配置，将会移除本地广告配置。
                                    AdCacheManager.getInstance().saveAdControllerInfo(adCode, null);
                                    // After the null save, this branch always reports failure,
                                    // even if the cache held valid config before.
                                    Logger.d("MainAd", "MainAd", "adControllerInfo.getData() ==null ");
                                    if (mRootView != null) {
                                        mRootView.failToFetchConfigInfo(adCode);
                                    }
                                }
                            } else {
                                //使用本地数据
                                timber.log.Timber.tag("MainAd").d("InsertPagePresenter  onNext 本地数据  adCode : " + adCode);
                                // Null or non-200 responses reuse the cached entry, with the same
                                // data and show limit checks as the other cache paths.
                                AdControllerInfo adControllerInfoSD = AdCacheManager.getInstance().getAdControllerInfo(adCode);
                                if (adControllerInfoSD != null && adControllerInfoSD.getData() != null) {
                                    boolean isTime2AdShowCount = AdCacheManager.getInstance().isWithinShowLimit(adCode);
                                    if (isTime2AdShowCount){
                                        if (mRootView != null) {
                                            mRootView.showConfigInfo(adControllerInfoSD, adCode);
                                        }
                                    }else{
                                        Logger.d("MainAd", "MainAd", "native isTime2AdShowCount false ");
                                        if (mRootView != null) {
                                            mRootView.failToFetchConfigInfo(adCode);
                                        }
                                    }

                                } else {
                                    Logger.d("MainAd", "MainAd", "native data ==null ");
                                    if (mRootView != null) {
                                        mRootView.failToFetchConfigInfo(adCode);
                                    }
                                }
                            }
                        }

                    });


        }
    }
}
