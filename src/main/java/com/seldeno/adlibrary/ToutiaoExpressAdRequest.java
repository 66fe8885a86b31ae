/*
 * Loads template ads through the ad SDK for one set of request parameters, sized to the screen
 * width, and caches each returned ad as an AdItem. requestAd builds an AdSlot and starts the
 * asynchronous load. It then records and reports the request and calls the listener's request
 * callback right away, so these normally happen before any load result. On a successful load,
 * renderExpressAds attaches interaction listeners and renders each ad. A background task then
 * wraps each ad in an AdItem, adds it to the shared adCache, tags the ad's view with it and sets
 * status to 3. Click and show events find their AdItem through that view tag.
 */
package com.seldeno.adlibrary;

import android.view.View;

import com.seldeno.adlibrary.bean.AdItem;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.request.AdRequest;
import com.seldeno.adlibrary.test.AdTestLog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DensityUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import com.seldeno.adlibrary.adconfig.AdConfigUtils;
import com.seldeno.adlibrary.adconfig.ScreenConfig;

import java.util.List;
import java.util.UUID;

/**
 * 请求头条模板广告类
 */

public class ToutiaoExpressAdRequest extends AdRequest {

    /**
     * Created once per instance and reused by every requestAd call on it.
     */
    private final TTAdNative adNative;

    public ToutiaoExpressAdRequest(AdRequestParam param) {
        super(param);
        // The loader comes from the ad manager looked up by this request's app id, so requests for
        // different app ids use different managers.
        adNative = PicDetailCallBack.getAdManager(param.getAppId()).createAdNative(CommonApplication.getAppContext());
    }

    @Override
    public void requestAd() {
        // A status of 5 makes the call a no-op: nothing is loaded, logged, reported or sent to the
        // listener.
        if (status == 5) {
            return;
        }
        LogUtils.i("MainAd", "ToutiaoExpressAdRequest requestAd  " + requestParam.getAdvertId() + " getAppId " + requestParam.getAppId() + " 广告code " + requestParam.getAdvertSeatCode());
        timber.log.Timber.tag(Logger.acan).d("ToutiaoExpressAdRequest  requestAd Utils.getScreenWidth()  : " + ScreenConfig.getWidthPx());
        // The slot's accepted width is given in dp, so the pixel width is converted first; for
        // example, 1080 px at a density of 3.0 gives 360 dp.
        float requestWidth = DensityUtils.px2dp(CommonApplication.getAppContext(),  ScreenConfig.getWidthPx());
        timber.log.Timber.tag(Logger.acan).d("ToutiaoExpressAdRequest  requestAd requestWidth  : " + requestWidth);
        // The ad count comes from the request parameters, so one load can return several ads, and
        // each of them is rendered and cached below.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(requestParam.getAdvertId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(requestWidth, 0f)
                .setAdCount(requestParam.getAdvertNumber())
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Status is set before the notices and listener calls, so anything they trigger
                // already sees the failed state.
                status = 4;
                LogUtils.e("MainAd", "请求头条模板广告失败: appid  " + requestParam.getAppId() + " adsid " + requestParam.getAdvertId() + "--error msg: -" + s + "--error code:" + i + " 广告code " + requestParam.getAdvertSeatCode());
                AdConfigUtils.sendNotice("ad_fail_notice", requestParam);
                AdTestLog.recordFail(requestParam);
                // The report joins code and message with an underscore, for example 40016 and "x"
                // become "40016_x", while the listener below receives "40016---x".
                AdReportUtils.getInstance().reportAdResponse(requestParam, 0, i+"_"+s);

                if (adLoadListener != null) {
                    adLoadListener.fail(requestParam, i + "---" + s);
                }
                // SDK 需要重新初始化
                if (i == 40016) {
                    try {
                        // Both callbacks are empty and any Throwable is swallowed, so this request
                        // stays failed and the caller has to call requestAd again to retry.
                        PicDetailCallBack.initSdk(CommonApplication.getAppContext(), requestParam.getAppId(), new PicDetailCallBack.ResultCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    } catch (Throwable throwable) {
                    }
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null list and an empty list are handled the same way: status 4, a fail notice
                // and a response report with code 0. The listener's success callback is then
                // called with a count of 0, not its fail callback.
                if (ads == null || ads.size() == 0) {
                    status = 4;
                    if (adLoadListener != null) {
                        adLoadListener.success(requestParam, 0);
                    }
                    AdConfigUtils.sendNotice("ad_fail_notice", requestParam);
                    LogUtils.e("MainAd", "请求头条模板广告失败:  " + requestParam.getAdvertSeatCode() + requestParam.getAdvertId() + "--返回条数为0" + " - 广告code " + requestParam.getAdvertSeatCode());
                    AdReportUtils.getInstance().reportAdResponse(requestParam, 0, "ads == null || ads.size() == 0");
                    return;
                }
                //请求到广告后渲染
                LogUtils.i("MainAd", "请求头条模板广告成功:  " + requestParam.getAdvertId() + "  广告条数：  " + ads.size() + " 广告code " + requestParam.getAdvertSeatCode());
                // Rendering starts on the callback thread, but the view tags are set later on a
                // background thread. A click or show that arrives before tagging finds no AdItem,
                // so it is only reported.
                renderExpressAds(ads);

                AdReportUtils.getInstance().reportAdResponse(requestParam, 1, null);

                //缓存广告并把广告数据标记到模板view上
                ThreadPool.executeNormalTask(new Runnable() {
                    @Override
                    public void run() {
                        // One timestamp is shared by every item in this batch and is also saved as
                        // the last request time.
                        long currentTimeMillis = System.currentTimeMillis();
                        for (TTNativeExpressAd ad : ads) {
                            AdItem item = new AdItem(requestParam);
                            item.setId(UUID.randomUUID().toString());
                            item.setExtra("");
                            item.setCreateTime(currentTimeMillis);
                            item.setAd(ad);
                            // adCache is inherited state, so items added here are visible to any
                            // code that reads the base class cache.
                            adCache.add(item);
                            if (ad.getExpressAdView() != null) {
                                // The tag is the only link from the SDK's view callbacks back to
                                // the AdItem and its listener.
                                ad.getExpressAdView().setTag(item);
                            }
                        }
                        // Status changes only after every ad is cached and tagged, so the whole
                        // batch is in adCache by the time it reads 3.
                        status = 3;
                        AdConfigUtils.sendNotice("ad_success_notice", requestParam);
                        LogUtils.i("MainAd", "头条模板:  RxBus  " + requestParam.getAdvertId() + " 广告code " + requestParam.getAdvertSeatCode());
                        // The time is stored per advert id under "key_ad_request_time_" plus that
                        // id, so each ad slot keeps its own last-success time.
                        PrefsUtil.getInstance().putLong("key_ad_request_time_" + requestParam.getAdvertId(), currentTimeMillis);
                        AdTestLog.recordSuccess(requestParam, ads.size());
                        if (adLoadListener != null) {
                            adLoadListener.success(requestParam, ads.size());
                        }
                    }
                });
            }
        });

        // These lines run right after the load is started and do not wait for either load
        // callback.
        AdTestLog.recordRequest(requestParam);
        AdReportUtils.getInstance().reportAdRequest(requestParam);

        if (adLoadListener != null) {
            adLoadListener.request(requestParam);
        }
    }

    /**
     * Gives each ad its own listener that reports against this request's parameters, then renders
     * it. Render results arrive later through onRenderSuccess or onRenderFail.
     */
    private void renderExpressAds(List<TTNativeExpressAd> ads) {
        for (final TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    LogUtils.i("MainAd", "头条模板广告被点击");
                    Logger.d("MainAd", "MainAd", "头条模板广告被点击");
                    AdReportUtils.getInstance().reportAdClick(requestParam, null, null, null);

                    // The click is always reported; the item's own listener is called only when
                    // the view carries an AdItem tag whose listener is set.
                    Object tag = view.getTag();
                    if (tag instanceof AdItem) {
                        AdItem item = (AdItem) tag;
                        LogUtils.i("MainAd", "头条模板广告被点击" + item.getId());
                        if (item.getListener() != null) {
                            item.getListener().onAdClick();
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    LogUtils.i("MainAd", "头条模板广告展示");
                    Logger.d("MainAd", "MainAd", "头条模板广告展示");
                    AdReportUtils.getInstance().reportAdExposure(requestParam, null, null, null);

                    Object tag = view.getTag();
                    if (tag instanceof AdItem) {
                        AdItem item = (AdItem) tag;
                        LogUtils.i("MainAd", "头条模板广告展示" + item.getId());
                        if (item.getListener() != null) {
                            item.getListener().onAdShow();
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A render failure records the failure and notifies the listener with
                    // "code---msg", but it leaves status unchanged and the item stays in adCache.
                    Logger.d("MainAd", "MainAd", "onRenderFail:  " + msg + " code:" + code+ "  " + requestParam.getAdvertId() + " 广告code " + requestParam.getAdvertSeatCode());
                    LogUtils.e("MainAd", "onRenderFail:  " + msg + " code:" + code + "  " + requestParam.getAdvertId() + " 广告code " + requestParam.getAdvertSeatCode());
                    AdTestLog.recordFail(requestParam);
                    if (adLoadListener != null) {
                        adLoadListener.fail(requestParam, code + "---" + msg);
                    }
                }
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Logger.d("MainAd", "MainAd", "头条模板广告渲染成功" + requestParam.getAdvertId() + " 广告code " + requestParam.getAdvertSeatCode());
                    LogUtils.i("MainAd", "头条模板广告渲染成功" + requestParam.getAdvertId() + " 广告code " + requestParam.getAdvertSeatCode());
                }
            });
            // The interaction listener is set before render is called, so render callbacks go to
            // it.
            ad.render();
        }
    }
}
