/*
 * Loads and shows one rewarded or full-screen video ad for an ad seat, using one of three ad SDKs.
 * requestVideoAd gets the seat's configuration from AdCacheManager, or on cold boot from
 * mModel.fetchAdInfo with the cache as fallback. It then sends advert type 2 to
 * CountDownInsertAdConfig or, within the show limit, calls loadVideoAd, which picks one of six
 * loaders. Each loader's success callback stores its ad in a field and calls showVideoAd, which
 * shows the first held ad in a fixed order and records the show. SDK listeners then update the
 * view, call mModel.checkAdCode from several completion callbacks and report events through
 * AdReportUtils.
 */
package com.garmedex.frame.app.ad.reward;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.seldeno.adlibrary.ToutiaoFullScreenAdRequest;
import com.seldeno.adlibrary.ToutiaoRewardAdRequest;
import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.adconfig.CountDownInsertAdConfig;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jess.arms.mvp.BasePresenter;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * Holds at most one loaded ad per SDK and format in its fields, so a later load of the same kind
 * replaces the earlier one in that field. mModel and mRootView come from BasePresenter. The
 * listener callbacks check mRootView for null before each view call they make.
 */
public class AdRewardPresenter extends BasePresenter<RewardModel, RewardView> {
    RxErrorHandler errorHandler;

    List<AdControllerInfo> adControllerInfos;
    /**
     * 广点通-激励视频
     */
    private RewardVideoAD gdtRewardVideoAd;

    /**
     * 广点通-全屏视频
     */
    private UnifiedInterstitialAD gdtFullScreenVideoAd;

    /**
     * 激励视频
     */
    private TTRewardVideoAd ttRewardVideoAd;

    /**
     * 全屏视频
     */
    private TTFullScreenVideoAd ttFullScreenVideoAd;

    /**
     * 广点通激励视频加载状态
     */
    private boolean adLoaded;

    /**
     * Whether the held GDT full-screen ad has been shown.
     */
    private boolean gdtFullScreenShown;


    /**
     * Hands the model and view to BasePresenter, where the methods below reach them as mModel and
     * mRootView.
     */
    public AdRewardPresenter(RewardModel model, RewardView rootView) {
        super(model, rootView);
    }

    /**
     * Set to true when a Toutiao reward video or a Kuaishou reward video starts playing. Nothing
     * in this class sets it back to false.
     */
    protected boolean videoStarted = false;

    /**
     * Kuaishou slots are replaced by the next enabled ad that loads. The reward slot is also
     * cleared after showing.
     */
    KsRewardVideoAd ksRewardVideoAd;
    KsFullScreenVideoAd ksFullScreenVideoAd;

    /**
     * Shows the held GDT reward ad once more, if it has not been shown yet and is still valid. A
     * shown or expired ad makes the view close through closeOnError instead. With no GDT reward ad
     * held, the call does nothing. Unlike showVideoAd, it neither checks nor clears adLoaded and
     * never calls recordAdShow, so a show started from here is not added to the seat's show
     * records.
     */
    public void reshowVideo() {
        if (gdtRewardVideoAd != null) {
            Logger.i(Logger.TAG, "zhaolei", "RewardOrFullVideoAdPresenter ---reshowVideo  --91 --  rewardVideoAD.hasShown()  = "
                    + gdtRewardVideoAd.hasShown());
            if (!gdtRewardVideoAd.hasShown()) {
                if (gdtRewardVideoAd.isValid()) {//广告未过期
                    if (mRootView != null) {
                        mRootView.onVideoShow();
                    }
                    gdtRewardVideoAd.showAD();
                } else {
                    if (mRootView != null) {
                        mRootView.closeOnError();
                    }
                }
            } else {
                if (mRootView != null) {
                    mRootView.closeOnError();
                }
            }
        }
    }

    /**
     * Starts the flow for one ad seat. With isColdBoot false it reads only the local cache and
     * makes no network call. With isColdBoot true it fetches from the server and falls back to the
     * cache when the fetch fails or the reply is not code 200. A missing configuration or an
     * exhausted show limit ends in onVideoAdClose on every path that has a view.
     */
    public void requestVideoAd(String adSeatCode, boolean isColdBoot) {
        // This path has no advert type 2 branch, unlike the cold-boot path, so a cached
        // configuration goes straight to the limit check and loadVideoAd.
        if (!isColdBoot) {
            AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adSeatCode);//本地缓存
            // A missing entry and an entry whose data is null both count as having no
            // configuration.
            if (adControllerInfo == null || adControllerInfo.getData() == null) {
                LogUtils.e("MainAd", "激励视频广告无配置！requestConfig false ");
                if (mRootView != null) {
                    mRootView.onVideoAdClose();
                }
            } else {
                // When the cached seat is over its show limit, the view is closed, as on the
                // cold-boot path.
                if (AdCacheManager.getInstance().isWithinShowLimit(adSeatCode)) {
                    // No showMessage follows this load, whereas each cold-boot load below is
                    // followed by showMessage("ad_success_notice").
                    loadVideoAd(adControllerInfo);

                } else {
                    LogUtils.e("MainAd", "本地缓存数据 超过显示次数限制！");
                    if (mRootView != null) {
                        mRootView.onVideoAdClose();
                    }
                }
            }
        } else {

            // Without a view there is no activity for the error handler built below, so the
            // cold-boot request is not started at all and the caller gets no callback.
            if (mRootView == null) {
                return;
            }

            // The fetch runs on the io scheduler and its results come back on the main thread,
            // where onNext and the error listener touch the view and start SDK loads.
            mModel.fetchAdInfo(adSeatCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorHandleSubscriber<AdControllerInfo>(RxErrorHandler.builder().with(mRootView.getActivity())
                            .responseErrorListener(new ResponseErrorListener() {
                                @Override
                                public void handleResponseError(Context context, Throwable t) {

                                    Logger.exi("MainAd", "AdRewardPresenter  handleResponseError   : " + t.getMessage());

                                    AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adSeatCode);

                                    if (adControllerInfo != null && adControllerInfo.getData() != null) {
                                        // Advert type 2 never reaches loadVideoAd.
                                        // CountDownInsertAdConfig shows it with the place name
                                        // vip_close_insert_place, and the video view is closed
                                        // straight after.
                                        if (adControllerInfo.getData().getAdvertType() == 2) {//插屏
                                            if (mRootView != null) {
                                                CountDownInsertAdConfig countDownInsertAdConfig = new CountDownInsertAdConfig();
                                                countDownInsertAdConfig.showInsertAd(mRootView.getActivity(), adSeatCode, "vip_close_insert_place");
                                                mRootView.onVideoAdClose();
                                            }
                                        } else {

                                            if (AdCacheManager.getInstance().isWithinShowLimit(adSeatCode)) {
                                                loadVideoAd(adControllerInfo);
                                                if (mRootView != null) {
                                                    // loadVideoAd only starts an SDK load whose result
                                                    // arrives later in a callback, so this message
                                                    // reaches the view before the ad has arrived or
                                                    // failed.
                                                    mRootView.showMessage("ad_success_notice");
                                                }
                                            } else {
                                                LogUtils.e("MainAd", "后台异常 超过显示次数限制！");
                                                if (mRootView != null) {
                                                    mRootView.onVideoAdClose();
                                                }
                                            }
                                        }
                                    } else {
                                        LogUtils.e("MainAd", "后台异常 激励视频广告无配置！");
                                        if (mRootView != null) {
                                            mRootView.onVideoAdClose();
                                        }
                                    }
                                }
                            }).build()) {
                        @Override
                        public void onNext(AdControllerInfo adControllerInfo) {

                            if (adControllerInfo != null){
                                timber.log.Timber.tag("MainAd")
                                        .d("AdRewardPresenter  success 后台数据 返回对象 : "
                                                + adControllerInfo.getData());
                            }

                            // The cache is read before any save below, so the version check
                            // compares the reply against the entry left by an earlier request.
                            AdControllerInfo adControllerInfo_cache = AdCacheManager.getInstance().getAdControllerInfo(adSeatCode);//有缓存数据的话

                            if (adControllerInfo != null && 200 == adControllerInfo.getCode()) {

                                if (adControllerInfo.getData() != null){
                                    timber.log.Timber.tag("MainAd")
                                            .d("InsertPagePresenter  onNext 后台数据 adCode : " + adControllerInfo.getData().toString());
                                }else {
                                    // A 200 reply without data stores null for the seat through
                                    // saveAdControllerInfo and closes the view without loading
                                    // anything.
                                    AdCacheManager.getInstance().saveAdControllerInfo(adSeatCode, null);
                                    if (mRootView != null) {
                                        mRootView.onVideoAdClose();
                                    }
                                    return;
                                }

                                //缓存广告信息
                                if (adControllerInfo_cache == null) {
                                    AdCacheManager.getInstance().saveAdControllerInfo(adSeatCode, adControllerInfo);
                                }


                                //通过广告版本进行判断
                                String updateTime_net = adControllerInfo.getData().getUpdateTime();
                                String updateAdPlaceTime_net = adControllerInfo.getData().getUpdateAdPlaceTime();

                                // Both cache strings start empty, so when no cached data exists,
                                // any non-empty reply version counts as changed. Example: cached
                                // times A and B with reply times A and C differ in the second
                                // value, so the reply is saved. Reply times A and B save nothing.
                                // An empty reply time skips this save whatever the cache holds.
                                String updateTime_cache = "";
                                String updateAdPlaceTime_cache = "";

                                if (adControllerInfo_cache != null && adControllerInfo_cache.getData() != null) {
                                    updateTime_cache = adControllerInfo_cache.getData().getUpdateTime();
                                    updateAdPlaceTime_cache = adControllerInfo_cache.getData().getUpdateAdPlaceTime();
                                }

                                if (!TextUtils.isEmpty(updateTime_net) && !TextUtils.isEmpty(updateAdPlaceTime_net)) {//判断广告信息有没有改变。 不同时进行重新缓存。
                                    if (!updateTime_net.equals(updateTime_cache) || !updateAdPlaceTime_net.equals(updateAdPlaceTime_cache)) {
                                        AdCacheManager.getInstance().saveAdControllerInfo(adSeatCode, adControllerInfo);
                                    }
                                }

                                // The type is taken from the fresh reply, not the cache, so a seat
                                // switched to type 2 on the server is handled as an insert ad on
                                // this request.
                                if (adControllerInfo.getData().getAdvertType() == 2) {//插屏

                                    if (mRootView != null) {
                                        CountDownInsertAdConfig countDownInsertAdConfig = new CountDownInsertAdConfig();
                                        countDownInsertAdConfig.showInsertAd(mRootView.getActivity(), adSeatCode, "vip_close_insert_place");
                                        mRootView.onVideoAdClose();
                                    }

                                } else {

                                    // The limit check comes after the cache writes above. Over the
                                    // limit, the view is closed without any SDK call or report.
                                    if (AdCacheManager.getInstance().isWithinShowLimit(adSeatCode)) {//不超次数限制
                                        loadVideoAd(adControllerInfo);
                                        if (mRootView != null) {
                                            mRootView.showMessage("ad_success_notice");
                                        }
                                    } else {//超过
                                        LogUtils.e("MainAd", "time checkout fail");
                                        if (mRootView != null) {
                                            mRootView.onVideoAdClose();
                                        }
                                    }
                                }
                            } else {//失败
                                // A failed or non-200 reply falls back to the entry cached before
                                // this request. It has the same type 2, show limit and
                                // no-configuration outcomes as handleResponseError.
                                if (adControllerInfo_cache != null && adControllerInfo_cache.getData() != null) {

                                    if (adControllerInfo_cache.getData().getAdvertType() == 2) {//插屏
                                        if (mRootView != null) {
                                            CountDownInsertAdConfig countDownInsertAdConfig = new CountDownInsertAdConfig();
                                            countDownInsertAdConfig.showInsertAd(mRootView.getActivity(), adSeatCode, "vip_close_insert_place");
                                            mRootView.onVideoAdClose();
                                        }
                                    } else {

                                        if (AdCacheManager.getInstance().isWithinShowLimit(adSeatCode)) {//不超次数限制
                                            loadVideoAd(adControllerInfo_cache);
                                            if (mRootView != null) {
                                                mRootView.showMessage("ad_success_notice");
                                            }
                                        } else {//超过
                                            LogUtils.e("MainAd", "本地缓存数据 超过显示次数限制！");
                                            if (mRootView != null) {
                                                mRootView.onVideoAdClose();
                                            }
                                        }
                                    }
                                } else {
                                    // Neither the reply nor the cache has usable data, so the view
                                    // is closed.
                                    LogUtils.e("MainAd", "激励视频广告无配置！");
                                    if (mRootView != null) {
                                        mRootView.onVideoAdClose();
                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Chooses a loader from the configuration's advert type and source. Type 9 routes to the
     * reward loaders and type 11 to the full-screen loaders, while source 15, 10 or 20 picks the
     * GDT, Toutiao or Kuaishou one. Example: type 11 with source 10 calls loadToutiaoFullVideoAd.
     * Any other type or source loads nothing and makes no view call. getData must be non-null,
     * which each caller checks before calling.
     */
    private void loadVideoAd(AdControllerInfo adControllerInfo) {
        int advert_type = adControllerInfo.getData().getAdvertType();
        int advert_source = adControllerInfo.getData().getAdvertSource();

        Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-loadVideoAd-144-" + "adType:  " + advert_type + "   resource: " + advert_source);

        if (advert_type == 9) {//激励视频
            if (advert_source == 15) {//广点通
                loadGdtRewardVideoAd(adControllerInfo);
            } else if (advert_source == 10) {//头条
                loadTouTiaoRewardVideoAd(adControllerInfo);
            } else if (advert_source == 20) {//快手
                loadKsRewardVideoAd(adControllerInfo);
            }
        } else if (advert_type == 11) {//全屏视频
            if (advert_source == 15) {//广点通
                loadGdtFullVideoAd(adControllerInfo);
            } else if (advert_source == 10) {//头条
                loadToutiaoFullVideoAd(adControllerInfo);
            } else if (advert_source == 20) {//快手
                loadKsFullVideoAd(adControllerInfo);
            }
        }
    }


    /**
     * 展示视频广告
     */
    public void showVideoAd(String adSeatCode, String advert_id) {

        // Slots are tried in a fixed order and only the first one present is shown: GDT reward,
        // Toutiao full screen, Toutiao reward, GDT full screen, Kuaishou reward, then Kuaishou
        // full screen. Every load callback funnels here, so an ad still held in an earlier slot is
        // shown ahead of the one that just loaded. The GDT reward slot also needs adLoaded, which
        // only its onADLoad sets and showing it clears.
        if (adLoaded && gdtRewardVideoAd != null) {
            // An already shown or expired GDT reward ad only logs here. The else chain below is
            // skipped, so any other held ad stays unshown on this call.
            if (!gdtRewardVideoAd.hasShown()) {//广告展示检查1
                if (gdtRewardVideoAd.isValid()) {//广告未过期
                    LogUtils.e("MainAd", "广点通激励视频广告");
                    // Without a view or activity nothing is shown and adLoaded stays true, so the
                    // next call tries this ad again.
                    if (mRootView != null && mRootView.getActivity() != null) {
                        mRootView.onVideoShow();
                        gdtRewardVideoAd.showAD();
                        // Clearing adLoaded keeps later calls made by other loaders away from this
                        // slot. gdtRewardVideoAd itself is not cleared, and reshowVideo still
                        // reads it.
                        adLoaded = false;
                        AdCacheManager.getInstance().recordAdShow(adSeatCode, advert_id);
                    }
                } else {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-196-", "激励视频广告已过期，请再次请求广告后进行广告展示！");
                }
            } else {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-199-", "此条广告已经展示过，请再次请求广告后进行广告展示！");
            }
        } else {
            if (ttFullScreenVideoAd != null) {
                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-203-", "头条全屏视频");
                if (mRootView != null && mRootView.getActivity() != null) {
                    mRootView.onVideoShow();
                    ttFullScreenVideoAd.showFullScreenVideoAd(mRootView.getActivity());
                    // The Toutiao full-screen slot is emptied right after its show, so this method
                    // shows a given loaded ad at most once.
                    ttFullScreenVideoAd = null;
                    AdCacheManager.getInstance().recordAdShow(adSeatCode, advert_id);
                }
            } else {
                if (ttRewardVideoAd != null) {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-209-", "头条激励视频");
                    if (mRootView != null && mRootView.getActivity() != null) {
                        // This branch makes no onVideoShow call. The view hears of this show only
                        // through the ad's onAdShow listener, which calls onVideoStart.
                        ttRewardVideoAd.showRewardVideoAd(mRootView.getActivity());
                        ttRewardVideoAd = null;
                        AdCacheManager.getInstance().recordAdShow(adSeatCode, advert_id);
                    }
                } else {
                    // The GDT full-screen instance is kept after showing, so loadGdtFullVideoAd
                    // can close and destroy it later. gdtFullScreenShown marks the slot as used
                    // and is reset to false whenever a new instance is created.
                    if (gdtFullScreenVideoAd != null && !gdtFullScreenShown) {
                        Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-215-", "广点通全屏视频");
                        if (mRootView != null && mRootView.getActivity() != null) {
                            gdtFullScreenVideoAd.showFullScreenAD(mRootView.getActivity());
                            gdtFullScreenShown = true;
                            AdCacheManager.getInstance().recordAdShow(adSeatCode, advert_id);
                        }
                    } else {
                        // The Kuaishou reward slot is cleared after showing. The view and activity checks
                        // sit in the same condition, so a missing activity falls through to the
                        // next slot instead of ending the chain.
                        if (ksRewardVideoAd != null && mRootView != null && mRootView.getActivity() != null) {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-218-快手激励视频");
                            ksRewardVideoAd.showRewardVideoAd(mRootView.getActivity(), new KsVideoPlayConfig.Builder().showLandscape(
                                    false)
                                    .build());
                            AdCacheManager.getInstance().recordAdShow(adSeatCode, advert_id);
                            ksRewardVideoAd = null;
                        } else {
                            // This Kuaishou full-screen branch is the last one. With no slot
                            // matching, the method ends after the log below.
                            if (ksFullScreenVideoAd != null && mRootView != null && mRootView.getActivity() != null) {
                                Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-showVideoAd-223-快手全屏");
                                ksFullScreenVideoAd.showFullScreenVideoAd(mRootView.getActivity(), new KsVideoPlayConfig.Builder()
                                        .showLandscape(false).build());
                                AdCacheManager.getInstance().recordAdShow(adSeatCode, advert_id);
                            }
                        }
                    }
                }
            }
        }

        // This log runs whether or not an ad was shown.
        LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter showVideoAd 发送webview返回监听 ");
    }

    /**
     * 广点通-激励视频
     */
    private void loadGdtRewardVideoAd(AdControllerInfo info) {
        // Creates a new GDT reward ad for the configured advert id, replacing any earlier instance
        // in gdtRewardVideoAd, and starts its load. Success reaches showVideoAd through onADLoad,
        // and failure reports result 0 and closes the view. mRootView must be non-null here,
        // because its activity is read without a check.
        LogUtils.i("MainAd", "loadGdtRewardVideoAd");
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            LogUtils.i("MainAd", "loadGdtRewardVideoAd getAdsId " + detail.getAdvertId());

            // The last argument turns sound on only when the configuration's isVolumeOn is exactly
            // 1. For example, 0 or 2 both give false.
            gdtRewardVideoAd = new RewardVideoAD(mRootView.getActivity(), detail.getAdvertId(), new RewardVideoADListener() {

                @Override
                public void onADLoad() {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADLoad-238-");
                    AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                    // adLoaded is set before showVideoAd, because that method skips the GDT reward
                    // slot while the flag is false.
                    adLoaded = true;
                    showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                }

                @Override
                public void onVideoCached() {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoCached-245-");
                }

                @Override
                public void onADShow() {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADShow-250-", "广点通 激励视频 onADShow");
                    // Exposure is reported from onADShow, while the view's onVideoStart waits for
                    // onADExpose below.
                    AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                }

                @Override
                public void onADExpose() {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADExpose-258-", "广点通 激励视频 onADExpose");
                    if (mRootView != null) {
                        mRootView.onVideoStart();
                    }
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onReward-265-", "广点通 激励视频 onReward 激励成功");
                    // For this format the reward callback marks the video as finished: checkAdCode
                    // runs with the seat code and the view gets onVideoComplete. The SDK's
                    // onVideoComplete below only logs.
                    mModel.checkAdCode(detail.getAdvertSeatCode());
                    if (mRootView != null) {
                        mRootView.onVideoComplete();
                    }
                }

                @Override
                public void onADClick() {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onADClick-271-");
                    AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                    detail.getAdvertSeatCode();
                }

                @Override
                public void onVideoComplete() {
                    LogUtils.i("MainAd", "presenter loadGdtRewardVideoAd ---onVideoComplete ----  -- ");
                }

                @Override
                public void onADClose() {
                    LogUtils.i("MainAd", "presenter loadGdtRewardVideoAd ---onADClose ----  -- ");
                    if (mRootView != null) {
                        // Closing the ad closes the view; the reward, if any, has already been
                        // passed on by onReward.
                        mRootView.onVideoAdClose();
                    }
                }


                @Override
                public void onError(AdError adError) {
                    LogUtils.e("MainAd", "广点通 激励视频 onError adError.getErrorMsg() =   " + adError.getErrorMsg());
                    // The failure text joins the SDK's error code with its message, as in the
                    // other error paths.
                    AdReportUtils.getInstance().reportAdResponse(info, 0, adError.getErrorCode() + "_" + adError.getErrorMsg());
                    if (mRootView != null) {
                        mRootView.onVideoError();
                        mRootView.onVideoAdClose();
                    }
                }
            }, detail.isVolumeOn() == 1);

            // loadAD starts the load, and the request is reported right after. The matching
            // response report comes later, with 1 from onADLoad or with 0 from onError.
            gdtRewardVideoAd.loadAD();
            //上报广告请求
            AdReportUtils.getInstance().reportAdRequest(info);
        }
    }

    /**
     * 广点通加载全屏视频广告
     */
    public void loadGdtFullVideoAd(AdControllerInfo info) {
        // Public loader for a GDT full-screen ad. It returns early, before any report, when the
        // view is gone, because the SDK instance is built with the view's activity. Success runs
        // onADReceive, which attaches the media listener and then calls showVideoAd. Failure runs
        // onNoAD, which closes the view and reports result 0.
        LogUtils.e("MainAd", "loadGDTFullVideoAd--获取到的bean " + info.getData().toString());
        if (mRootView == null) {
            return;
        }

        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            AdRequestParam adRequestParam = new AdRequestParam();
            adRequestParam.setAppId(detail.getAppId());
            adRequestParam.setAdvertId(detail.getAdvertId());

            // A previous instance is closed and destroyed before the field is overwritten. The
            // shown flag is reset so that showVideoAd treats the new instance as unshown once it
            // arrives.
            if (gdtFullScreenVideoAd != null) {//先清空广告
                gdtFullScreenVideoAd.close();
                gdtFullScreenVideoAd.destroy();
                gdtFullScreenVideoAd = null;
            }
            gdtFullScreenShown = false;
            //创建实例
            gdtFullScreenVideoAd = new UnifiedInterstitialAD(mRootView.getActivity(), adRequestParam.getAdvertId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    LogUtils.i("MainAd", "广点通全屏FullVideoAd onADReceive ");
                    // The media listener is attached in onADReceive, before showVideoAd runs, so
                    // playback callbacks are in place when the ad can first be shown.
                    gdtFullScreenVideoAd.setMediaListener(new UnifiedInterstitialMediaListener() {

                        @Override
                        public void onVideoInit() {//视频初始化完成
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoInit-342-");
                        }


                        @Override
                        public void onVideoPageOpen() {//视频广告页面被打开
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoPageOpen-386-");
                        }

                        @Override
                        public void onVideoLoading() {

                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoLoading-347-");
                        }

                        @Override
                        public void onVideoReady(long l) {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoReady-352-");
                        }

                        @Override
                        public void onVideoStart() {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoStart-357-");

                        }

                        @Override
                        public void onVideoPause() {

                            Logger.exi(Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onVideoPause-362-");
                        }

                        @Override
                        public void onVideoComplete() {

                            LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter onVideoComplete ");
                            if (mRootView != null) {
                                // Video completion reaches the view here without checkAdCode. No
                                // callback of this GDT full-screen ad calls checkAdCode.
                                mRootView.onVideoComplete();
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoError-378-");
                            if (mRootView != null) {
                                mRootView.onVideoError();
                                mRootView.onVideoAdClose();
                            }
                        }

                        @Override
                        public void onVideoPageClose() {
                            LogUtils.i("MainAd", "RewardOrFullVideoAdPresenter onVideoPageClose ");
                            if (mRootView != null) {
                                mRootView.onVideoAdClose();
                            }
                        }
                    });
                    // showVideoAd runs before the success report, so the response report follows
                    // the show attempt.
                    showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                    AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                }

                @Override
                public void onNoAD(AdError error) {
                    LogUtils.e("MainAd", "RewardOrFullVideoAdPresenter " + "广点通全屏FullVideoAd onError " + error.getErrorCode() + " errormsg " + error.getErrorMsg());

                    if (mRootView != null) {
                        mRootView.onVideoAdClose();
                        mRootView.onVideoError();
                    }
                    AdReportUtils.getInstance().reportAdResponse(info, 0, error.getErrorCode() + "_" + error.getErrorMsg());
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                    // Exposure gives the view both onVideoShow and reportAdShow before the
                    // exposure report. For the GDT reward format, showVideoAd itself calls
                    // onVideoShow instead.
                    if (mRootView != null) {
                        mRootView.onVideoShow();
                        mRootView.reportAdShow();
                    }
                    AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                }

                @Override
                public void onADClicked() {
                    AdReportUtils.getInstance().reportAdClick(info, null, null, null);

                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    LogUtils.i("MainAd", "GDTFullVideoAdActivity onADClosed 广告关闭了 ");
                    if (mRootView != null) {
                        // For this format, closing counts as completion: the view gets
                        // onVideoComplete and then onVideoAdClose.
                        mRootView.onVideoComplete();
                        mRootView.onVideoAdClose();
                    }
                }

                @Override
                public void onRenderSuccess() {
                }

                @Override
                public void onRenderFail() {
                }

                @Override
                public void onVideoCached() {
                    Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onVideoCached-401-");

                }
            });

            // Playback starts muted unless isVolumeOn is 1. For example, 0 gives
            // setAutoPlayMuted(true), and 1 gives false.
            VideoOption option = new VideoOption.Builder().setAutoPlayMuted(info.getData().isVolumeOn() != 1).build();
            gdtFullScreenVideoAd.setVideoOption(option);

            // The video option and the duration bounds are set on the instance before
            // loadFullScreenAD starts the request.
            gdtFullScreenVideoAd.setMinVideoDuration(5);

            gdtFullScreenVideoAd.setMaxVideoDuration(30);

            gdtFullScreenVideoAd.loadFullScreenAD();

            //上报广告请求
            AdReportUtils.getInstance().reportAdRequest(info);
        }
    }

    /**
     * 头条-激励视频
     */
    private void loadTouTiaoRewardVideoAd(AdControllerInfo info) {
        // Requests a Toutiao reward ad through ToutiaoRewardAdRequest and reports the request
        // after requestAd is called. A loaded ad goes into ttRewardVideoAd with its listeners
        // attached, and then showVideoAd is called. Errors report result 0 with code and message
        // joined by an underscore, and close the view.
        final AdRequestParam adRequestParam = new AdRequestParam();
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            adRequestParam.setAppId(detail.getAppId());
            adRequestParam.setAdvertId(detail.getAdvertId());

            new ToutiaoRewardAdRequest(adRequestParam, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int i, String s) {
                    LogUtils.e("MainAd", "tt_reward  onError " + s + " --" + i);
                    if (mRootView != null) {
                        mRootView.onVideoError();
                        mRootView.onVideoAdClose();
                    }
                    AdReportUtils.getInstance().reportAdResponse(info, 0, i + "_" + s);
                }

                @Override
                public void onRewardVideoCached() {
                    LogUtils.i("MainAd", "tt_reward rewardVideoAd video cached");
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    LogUtils.i("MainAd", "tt_reward  rewardVideoAd loaded");
                    // The field is set before the listeners and before showVideoAd, which reads
                    // this field to decide what to show.
                    ttRewardVideoAd = ad;
                    //上报广告响应
                    AdReportUtils.getInstance().reportAdResponse(info, 1, null);

                    ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd show");
                            if (mRootView != null) {
                                mRootView.onVideoStart();
                            }
                            videoStarted = true;
                            //上报广告曝光
                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd bar click");

                            //上报广告点击
                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                        }

                        @Override
                        public void onAdClose() {
                            LogUtils.i("MainAd", "presenter loadTouTiaoRwardVideoAd ---onAdClose ----  -- ");
                            if (mRootView != null) {
                                mRootView.onVideoAdClose();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            LogUtils.i("MainAd", "presenter loadTouTiaoRwardVideoAd ---onVideoComplete ----  -- ");
                            // Both full playback here and onSkippedVideo below call checkAdCode
                            // with the seat code, so a skipped reward video reaches the model the
                            // same way as a finished one.
                            mModel.checkAdCode(detail.getAdvertSeatCode());
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd complete");
                            if (mRootView != null) {
                                mRootView.onVideoComplete();
                            }
                        }

                        @Override
                        public void onVideoError() {
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd error");
                            if (mRootView != null) {
                                mRootView.onVideoError();
                                mRootView.onVideoAdClose();
                            }
                            //上报广告响应
                            AdReportUtils.getInstance().reportAdResponse(info, 0, "onVideoError");
                        }

                        @Override
                        public void onRewardArrived(boolean verfied, int verifyResult, Bundle bundle) {
                        }

                        @Override
                        public void onRewardVerify(boolean verfied, int amount, String name, int verifyResult, String verifyMsg) {
                            // Reward verification only logs. The model and view are updated from
                            // onVideoComplete and onSkippedVideo instead.
                            Logger.exi("MainAd", "RewardOrFullVideoAdPresenter-onRewardVerify-609-", verfied, amount, name, verifyResult, verifyMsg);
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogUtils.i("MainAd", "tt_reward  rewardVideoAd has onSkippedVideo");
                            mModel.checkAdCode(detail.getAdvertSeatCode());
                            if (mRootView != null) {
                                mRootView.onVideoSkip();
                            }
                        }
                    });

                    ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.i("MainAd", "tt_reward  下载暂停，点击下载区域继续");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.i("MainAd", "tt_reward  下载失败，点击下载区域重新下载");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.i("MainAd", "tt_reward  下载完成，点击下载区域重新下载");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.i("MainAd", "tt_reward  安装完成，点击下载区域打开");
                        }
                    });
                    // showVideoAd runs only after both listeners are set, so the first show
                    // callbacks reach them.
                    showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                }
            }).requestAd();

            //上报广告请求
            AdReportUtils.getInstance().reportAdRequest(info);
        }
    }

    /**
     * 头条-全屏视频
     */
    private void loadToutiaoFullVideoAd(AdControllerInfo info) {
        // Requests a Toutiao full-screen ad through ToutiaoFullScreenAdRequest and reports the
        // request after requestAd. On load, the ad is stored, given listeners and shown through
        // showVideoAd, before the success report. Errors report result 0 with code and message,
        // and close the view.
        LogUtils.i("MainAd", "loadToutiaoFullVideoAd");
        AdControllerInfo.DetailBean detail = info.getData();
        if (detail != null) {
            //广告请求
            AdRequestParam adRequestParam = new AdRequestParam();
            adRequestParam.setAppId(detail.getAppId());
            adRequestParam.setAdvertId(detail.getAdvertId());

            LogUtils.i("MainAd", "loadToutiaoFullVideoAd getAppId " + adRequestParam.getAppId() + " getAdsId " + adRequestParam.getAdvertId());

            new ToutiaoFullScreenAdRequest(adRequestParam, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    LogUtils.e("MainAd", "FullVideoAd loadToutiaoFullVideoAd onError" + code + "--" + message);
                    if (mRootView != null) {
                        mRootView.onVideoError();
                        mRootView.onVideoAdClose();
                    }
                    AdReportUtils.getInstance().reportAdResponse(info, 0, code + "_" + message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    LogUtils.i("MainAd", "Toutiao FullVideoAd loaded");
                    // The callback parameter has the same name as the field, so the field is
                    // written through AdRewardPresenter.this. A null ad still clears the field.
                    AdRewardPresenter.this.ttFullScreenVideoAd = ttFullScreenVideoAd;

                    // Only a non-null ad gets listeners, a show attempt and a success report.
                    if (ttFullScreenVideoAd != null) {
                        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdShow() {
                                LogUtils.i("MainAd", "Toutiao FullVideoAd show");
                                if (mRootView != null) {
                                    // On show, this format tells the view reportAdShow rather than
                                    // onVideoStart.
                                    mRootView.reportAdShow();
                                }
                                AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                            }

                            @Override
                            public void onAdVideoBarClick() {
                                LogUtils.i("MainAd", "FullVideoAd bar click");
                                AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                            }

                            @Override
                            public void onAdClose() {
                                LogUtils.i("MainAd", "Toutiao FullVideoAd close");
                                if (mRootView != null) {
                                    // Closing is passed on as completion followed by close, the
                                    // same pair the GDT full-screen ad sends from onADClosed.
                                    mRootView.onVideoComplete();
                                    mRootView.onVideoAdClose();
                                }

                            }

                            @Override
                            public void onVideoComplete() {
                                LogUtils.i("MainAd", "Toutiao FullVideoAd complete");
                                mModel.checkAdCode(detail.getAdvertSeatCode());
                                if (mRootView != null) {
                                    mRootView.onVideoComplete();
                                }
                            }


                            @Override
                            public void onSkippedVideo() {
                                // A skip calls checkAdCode just as completion does, and then tells
                                // the view onVideoSkip.
                                mModel.checkAdCode(detail.getAdvertSeatCode());
                                if (mRootView != null) {
                                    mRootView.onVideoSkip();
                                }
                                LogUtils.i("MainAd", "Toutiao FullVideoAd skipped");
                            }
                        });

                        ttFullScreenVideoAd.setDownloadListener(new TTAppDownloadListener() {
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

                        showVideoAd(detail.getAdvertSeatCode(), detail.getAdvertId());
                        AdReportUtils.getInstance().reportAdResponse(info, 1, null);
                    }
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                }
            }).requestAd();

            //上报广告请求
            AdReportUtils.getInstance().reportAdRequest(info);
        }
    }

    // 加载快手激励视频
    private void loadKsRewardVideoAd(AdControllerInfo info) {

        //广告请求
        final AdControllerInfo.DetailBean adControllerInfoData = info.getData();
        // Requests Kuaishou reward ads for the configured advert id. The returned list is scanned
        // for the first non-null ad whose isAdEnable is true. That ad goes into ksRewardVideoAd,
        // gets its listener and is shown through showVideoAd.
        if (adControllerInfoData != null) {
            final AdRequestParam adRequestParam = new AdRequestParam();
            adRequestParam.setAppId(adControllerInfoData.getAppId());
            adRequestParam.setAdvertId(adControllerInfoData.getAdvertId());

            // The advert id is parsed as a long for KsScene. A non-numeric id throws
            // NumberFormatException here, outside the try below.
            KsScene scene = new KsScene.Builder(Long.parseLong(adRequestParam.getAdvertId())).build();
            try {
                // The request report sits inside the try, so it is made just before the load call.
                AdReportUtils.getInstance().reportAdRequest(info);
                KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtils.e("MainAd", "ks_reward  onError " + msg + " --" + code);

                        if (mRootView != null) {
                            mRootView.onVideoError();
                            mRootView.onVideoAdClose();
                        }
                        AdReportUtils.getInstance().reportAdResponse(info, 0, code + "_" + msg);
                    }

                    @Override
                    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {

                        // A null list reports result 0 and returns without calling the view.
                        if (adList == null) {
                            AdReportUtils.getInstance().reportAdResponse(info, 0, "adList == null");
                            Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-686-" + adList);
                            return;
                        }

                        if (mRootView != null) {
                            // When the activity is already finishing, the loaded ads are dropped:
                            // nothing is stored, reported or shown.
                            if (mRootView.getActivity().isFinishing()) {
                                Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-788-" + "time_out");
                                return;
                            }
                        }

                        boolean ks_ivata_state = false;
                        // An empty list skips both the report and the loop, so ks_ivata_state
                        // stays false and the view is closed below. Example: a list of a disabled
                        // ad followed by an enabled one reports 1, then stores and shows the
                        // second ad and breaks out of the loop.
                        if (adList.size() > 0) {

                            //上报广告响应
                            AdReportUtils.getInstance().reportAdResponse(info, 1, null);

                            for (KsRewardVideoAd ksRewardVideoAd : adList) {
                                if (ksRewardVideoAd != null && ksRewardVideoAd.isAdEnable()) {
                                    ks_ivata_state = true;

                                    AdRewardPresenter.this.ksRewardVideoAd = ksRewardVideoAd;
                                    ksRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                                        @Override
                                        public void onAdClicked() {
                                            LogUtils.i("MainAd", "ks_reward  onAdClicked");

                                            //上报广告点击
                                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                                        }

                                        @Override
                                        public void onPageDismiss() {
                                            if (mRootView != null) {
                                                mRootView.onVideoAdClose();
                                            }
                                            LogUtils.i("MainAd", "ks_reward  rewardVideoAd close");
                                        }

                                        @Override
                                        public void onVideoPlayError(int code, int extra) {
                                            LogUtils.e("MainAd", "ks_reward  onError " + code + " --" + extra);
                                            if (mRootView != null) {
                                                mRootView.onVideoError();
                                                mRootView.onVideoAdClose();
                                            }
                                        }

                                        @Override
                                        public void onVideoSkipToEnd(long duration) {
                                            if (mRootView != null) {
                                                // A skip to the end only tells the view onVideoSkip.
                                                // For this reward ad, checkAdCode runs from
                                                // onVideoPlayEnd.
                                                mRootView.onVideoSkip();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayEnd() {
                                            LogUtils.i("MainAd", "presenter onVideoPlayEnd  ----  -- ");
                                            mModel.checkAdCode(adControllerInfoData.getAdvertSeatCode());
                                            if (mRootView != null) {
                                                mRootView.onVideoComplete();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayStart() {
                                            LogUtils.i("MainAd", "ks_reward  rewardVideoAd show");

                                            //上报广告曝光
                                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                                            if (mRootView != null) {
                                                mRootView.onVideoStart();
                                            }
                                            videoStarted = true;
                                        }

                                        @Override
                                        public void onRewardVerify() {
                                            LogUtils.i("MainAd", "ks_reward  onRewardVerify");
                                        }

                                        @Override
                                        public void onExtraRewardVerify(int rewardAmount) {
                                            LogUtils.i("MainAd", "ks_reward  onExtraRewardVerify");
                                        }

                                        @Override
                                        public void onRewardStepVerify(int times, int extra) {
                                            LogUtils.i("MainAd", "ks_reward  onRewardStepVerify");
                                        }
                                    });

                                    showVideoAd(adControllerInfoData.getAdvertSeatCode(), adControllerInfoData.getAdvertId());

                                    break;
                                }
                            }
                        }
                        // The flag is still false after an empty list or a list without an enabled
                        // ad, and either way the view is closed.
                        if (!ks_ivata_state) {
                            if (mRootView != null) {
                                LogUtils.e("MainAd", "ks_reward  onRewardVideoAdLoad  -- no ad enable");
                                mRootView.onVideoAdClose();
                            }
                        }
                    }

                    @Override
                    public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> adList) {

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // 加载快手全屏视频
    private void loadKsFullVideoAd(AdControllerInfo info) {
        // Requests Kuaishou full-screen ads and handles the list the same way as
        // loadKsRewardVideoAd, storing the first enabled ad in ksFullScreenVideoAd and showing it
        // through showVideoAd. Here the request report comes before the try. Parsing the advert id
        // can throw NumberFormatException before either of them.
        LogUtils.i("MainAd", "loadKSFullVideoAd");

        //广告请求
        final AdControllerInfo.DetailBean adControllerInfoData = info.getData();
        if (adControllerInfoData != null) {
            final AdRequestParam adRequestParam = new AdRequestParam();
            adRequestParam.setAppId(adControllerInfoData.getAppId());
            adRequestParam.setAdvertId(adControllerInfoData.getAdvertId());

            LogUtils.i("MainAd", "loadKSFullVideoAd getAppId " + adRequestParam.getAppId() + " getAdsId " + adRequestParam.getAdvertId());

            KsScene scene = new KsScene.Builder(Long.parseLong(adRequestParam.getAdvertId())).build();

            //上报广告请求
            AdReportUtils.getInstance().reportAdRequest(info);

            try {
                KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        LogUtils.e("MainAd", "FullVideoAd loadKSFullVideoAd onError" + s + "--" + i);

                        if (mRootView != null) {
                            mRootView.onVideoError();
                            mRootView.onVideoAdClose();
                        }
                        AdReportUtils.getInstance().reportAdResponse(info, 0, i + "_" + s);
                    }

                    @Override
                    public void onFullScreenVideoResult(@Nullable List<KsFullScreenVideoAd> list) {

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {


                        if (adList == null) {

                            Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onRewardVideoAdLoad-adList == null-");
                            AdReportUtils.getInstance().reportAdResponse(info, 0, "adList == null");
                            return;
                        }

                        if (mRootView != null) {
                            // As in the reward loader, a finishing activity drops the list without
                            // storing, reporting or showing anything.
                            if (mRootView.getActivity().isFinishing()) {
                                Logger.i(Logger.TAG, Logger.ZYTAG, "RewardOrFullVideoAdPresenter-onFullScreenVideoAdLoad-isFinishing");
                                return;
                            }
                        }

                        boolean ks_ivata_state_full = false;
                        if (adList.size() > 0) {

                            AdReportUtils.getInstance().reportAdResponse(info, 1, null);

                            // The loop keeps only the first non-null enabled ad, and it breaks
                            // right after calling showVideoAd.
                            for (KsFullScreenVideoAd ksFullScreenVideoAd : adList) {
                                if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable()) {
                                    ks_ivata_state_full = true;
                                    AdRewardPresenter.this.ksFullScreenVideoAd = ksFullScreenVideoAd;

                                    ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                                        @Override
                                        public void onAdClicked() {
                                            //上报广告点击
                                            AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                                            LogUtils.i("MainAd", " ks_onAdClicked RewardOrFullVideoAdPresenter click");
                                        }

                                        @Override
                                        public void onPageDismiss() {
                                            LogUtils.i("MainAd", "ks RewardOrFullVideoAdPresenter onPageDismiss");
                                            if (mRootView != null) {
                                                mRootView.onVideoAdClose();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayStart() {
                                            LogUtils.i("MainAd", "ks onVideoPlayStart show");
                                            //上报广告曝光
                                            AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                                            if (mRootView != null) {
                                                // Play start reports exposure and tells the view
                                                // onVideoStart. Unlike the Kuaishou reward ad, it
                                                // does not set videoStarted.
                                                mRootView.onVideoStart();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayEnd() {
                                            LogUtils.i("MainAd", "ks onVideoPlayEnd complete");
                                            mModel.checkAdCode(adControllerInfoData.getAdvertSeatCode());
                                            if (mRootView != null) {
                                                mRootView.onVideoComplete();
                                            }
                                        }

                                        @Override
                                        public void onVideoPlayError(int i, int i1) {
                                            LogUtils.i("MainAd", "ks onVideoPlayError ---");
                                            if (mRootView != null) {
                                                mRootView.onVideoError();
                                                mRootView.onVideoAdClose();
                                            }
                                        }

                                        @Override
                                        public void onSkippedVideo() {
                                            // Unlike the Kuaishou reward ad, a skip here calls
                                            // checkAdCode as well as telling the view onVideoSkip.
                                            mModel.checkAdCode(adControllerInfoData.getAdvertSeatCode());
                                            if (mRootView != null) {
                                                mRootView.onVideoSkip();
                                            }
                                            LogUtils.i("MainAd", "ks onSkippedVideo close");
                                        }
                                    });

                                    showVideoAd(info.getData().getAdvertSeatCode(), info.getData().getAdvertId());

                                    break;
                                }
                            }
                        }

                        // With no enabled ad found, or an empty list, the view is closed.
                        if (!ks_ivata_state_full) {
                            LogUtils.e("MainAd", "ks_full  onRewardVideoAdLoad  -- no ad enable");
                            if (mRootView != null) {
                                mRootView.onVideoAdClose();
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
