/*
 * Shows a reward or full-screen video ad on a full-screen page and reports the outcome. initData
 * reads the ad code and the source tags from the Intent. It then starts a timer that finishes the
 * page, and asks the presenter for the ad unless AdCacheManager refuses a new request for a cached
 * code. The RewardView callbacks follow the ad. onVideoStart hides the loading view, onVideoShow
 * stops the timer, and onVideoComplete or onVideoSkip grants the reward once. onVideoAdClose posts
 * an AdRewardEvent and a tint message, then finishes. rewardGranted, resumeNeeded and the Handler
 * are shared between these callbacks and the lifecycle methods.
 */
package com.garmedex.frame.app.ad.reward;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.adconfig.AdReportHelper;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.mvp.IView;
import com.garmedex.armscomponent.commonres.animation.LoadingAnimationHelper;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.frame.app.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/frame/RewardOrFullVideoAdActivity")
public class RewardOrFullVideoAdActivity extends BaseActivity<AdRewardPresenter> implements RewardView {


    private Handler handler;
    private LottieAnimationView loadingAnimView;
    private RelativeLayout loadingLayout;
    private ViewGroup adContainer;

    /**
     * Filled in handleIntentExtras, and each can become null when its extra is missing. comeFrom
     * and pageFrom go into the reports and choose the tint type.
     */
    String adCode = "";
    String comeFrom = "";
    String pageFrom = "";
    /**
     * Both stay true unless the Intent carries extras that override them. requestConfig is passed
     * to the presenter, and showLoadingAnim decides whether a successful request shows the loading
     * layout.
     */
    boolean requestConfig = true;
    boolean showLoadingAnim = true;
    /**
     * Set by the first call to onVideoComplete or onVideoSkip, so the reward is reported at most
     * once. onVideoAdClose reads it to choose the finish event or the fail event.
     */
    boolean rewardGranted = false;
    AtomicBoolean closeFlag = new AtomicBoolean(false);

    private Disposable timeoutDisposable;
    View adView;
    /**
     * Set in onStop and cleared in initData and onVideoAdClose. While it is true, onResume closes
     * the page after a delay.
     */
    private boolean resumeNeeded = false;

    private void initLoadingAnimation() {
        loadingAnimView = findViewById(R.id.animation_view);
        // Restarting from onAnimationEnd keeps the animation running until onVideoStart cancels
        // it.
        loadingAnimView.addAnimatorListener(new Animator.AnimatorListener() {// 设置无限循环
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                LoadingAnimationHelper.playAnimation(RewardOrFullVideoAdActivity.this,loadingAnimView,
                        "loading_lottie.json");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        LoadingAnimationHelper.playAnimation(this,loadingAnimView,
                "loading_lottie.json");
    }

    /**
     * Starts at 1. The first chain checks pageFrom and then comeFrom, so a matching pageFrom wins.
     * The second chain checks pageFrom again and replaces any earlier value; for example, pageFrom
     * vip_pop_comefrom_pagefunc_video_delete with comeFrom vip_pop_comefrome_changeicon gives 7
     * and then 9. Calling equals on the literal keeps null tags from throwing.
     */
    private void sendSafeboxMessage() {

        int tintType = 1;

        if("vip_pop_comefrom_pagefunc_restore".equals(pageFrom)){
            tintType = 2;
        }else if("vip_pop_comefrom_pagefunc_delete".equals(pageFrom)){
            tintType = 3;
        }else if("unlock_ccomefrom_calsetting".equals(comeFrom)){
            tintType = 4;
        }else if("unlock_comefrome_pic_home_delete_func".equals(comeFrom)){
            tintType = 5;
        }else if("unlock_comefraom_pic_restore".equals(comeFrom)){
            tintType = 6;
        }else if("vip_pop_comefrome_changeicon".equals(comeFrom)){
            tintType = 7;
        }

        if("vip_pop_comefrom_pagefunc_video_restore".equals(pageFrom)){
            tintType = 8;
        }else if("vip_pop_comefrom_pagefunc_video_delete".equals(pageFrom)){
            tintType = 9;
        }

        EventBusManager.getInstance().post(new EventMessage(tintType), "safebox_video_success_message");
    }

    // Closes the page if no ad has been shown within five seconds.
    @SuppressLint("AutoDispose")
    private void startTimeOutCount() {

        // Emits 0 to 4 one second apart, starting at once, and logs 5, 4, 3, 2, 1. observeOn moves
        // the callbacks to the main thread, so the finish() on completion runs there. Disposing
        // before completion stops it.
        timeoutDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    LogUtils.i("MainAd", "startTimeOutCount: " + (5 - aLong));
                }).doOnComplete(() -> {

                    finish();
                }).subscribe();
    }

    /**
     * Does nothing when there is no timer or it is already disposed. Nulling the field lets later
     * calls skip the work.
     */
    private void cancelTimeOutCount() {

        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

    private void handleIntentExtras() {

        if (getIntent() != null) {
            adCode = getIntent().getStringExtra("key_for_full_code");
            comeFrom = getIntent().getStringExtra(AdKeys.publicKeyToFullCodeFrom);
            pageFrom = getIntent().getStringExtra("pageFromFunc");

            LogUtils.i("MainAd", "PicRewadOrFullVideoAdActivity useWhichCode2FetchAd adCodeExtra " + adCode);

            if (getIntent().getExtras() != null) {
                requestConfig = getIntent().getExtras().getBoolean("reward_video_requestConfig", true);
                showLoadingAnim = getIntent().getExtras().getBoolean("reward_video_showLoadingAnim", true);
            }
        }

        // A null or empty code finishes the page without any request or report.
        if (TextUtils.isEmpty(adCode)) {

            finish();
        } else {
            AdControllerInfo adControllerInfo = AdCacheManager.getInstance().getAdControllerInfo(adCode);
            // A code with no cached entry, or an entry without data, always triggers a request. A
            // cached code triggers one only while AdCacheManager allows it.
            if (adControllerInfo == null || adControllerInfo.getData() == null) {
                mPresenter.requestVideoAd(adCode, requestConfig);
            } else {
                if (AdCacheManager.getInstance().isRequestAllowed((adCode))) {
                    mPresenter.requestVideoAd(adCode, requestConfig);
                } else {
                    // Stopping the timer keeps its completion from calling finish() again on a
                    // page that is already closing.
                    cancelTimeOutCount();
                    finish();
                }
            }
        }



    }

    @Override
    public void reportAdShow() {
        AdReportHelper.reportEvent(AdReportHelper.TYPE_SHOW, comeFrom);
    }

    @Override
    public void closeOnError() {

        AdReportHelper.reportEvent(AdReportHelper.TYPE_ERROR, comeFrom);
        finish();
    }

    /**
     * The views and the Handler are set up before handleIntentExtras asks for the ad, because the
     * callbacks use them. The timer starts before the request, so an ad that never shows still
     * closes the page.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Paired with EventBusManager.getInstance().unregister(this) in onDestroy.
        EventBusManager.getInstance().register(this);

        ImmersionBar.with(this)

                .statusBarColor(R.color.public_black)
                .statusBarDarkFont(false, 0.2f)
                .init();

        resumeNeeded = false;

        loadingAnimView = findViewById(R.id.animation_view);

        adContainer = findViewById(R.id.ttfull_video_parent);
        loadingLayout = findViewById(R.id.loading_rylt);

        // Created without a Looper argument, so it uses the calling thread's looper. Its delayed
        // tasks are removed in onVideoAdClose and onDestroy.
        handler = new Handler();

        initLoadingAnimation();
        startTimeOutCount();
        handleIntentExtras();


    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        overridePendingTransition(0, 0);

        return R.layout.frame_activity_ad_reward;
    }

    @Override
    public void onVideoSkip() {

        LogUtils.i("MainAd", "CleanRewadOrFullVideoAdActivity---onVideoSkip ---- 202 -isReward- " + rewardGranted + " comeFrom " + comeFrom);
        // A skip also grants the reward. Whichever of onVideoSkip or onVideoComplete comes first
        // sets the flag and reports; later calls do nothing.
        if (rewardGranted == false) {
            rewardGranted = true;
            AdReportHelper.reportReward(comeFrom, pageFrom);
        }
    }

    @Override
    public void onVideoShow() {

        LogUtils.i("MainAd", "showVideoAd:  stopTimeOutCount");
        // The ad is on screen, so the timer must no longer close the page.
        cancelTimeOutCount();

        // After 200 ms, this empties adContainer and turns its background black. onVideoAdClose
        // and onDestroy drop the task if it has not yet run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.clearAnimation();
                }

                if (adContainer != null) {
                    adContainer.removeAllViews();
                    adContainer.setBackgroundColor(Color.BLACK);
                }
            }
        }, 200);
    }


    @Override
    public void onVideoAdClose() {

        // Clearing this first stops a pending 500 ms task from onResume from calling
        // onVideoAdClose a second time.
        resumeNeeded = false;

        LogUtils.i("MainAd", "CleanRewadOrFullVideoAdActivity---onVideoAdClose ---- 202 -- ");

        handler.removeCallbacksAndMessages(null);

        AdRewardEvent rewardEvent;
        if (rewardGranted) {
            rewardEvent = new AdRewardEvent("ad_rewad_video_finish", new Intent());

        } else {
            rewardEvent = new AdRewardEvent("ad_rewad_video_fail", new Intent());
        }
        rewardEvent.setComeFrom(comeFrom);

        EventBusManager.getInstance().post(rewardEvent);

        // Sent whether or not the reward was granted.
        sendSafeboxMessage();

        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * requestWindowFeature only takes effect before the content view is installed, so both window
     * calls come before super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {

        LogUtils.i("MainAd", "CleanRewadOrFullVideoAdActivity---onDestroy ---- 147 -- ");
        // Drops every pending task, so none touches views after destroy. The bus registration made
        // in initData is released here.
        handler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.clearAnimation();
        }

        EventBusManager.getInstance().unregister(this);

        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only clears the ad view's animation, and the key still goes on to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下键盘上返回按钮
            if (adView != null) {
                adView.clearAnimation();
            }

        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onResume() {

        super.onResume();

        // Runs on every resume, including the first one.
        mPresenter.reshowVideo();

        // Coming back after the page was stopped is handled as the ad being closed.
        if (resumeNeeded) {
            if (!isFinishing()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because onVideoAdClose may have cleared the flag during
                        // the 500 ms delay.
                        if (resumeNeeded) {
                            onVideoAdClose();
                        }

                    }
                }, 500);

            }
        }

    }

    @Override
    protected void onStop() {

        super.onStop();
        // Leaving the page marks it for closing on return. The timer stops here, so it cannot
        // finish the page while the page is in the background.
        resumeNeeded = true;
        if (adView != null) {
            adView.clearAnimation();
        }

        cancelTimeOutCount();

    }

    @Override
    public void onVideoComplete() {

        LogUtils.i("MainAd", "CleanRewadOrFullVideoAdActivity---onVideoComplete -解锁成功--- 202 -isReward- " + rewardGranted);
        if (!rewardGranted) {
            rewardGranted = true;
            AdReportHelper.reportReward(comeFrom, pageFrom);
        }
    }

    @Override
    public void onVideoError() {
        AdReportHelper.reportEvent(AdReportHelper.TYPE_ERROR, comeFrom);
    }

    @Override
    public void onVideoStart() {
        // Reports a show, as reportAdShow does, then removes the loading view and stops the
        // looping animation.
        AdReportHelper.reportEvent(AdReportHelper.TYPE_SHOW, comeFrom);
        loadingLayout.setVisibility(View.GONE);
        loadingAnimView.cancelAnimation();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAdRewardComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }



    @Override
    public void showMessage(@NonNull String message) {
        if (!TextUtils.isEmpty(message)) {
            // Only ad_success_notice does anything: it shows the loading layout unless the Intent
            // turned showLoadingAnim off. TextUtils.isEmpty also covers null.
            if ("ad_success_notice".equals(message)) {
                LogUtils.i("MainAd", "AD_REQUEST_SUCCESS:  " + message);

                if (showLoadingAnim) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void hideLoading() {

        RewardView.super.hideLoading();
    }

    @Override
    public void showLoading() {

        RewardView.super.showLoading();
    }
}
