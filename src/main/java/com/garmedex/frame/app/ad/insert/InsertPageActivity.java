/*
 * Shows an ad page for the ad code passed in the intent and closes itself once the ad ends, fails
 * or times out. initData reads the code and the requestConfig flag and starts a countdown that
 * finishes the page. It then asks the injected presenter to load the ad config, or finishes at
 * once when a cached config forbids another request. The presenter replies through
 * failToFetchConfigInfo, which finishes, or showConfigInfo, which cancels the countdown and hands
 * pageLayout to AdRequestDispatcher, whose callbacks finish the page, open the self-ad page or
 * show a cached insert ad.
 */
package com.garmedex.frame.app.ad.insert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.AdRequestDispatcher;
import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.seldeno.adlibrary.listener.AdLoadListener;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/frame/InsertPageActivity")
public class InsertPageActivity extends BaseActivity<InsertPagePresenter> implements InsertPageViewContract {


    /**
     * Read from the key_for_insert_code extra in initData and null when that extra is absent. It
     * keys the cache checks and the config request, and every log line repeats it.
     */
    String adCode;

    private RelativeLayout pageLayout;
    private LinearLayout headLayout,centerLayout;
    private FrameLayout adVideoContainer;
    private TextView adButton, adTitle, adDesc;
    private ImageView adLogo, adPic;
    private RCShimmerLayout shimmerLayout;
    private MediaView mediaView;

    private NativeAdContainer nativeAdContainer;

    private Disposable timeoutDisposable;

    /**
     * Cancelling stops the countdown's finish from firing later. The field is then cleared, so a
     * second call does nothing. A countdown that has already completed is left as it is.
     */
    private void disposeTimeout() {
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    /**
     * fromSide only labels the log line; every caller ends the same way, with finish().
     */
    private void finishWithReason(String fromSide) {
        Logger.d("MainAd", "MainAd", " InsertPageActivity sendForce " + "fromSide: " + fromSide + " adCodeExtra " + adCode);
        finish();
    }

    @SuppressLint("AutoDispose")
    private void startTimeoutCount() {

        // intervalRange emits 0 to 4, the first at once and then one per second. The log therefore
        // counts 5, 4, 3, 2, 1, and doOnComplete finishes the page about four seconds after start,
        // on the main thread because of observeOn.
        timeoutDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(count -> LogUtils.i("MainAd", "startTimeOutCount: " + (5 - count)))
                .doOnComplete(this::finish)
                .subscribe();
    }

    @Override
    public void failToFetchConfigInfo(String errorMsg) {
        // Without config no ad can be requested, so the countdown is cancelled and the page closes
        // straight away.
        disposeTimeout();
        finishWithReason("failToFetchConfigInfo");
    }

    /**
     * Defaults to true and stays true unless the insert_ad_requestconfig extra says otherwise. It
     * is passed unchanged to loadAdConfig.
     */
    boolean requestConfig = true;
	
	@Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_transparent).statusBarDarkFont(true, 0.2f).init();
        return R.layout.frame_activity_insert_page_ad; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }
	
	@Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            adCode = getIntent().getStringExtra("key_for_insert_code");
            LogUtils.i("MainAd", "InsertPageActivity initData adCodeExtra " + adCode);

            if (getIntent().getExtras() != null) {
                requestConfig = getIntent().getExtras().getBoolean("insert_ad_requestconfig", true);
            }
        }

        // pageLayout is the only one of these views passed on, as the container given to
        // AdRequestDispatcher in showConfigInfo.
        pageLayout = findViewById(R.id.rl_page_all);

        adVideoContainer = (FrameLayout) findViewById(R.id.clean_recommend_tt_video_frly);
        adButton = (TextView) findViewById(R.id.tv_ad_btn);
        adTitle = (TextView) findViewById(R.id.tv_ad_title);
        adDesc = (TextView) findViewById(R.id.tv_ad_desc);
        adLogo = (ImageView) findViewById(R.id.iv_ad_logo);
        adPic = (ImageView) findViewById(R.id.iv_ad_pic);
        shimmerLayout = findViewById(R.id.sl_anim);
        mediaView = findViewById(R.id.gdt_media_view);

        headLayout = (LinearLayout) findViewById(R.id.head_layout);

        centerLayout = (LinearLayout) findViewById(R.id.center_layout);

        nativeAdContainer = findViewById(R.id.native_ad_container);

        // The countdown starts before any request, so the page still closes if neither presenter
        // callback arrives. showConfigInfo cancels it once config does arrive.
        startTimeoutCount();

        // Three cases. With no cached config, or with a cached config where isRequestAllowed is
        // true, the config is loaded. With a cached config that is not allowed, the countdown is
        // cancelled and the page finishes without a request.
        AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode);

        //主页广告缓存了
        if (adControllerInfo != null && adControllerInfo.getData() != null) {

            //该广告位允许再次请求广告
            if (AdCacheManager.getInstance().isRequestAllowed(adCode)) {
                mPresenter.loadAdConfig(adCode, requestConfig);
            } else {
                //不应该再进行广告请求加载 直接finish
                disposeTimeout();
                finish();
            }

        } else {
            mPresenter.loadAdConfig(adCode, requestConfig);
        }
    }
	
	@Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection into this activity supplies the mPresenter that initData calls.
        InsertPageComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    TTNativeExpressAd expressAd;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showConfigInfo(AdControllerInfo adControllerInfo, String adCode) {

        // The countdown is cancelled before the null check, so from here only the ad callbacks
        // below close the page. With null data the method returns without finishing.
        disposeTimeout();

        if (adControllerInfo == null || adControllerInfo.getData() == null) {
            return;
        }
        // The request is built from fields of the config data, in the order create takes them. The
        // second argument is the fixed value 4.
        AdRequestParam adRequestParam = AdRequestParam.create(adControllerInfo.getData().getAdvertSource(),
                4,
                adControllerInfo.getData().getId(),
                adControllerInfo.getData().getAppId(),
                adControllerInfo.getData().getAdvertId(),
                adControllerInfo.getData().getAdvertSeatCode(),
                adControllerInfo.getData().getAdvertNumber(),
                adControllerInfo.getData().getAdvertType(),
                adControllerInfo.getData().getRequestLimitNum());


        Logger.d("MainAd", "MainAd", "InsertPageActivity-showConfigInfo--" + "获取网络广告配置---info-" + adRequestParam +"  adCode " + adCode);


        // Only the AdRequestCallback methods close the page. The AdLoadListener methods only log.
        AdRequestDispatcher.getInstance().mainAdRequest(adRequestParam, adControllerInfo,pageLayout, new AdRequestCallback() {
            @Override
            public void adDismissHideView(final AdControllerInfo adInfo) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adDismissHideView--adCodeExtra = " + InsertPageActivity.this.adCode);
                finishWithReason("showConfigInfo_adDismissHideView");
            }

            @Override
            public void adFailToView(final AdControllerInfo adInfo) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adFailToView--adCodeExtra = " + InsertPageActivity.this.adCode);
                finishWithReason("showConfigInfo_adFailToView");
            }

            @Override
            public void adShowToView(final AdControllerInfo adInfo, Object adV) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adShowToView--adCodeExtra = " + InsertPageActivity.this.adCode);

                // Runs the choice on the UI thread, because it navigates and finishes.
                // runOnUiThread runs it at once when already there and otherwise posts it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Advert type 2 is handled as an insert ad. Source 1 opens the self-ad
                        // page with the package list and closes this one, while any other source,
                        // say 3, shows the cached insert ad and leaves this page open. Any type
                        // other than 2 just closes the page.
                        if (adInfo.getData().getAdvertType() == 2){
                            if (adInfo.getData().getAdvertSource() == 1) {
                                {
                                    ARouter.getInstance().build("/frame/SelfInsertAdActivity")
                                            .withString("key_for_insert_self_ad_pkg", adInfo.getData().getAdvertSelfAdPkgs())
                                            .navigation(InsertPageActivity.this);

                                    finishWithReason("showConfigInfo_selfAd_insert_type");
                                }

                            }else {
                                AdCacheManager.getInstance().showInsertAd(adInfo.getData().getAdvertSeatCode(), adInfo.getData().getAdvertId());
                            }
                        }else {

                            finishWithReason("showConfigInfo_not_insert_type");
                        }
                    }
                });
            }

            @Override
            public void onPrivacyClick(String adCodeExtra) {
                // Only logs, using the activity's adCode rather than the argument, and the page
                // stays open.
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adPrivacyClick--adCodeExtra = " + InsertPageActivity.this.adCode);
            }

            @Override
            public void adLoadToView(final AdControllerInfo adInfo, Object adV) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adLoaded--adCodeExtra = " + InsertPageActivity.this.adCode);
            }

            @Override
            public void adClick(AdControllerInfo adInfo) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adClick--adCodeExtra = " + InsertPageActivity.this.adCode);

                //广告来源不是15时 点击后finish

                if (adInfo.getData().getAdvertSource() != 15) {
                    finishWithReason("showConfigInfo_adClick");
                }

            }

            @Override
            public void adPreload(AdControllerInfo adInfo, Object adV) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-adPreload--adCodeExtra = " + InsertPageActivity.this.adCode);
            }
        }, new AdLoadListener() {
            @Override
            public void request(AdRequestParam adParam) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-request--adParam = " + adParam);
            }

            @Override
            public void success(AdRequestParam adParam, int loadType) {
                Logger.d("MainAd", "MainAd", "InsertPageActivity-success--adParam = " + adParam);
            }

            @Override
            public void fail(AdRequestParam adParam, String msg) {
                // Only logs. In this class, only adFailToView closes the page on failure.
                Logger.d("MainAd", "MainAd", "InsertPageActivity-fail--adParam = " + adParam);
            }
        });

    }

    @Override
    public void onDestroy() {
        if (expressAd != null)
            expressAd.destroy();

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop means a page sent to the background, for example behind the self-ad
        // page, is not finished by the countdown. Nothing restarts the countdown on return.
        disposeTimeout();
    }
}
