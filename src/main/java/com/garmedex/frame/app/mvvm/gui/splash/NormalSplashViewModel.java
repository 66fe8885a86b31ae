/*
 * Runs a splash screen that requests a primary ad and an optional backup ad, shows the usable one
 * with a skip countdown, then opens FrameHomeActivity. loadAdConfig fetches each seat code's
 * config, and showConfigInfo turns it into an AdRequestDispatcher request. The callbacks record
 * each seat's state in a SplashAdInfo and pass displayable objects to showPageByState. A
 * SplashHandler loop started in onCreate checks those states each tick, and shows the backup or
 * forces the jump on timeout or failure. Every exit goes through sendForceJump, where jumpSent
 * lets one jump through, and shouldJump defers it to onResume while the page is paused.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.databinding.ObservableField;

import com.seldeno.adlibrary.AdRequestDispatcher;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.bean.AdRequestParam;
import com.seldeno.adlibrary.callback.AdRequestCallback;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.listener.AdLoadListener;
import com.seldeno.adlibrary.view.AdComplianceInfoView;
import com.seldeno.adlibrary.view.DislikeDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCImageView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.SplashHandler;
import com.garmedex.armscomponent.commonsdk.hiscommon.handler.SplashMessageCallback;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.ad.templastAdView.TemplateAdViewFactory;
import com.garmedex.frame.app.ad.AdNetConfigController;
import com.garmedex.frame.app.ad.SplashAdInfo;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.open.umeng.push.UMengAgent;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NormalSplashViewModel extends BaseViewModel implements AdRequestCallback, AdConfigListener {
    /**
     * Filled by ARouter when loadAdConfig injects this object for a primary seat code. It stays
     * null until then, and loadAdConfig treats null as an open ad switch.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;
    /**
     * Also filled only by that injection. While it is null, loadAdConfig skips the config fetch
     * and forces the jump.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;
    /**
     * Loading view created for template ads in showTemplateAd and set invisible once a
     * TTNativeExpressAd reports a successful render.
     */
    @SuppressLint("StaticFieldLeak")
    private View expressAdView;
    /**
     * Pulsing animation on contentLayout started by showPageAd. sendForceJump stops it before
     * leaving the page.
     */
    HeartBeatAnimation loadingMaskHelper;
    /**
     * View references supplied by the hosting screen. Most are read with get() and no null check,
     * so they must be set before any ad is shown.
     */
    public ObservableField<AdComplianceInfoView> adComplianceView = new ObservableField<>();
    public ObservableField<RelativeLayout> picContainer = new ObservableField<>();
    public ObservableField<RCImageView> picImage = new ObservableField<>();
    public ObservableField<MediaView> videoView = new ObservableField<>();
    public ObservableField<TextView> skipText = new ObservableField<>();
    public ObservableField<TextView> actionText = new ObservableField<>();
    public ObservableField<TextView> titleText = new ObservableField<>();
    public ObservableField<TextView> descText = new ObservableField<>();
    public ObservableField<RelativeLayout> expressContainer = new ObservableField<>();
    public ObservableField<ImageView> logoImage = new ObservableField<>();
    public ObservableField<ViewGroup> expressViewGroup = new ObservableField<>();
    public ObservableField<View> statusBarView= new ObservableField<>();
    public ObservableField<NativeAdContainer> adContainer = new ObservableField<>();
    public ObservableField<ImageView> gdtLogo = new ObservableField<>();
    /**
     * Values 1 and 2 select different analytics events in jumpToHome; any other value sends none.
     */
    public ObservableField<Integer> splashType = new ObservableField<>();
    /**
     * Host activity used for resources, display sizes, ad binding and starting activities.
     */
    public ObservableField<Activity> activity = new ObservableField<>();
    public ObservableField<RelativeLayout> contentLayout = new ObservableField<>();
    /**
     * Holds the first AdControllerInfo seen per seat code in showConfigInfo. The handler loop
     * reads the backup seat's entry from here when it switches to the backup ad.
     */
    private ConcurrentHashMap<String, AdControllerInfo> adInfoMap = new ConcurrentHashMap<>();

    /**
     * Elapsed-time stage of the check loop, from 0 to 3. updateInspectionProgress raises it and
     * never lowers it.
     */
    private final AtomicInteger inspectionProgress = new AtomicInteger(INIT_INSPECTION_PROGRESS);
    /**
     * Number of checkAdTimeCode messages handled. This is normally one per second, but
     * adFailToView sends extra ones.
     */
    private volatile int checkAdTimes = 0;
    /**
     * Message what values for the handler: checkAdTimeCode is a state-check tick and jumpForceCode
     * the final jump. thresholdTicks is the tick count that moves the stage to 2.
     */
    private final int checkAdTimeCode = 2;
    private final int jumpForceCode = 3;
    private final int thresholdTicks = 6;
    /**
     * Track the primary and backup seat requests. The callbacks below write adState 2 on failure
     * and 4 on show.
     */
    private SplashAdInfo protocolSplashInfo, backupSplashInfo;
    /**
     * Ad object of a non-primary seat that reported show, kept until the check loop decides to
     * display it.
     */
    private Object backupAdObject;
    /**
     * Set once the backup has been passed to showPageByState, so the backup is shown at most once.
     */
    private Boolean backupShown = false;

    public NormalSplashViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Native ad on display, used by onPause and onResume to pause and resume it.
     */
    Object currentAdObject;

    /**
     * 页面是否处于 resume 状态
     */
    boolean isResumed = false;

    /**
     * 否跳转tag值
     */
    private boolean shouldJump = false;

    /**
     * Seconds left on the skip label. It is reset to 5 only in showPageAd, so a template ad
     * continues from the current value.
     */
    private int countdown = 5;

    /**
     * Loads the picture into picImage and places contentLayout once its size is known. Tall images
     * are centred; wide or square ones are pinned 50dp below the top. Example: 720x1280 is
     * centred, while 1280x720 gets the top rule and margin. Exceptions thrown while starting the
     * load are printed and not rethrown, so the page keeps its placeholder.
     */
    private void loadAdImage(String imgUrl) {
        try {
            Logger.exi("MainAd", "MainSplashViewModel-loadAdImage--", "picUrl", imgUrl);
            ImageLoaderUtils.modifyPictureHeight(activity.get(), picImage.get(),
                    imgUrl, R.drawable.public_default_gray_placeholder, R.drawable.public_default_gray_placeholder, new ImageLoaderUtils.onResLoadStatusListener() {
                        @Override
                        public void ready(int width, int height) {
                            Logger.exi("MainAd", "MainSplashViewModel-ready--", "height", height, "width",
                                    width);

                            RelativeLayout.LayoutParams picLayoutParam = (RelativeLayout.LayoutParams) contentLayout.get().getLayoutParams();
                            if (height > width) {
                                picLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                            } else {
                                picLayoutParam.topMargin = DisplayUtil.dip2px(activity.get(),
                                        50.0F);
                                picLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            }
                            contentLayout.get().setLayoutParams(picLayoutParam);
                        }

                        @Override
                        public void onException() {
                            Logger.exi("MainAd", "MainSplashViewModel-ready--", "onException");
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Ends the splash by sending jumpForceCode after a delay of 1000 ms, or 10 ms when addDelay is
     * false. jumpSent lets only the first request through, so skip, timeout and callback paths can
     * all call this.
     */
    private void sendForceJump(String tag, boolean addDelay) {
        Logger.d("MainAd", "MainAd", " MainSplashViewModel sendForce tag : " + tag + " mContext  " + activity.get() + " mHandler " + handler);
        if (loadingMaskHelper != null) loadingMaskHelper.stopAnimation();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // jumpSent is checked when the runnable runs, not when it is posted, so the first
                // delayed runnable to fire wins.
                if (!jumpSent) {
                    jumpSent = true;
                    handler.sendEmptyMessage(jumpForceCode);
                }
            }
        }, addDelay ? 1000 : 10);
    }

    private static final int INIT_INSPECTION_PROGRESS = 0;

    /**
     * Maps the tick count to a stage: 3 ticks gives 1, 6 gives 2, and 9 or more gives 3. Stages
     * only rise, so a lower branch reached later cannot undo a higher stage. The 3 and 6 checks
     * use equality, which still catches every value because checkAdTimes grows by one per handled
     * tick.
     */
    private void updateInspectionProgress() {
        if (checkAdTimes > 8) {
            if (inspectionProgress.get() < 3) {
                inspectionProgress.set(3);
            }
        } else if (checkAdTimes == thresholdTicks) {
            if (inspectionProgress.get() < 2) {
                inspectionProgress.set(2);
            }
        } else if (checkAdTimes == 3) {
            if (inspectionProgress.get() < 1) {
                inspectionProgress.set(1);
            }
        }
        Logger.d("MainAd", "MainAd", " MainSplashViewModel 设置巡检值 setInspectionProgress: " + inspectionProgress);
    }

    /**
     * 是否已经触发跳转主界面
     */
    boolean jumpSent = false;

    /**
     * Only on long screens: hides the status bar with black system bars and sizes statusBarView to
     * the status bar height, so the content below keeps its place.
     */
    private void setupImmersionBar() {
        if (AppUtils.isLongScreen()) {
            ImmersionBar.with(activity.get())
                    .statusBarColor(R.color.public_black)
                    .navigationBarEnable(true)
                    .navigationBarColor(R.color.public_black)
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                    .init();
            if (statusBarView != null) {
                int statusBarHeight = ImmersionBar.getStatusBarHeight(activity.get());
                ViewGroup.LayoutParams params = statusBarView.get().getLayoutParams();
                params.height = statusBarHeight;
                statusBarView.get().setLayoutParams(params);
            }
        }
    }

    /**
     * Fills the native layout for a NativeUnifiedADData: title, description, action label, picture
     * or video, compliance info and click binding. Any other object, such as a TTNativeAd, gets
     * only the skip button, the countdown and an empty title and description. The countdown
     * restarts at 5.
     */
    private void showPageAd(Object sdkObj, AdControllerInfo info) {
        if (contentLayout.get() != null) {
            loadingMaskHelper = new HeartBeatAnimation();
            loadingMaskHelper.startAnimation(contentLayout.get());
        }
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        // Sends a seat-specific show event on top of the general one. Other seat codes send only
        // the general event.
        if("open_protocol_kp".equals(info.getData().getAdvertSeatCode())){
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsshow");
        }else if("open_normal_kp".equals(info.getData().getAdvertSeatCode())){
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsshow");
        }else if("open_normal_kp_backup1".equals(info.getData().getAdvertSeatCode())){
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsshow");
        }
        // Stored before any view work, so onPause and onResume can pause and resume this ad.
        currentAdObject = sdkObj;
        countdown = 5;

        // Temporary skip handler; startCountDown at the end replaces it with its own listener.
        skipText.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-mSkip--- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceJump("showPageAd mSkip", false);
            }
        });
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--- ");
        adContainer.get().setVisibility(View.VISIBLE);
        // Cancels the pending check tick, so the loop no longer switches ads or times out while
        // this ad is on screen. From here the countdown decides when to leave.
        handler.removeCallbacksAndMessages(null);

        String picUrl = "", desc = "", title = "";
        if (currentAdObject instanceof NativeUnifiedADData) {
            Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd-广点通-- ");
            NativeUnifiedADData ad = (NativeUnifiedADData) sdkObj;
            gdtLogo.get().setImageResource(R.drawable.gdt);
            // The title falls back to the description. With only a description both labels show
            // it; with neither, both stay empty.
            if (!TextUtils.isEmpty(ad.getTitle())) {
                title = ad.getTitle();
                if (!TextUtils.isEmpty(ad.getDesc())) {
                    desc = ad.getDesc();
                } else {
                    desc = "";
                }
            } else if (!TextUtils.isEmpty(ad.getDesc())) {
                title = ad.getDesc();
                desc = ad.getDesc();
            } else {
                title = "";
                desc = "";
            }
            // App status 1 gets the open label, other app ads get the download label, and non-app
            // ads get the view label.
            if (ad.isAppAd()) {
                if (ad.getAppStatus() == 1) {
                    actionText.get().setText("点击\n打开");
                } else {
                    actionText.get().setText("点击\n下载");
                }
            } else {
                actionText.get().setText("点击\n查看");
            }
            // Prefers the main image and falls back to the icon. With neither, picUrl stays empty.
            if (!TextUtils.isEmpty(ad.getImgUrl())) {
                picUrl = ad.getImgUrl();
            } else if (!TextUtils.isEmpty(ad.getIconUrl())) {
                picUrl = ad.getIconUrl();
            }

            NativeUnifiedADAppMiitInfo appMiitInfo = ad.getAppMiitInfo();
            // Compliance details replace the logo only for app ads that carry this info and whose
            // status is not 1. Otherwise the panel is made invisible and the logo is shown.
            if (appMiitInfo != null && adComplianceView.get() != null && ad.getAppStatus() != 1) {
                adComplianceView.get().setVisibility(View.VISIBLE);
                adComplianceView.get().setAppName(appMiitInfo.getAppName());
                adComplianceView.get().setPrivacyAgreement(appMiitInfo.getPrivacyAgreement());
                adComplianceView.get().setShowLeft(true);
                adComplianceView.get().setAuthorName(appMiitInfo.getAuthorName());
                adComplianceView.get().setAppVersion(appMiitInfo.getVersionName());
                adComplianceView.get().setPermissionsUrl(appMiitInfo.getPermissionsUrl());
                adComplianceView.get().setAdvertiser(0);
                adComplianceView.get().refreshView();
                gdtLogo.get().setVisibility(View.GONE);
            } else {
                adComplianceView.get().setVisibility(View.INVISIBLE);
                gdtLogo.get().setVisibility(View.VISIBLE);
            }
            if (adContainer != null) {
                // Registers the picture and the content area as click targets; the zero-size
                // params are passed to bindAdToView as the margin argument.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(picImage.get());
                clickableViews.add(contentLayout.get());

                FrameLayout.LayoutParams marginParams = new FrameLayout.LayoutParams(0, 0);
                ad.bindAdToView(activity.get(), adContainer.get(), marginParams, clickableViews);

                // Reports clicks and sends seat events. A non-app click sets shouldJump, so
                // onResume leaves the splash when the user comes back.
                ad.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADClicked() {
                        AdReportUtils.getInstance().reportAdClick(info,ad.getTitle(), ad.getDesc(), ad.getImgUrl());
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
                        if("open_protocol_kp".equals(info.getData().getAdvertSeatCode())){
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_firstpage_adsclick");
                        }else if("open_normal_kp".equals(info.getData().getAdvertSeatCode())){
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_adsclick");
                        }else if("open_normal_kp_backup1".equals(info.getData().getAdvertSeatCode())){
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx1_adsclick");
                        }else if("open_normal_kp_backup2".equals(info.getData().getAdvertSeatCode())){
                            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_pagebx2_adsclick");
                        }
                        if (ad.isAppAd()) {
                            Logger.d("MainAd", "MainAd", "MainSplashViewModel-onADClicked--- ");
                        } else {
                            shouldJump = true;
                        }
                    }

                    @Override
                    public void onADError(AdError arg0) {

                    }

                    @Override
                    public void onADExposed() {
                        // Exposure is reported here, and video ads also report it in onVideoStart.
                        AdReportUtils.getInstance().reportAdExposure(info,ad.getTitle(), ad.getDesc(), ad.getImgUrl());
                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });
                // 2: 原生视频广告
                if (ad.getAdPatternType() == 2) {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---showPageAd---NATIVE_VIDEO---   = ");
                    // Video needs the MediaView. Without it, the ad falls back to its picture and
                    // SafeThrowException records the case.
                    MediaView mediaView = videoView.get();
                    if (mediaView != null) {
                        ViewGroup.LayoutParams mediaParam = mediaView.getLayoutParams();
                        int height = ad.getPictureHeight();
                        int width = ad.getPictureWidth();
                        // Video height scaled to match width: pictureHeight / pictureWidth *
                        // ScreenUtils.getScreenWidth(). Example: a 720x1280 picture with ScreenUtils.getScreenWidth() returning 1080 gives realH
                        // = 1280/720*1080 = 1920. A picture width of 0 gives Infinity, which the
                        // int cast turns into Integer.MAX_VALUE.
                        int realH = (int) (height / (width * 1f) * ScreenUtils.getScreenWidth());
                        RelativeLayout.LayoutParams picLayoutParam = (RelativeLayout.LayoutParams) contentLayout.get().getLayoutParams();
                        ViewGroup.LayoutParams picParam = picImage.get().getLayoutParams();
                        // A portrait video is centred vertically, with picture and video at full
                        // display width. Otherwise the video is 42dp narrower than the display and
                        // the content sits 50dp below the top. For example, on a 1080px display
                        // where 42dp is 126px, the video is 954px wide.
                        if (height > width) {
                            picLayoutParam.topMargin = 0;
                            picLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
                            picParam.width = activity.get().getResources().getDisplayMetrics().widthPixels;
                            mediaParam.width = activity.get().getResources().getDisplayMetrics().widthPixels;
                        } else {
                            mediaParam.width = activity.get().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(activity.get(), 42.0F);

                            picLayoutParam.topMargin = DisplayUtil.dip2px(activity.get(), 50.0F);
                            picLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        contentLayout.get().setLayoutParams(picLayoutParam);

                        mediaParam.height = realH;
                        mediaView.setLayoutParams(mediaParam);
                        mediaView.setVisibility(View.VISIBLE);

                        // Hides the picture so only the video shows; onVideoStart hides it again.
                        picImage.get().setVisibility(View.GONE);
                        picContainer.get().setVisibility(View.INVISIBLE);

                        // Passes autoplay policy value 1 and no cover image to the SDK;
                        // bindMediaView then drives playback inside mediaView.
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(1);
                        builder.setNeedCoverImage(false);
                        ad.bindMediaView(mediaView, builder.build(), new NativeADMediaListener() {
                            @Override
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoStart() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoStart------   = ");
                                if (picImage != null) {
                                    picImage.get().setVisibility(View.GONE);
                                    picContainer.get().setVisibility(View.INVISIBLE);
                                }
                                AdReportUtils.getInstance().reportAdExposure(info,ad.getTitle(), ad.getDesc(), ad.getImgUrl());
                            }

                            @Override
                            public void onVideoResume() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoResume------   = ");
                            }

                            @Override
                            public void onVideoReady() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoReady------   = ");
                            }

                            @Override
                            public void onVideoPause() {
                            }

                            @Override
                            public void onVideoLoading() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoading------   = ");
                            }

                            @Override
                            public void onVideoLoaded(int duration) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoaded------   = ");
                            }

                            @Override
                            public void onVideoInit() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoInit------   = ");
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoError------   = " + adError.getErrorMsg());
                            }

                            @Override
                            public void onVideoCompleted() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoCompleted------   = ");
                            }

                            @Override
                            public void onVideoClicked() {
                                AdReportUtils.getInstance().reportAdClick(info,ad.getTitle(), ad.getDesc(), ad.getImgUrl());
                            }
                        });
                    } else {
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        picImage.get().setVisibility(View.VISIBLE);
                        picContainer.get().setVisibility(View.VISIBLE);
                        loadAdImage(picUrl);
                    }


                } else {
                    // A non-video native ad shows the picture area and loads picUrl.
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showPageAd--广点通原生- ");
                    picImage.get().setVisibility(View.VISIBLE);
                    picContainer.get().setVisibility(View.VISIBLE);
                    loadAdImage(picUrl);
                }
            } else {
                loadAdImage(picUrl);
            }

        }
        // The countdown starts for every object that reaches here, and the labels are set even
        // when title and desc stay empty.
        startCountDown();
        titleText.get().setText(title);
        descText.get().setText(desc);
    }

    /**
     * Routes an ad object by type: express objects go to showTemplateAd with expressContainer
     * hidden, native ones go to showPageAd, and anything else ends the splash. A null info returns
     * without a jump, leaving the decision to the check loop.
     */
    private void showPageByState(Object sdkObj, AdControllerInfo info) {
        if (info == null) return;
        Logger.d("MainAd", "MainAd", " MainSplashViewModel showPageByState adcode: " + info.getData().getAdvertSeatCode() + " sdkObj = " + sdkObj);
        if (sdkObj instanceof TTNativeExpressAd || sdkObj instanceof NativeExpressADView) {
            if(expressContainer!=null)expressContainer.get().setVisibility(View.GONE);
            showTemplateAd(sdkObj, info);
        } else if (sdkObj instanceof NativeUnifiedADData || sdkObj instanceof TTNativeAd) {
            showPageAd(sdkObj, info);
        } else {
            Logger.d("MainAd", "MainAd", " MainSplashViewModel ---showPageByState----类型错误 obj = : " + sdkObj);
            sendForceJump("showPageByState fail", false);
        }
    }

    /**
     * Sends the splash-type event and opens FrameHomeActivity with an EntranceEntity, whose jump
     * entrance is 1, under ENTRANCE_KEY. It then finishes this page. In this class it runs from
     * the jumpForceCode message.
     */
    public void jumpToHome() {
        Logger.d("MainAd", "MainAd", " MainSplashViewModel jump2Home: ");
        if (splashType.get() == 1) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_jump_home");
        } else if (splashType.get() == 2) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_jump_home");
        }
        Bundle bundle = new Bundle();
        EntranceEntity entranceEntity = new EntranceEntity();
        bundle.putSerializable("ENTRANCE_KEY", entranceEntity.setJumpEntrance(1));
        startActivity(FrameHomeActivity.class, bundle);
        finish();
    }

    /**
     * Shows an express ad in expressViewGroup. It first applies the bar setup, cancels the check
     * loop and starts the countdown from the current countdown value. A TTNativeExpressAd gets its
     * view added, an optional dislike dialog and an interaction listener, and is then rendered. A
     * NativeExpressADView is moved into the group and rendered.
     */
    @UiThread
    public void showTemplateAd(Object sdkObj, AdControllerInfo info) {
        setupImmersionBar();
        Logger.d("MainAd", "MainAd", " MainSplashViewModel ---showTemplateAd---- : " + info.getData().getAdvertSeatCode());
        handler.removeCallbacksAndMessages(null);
        startCountDown();

        if (sdkObj instanceof TTNativeExpressAd) {
            TTNativeExpressAd mTTNativeExpressAd = (TTNativeExpressAd) sdkObj;
            if (mTTNativeExpressAd == null) return;
            if(expressViewGroup!=null){
                expressViewGroup.get().setVisibility(View.VISIBLE);
                if (mTTNativeExpressAd.getExpressAdView() != null) {
                    // Creates a fresh loading view on each call; onRenderSuccess hides it.
                    expressAdView = new TemplateAdViewFactory().createTtLoadingView(activity.get());
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd-addView--" + expressAdView.getHeight());
                    expressViewGroup.get().addView(mTTNativeExpressAd.getExpressAdView(),
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    Gravity.CENTER));
                }
                List<FilterWord> filterWords = mTTNativeExpressAd.getDislikeInfo().getFilterWords();
                // The dislike dialog is attached only when the ad offers filter words. Choosing a
                // word leaves the splash after 1 s.
                if (filterWords != null && !filterWords.isEmpty()) {
                for (FilterWord filterWord : filterWords) {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd-word--" + filterWord.getName());
                }
                final DislikeDialog dislikeDialog = new DislikeDialog(activity.get(), filterWords);
                dislikeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dislikeDialog.setDislikeListener(new DislikeDialog.DislikeListener() {
                    @Override
                    public void onDislike(FilterWord filterWord) {
                        sendForceJump("dislikeDialog", true);
                    }
                });
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showTemplateAd---");
                mTTNativeExpressAd.setDislikeDialog(dislikeDialog);
                }
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdClicked---");
                        // Image mode other than 5 combined with interaction type 4 leaves after 1
                        // s right away. Every click sets shouldJump, so returning to the page also
                        // leaves.
                        if (mTTNativeExpressAd.getImageMode() != 5 &&
                                mTTNativeExpressAd.getInteractionType() == 4) {
                            sendForceJump("mTTNativeExpressAd onAdClicked", true);
                        }
                        shouldJump = true;
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdShow---");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderFail---" + msg + "   " + code);
                        // The check loop was cancelled above, so a failed render ends the splash
                        // instead of moving to the backup.
                        sendForceJump("mTTNativeExpressAd onRenderFail", false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderSuccess---" + width + "  " + height);

                        if (expressAdView != null) expressAdView.setVisibility(View.INVISIBLE);

                    }
                });
                mTTNativeExpressAd.render();
            }
        } else if(sdkObj instanceof NativeExpressADView) {
            NativeExpressADView mNativeExpressAd = (NativeExpressADView) sdkObj;
            if (mNativeExpressAd == null) return;
            if(expressViewGroup!=null){
                // Returns early when this view is already the group's first child, so a repeated
                // call does not add it twice.
                if(expressViewGroup.get().getChildCount() > 0 && expressViewGroup.get().getChildAt(0) == mNativeExpressAd) return;
                expressViewGroup.get().setVisibility(View.VISIBLE);
                // Detaches the view from any previous parent first, because Android throws when a
                // view that already has a parent is added to another group.
                if(mNativeExpressAd.getParent()!=null){
                    ((ViewGroup)mNativeExpressAd.getParent()).removeView(mNativeExpressAd);
                }
                expressAdView = new TemplateAdViewFactory().createGdtLoadingView(activity.get());
                expressViewGroup.get().addView(mNativeExpressAd);
                mNativeExpressAd.render();
            }
        }
    }



    /**
     * Shows the skip label with the current countdown, replaces the skip click listener and posts
     * a one-second tick. Each tick decrements only while isResumed is set; when paused, it reposts
     * without counting, so time in the background does not use up the countdown. Example: from 5,
     * resumed ticks show 4, 3, 2 and 1, and the fifth tick sends the jump.
     */
    public void startCountDown() {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel---startCountDown------ 开始倒计时  ");
        // Clears pending ticks and messages, so calling this again restarts the timer instead of
        // running two timers.
        handler.removeCallbacksAndMessages(null);
        skipText.get().setText(activity.get().getString(R.string.frame_ad_skip_time) + "  " + countdown);
        skipText.get().setVisibility(View.VISIBLE);

        skipText.get().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-onClick-188-- ");
                UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
                sendForceJump("tempOrNativeSkip", false);

            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isResumed) {
                    --countdown;
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---startCountDown------ 倒计时  = " + countdown);
                    if (countdown > 0) {
                        skipText.get().setText(activity.get().getResources().getString(R.string.frame_ad_skip_time) + "  " + countdown);
                        handler.postDelayed(this, 1000);
                    } else {
                        // The page is resumed here, so the jump is sent; jumpSent keeps it to one
                        // even if onResume also sends one.
                        sendForceJump("timedownOut", false);
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-run--- ");

                    }
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    @Override
    public void accept(Object sdkObj) {

    }

    /**
     * Dismiss callback from the ad library. While resumed, it sends the skip events and leaves
     * after 1 s. While paused, it sets shouldJump so onResume leaves instead.
     */
    @Override
    public void adDismissHideView(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adDismissHideView-非广告库dismiss回调----isResumed-" + isResumed + " +info.getAdvertSeatCode()  " + info.getData().getAdvertSeatCode());
        if (isResumed) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsskipclick");
            if(info.getData()!=null){
                if(info.getData().getAdvertSeatCode().equals("open_protocol_kp")){
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "protocol_kp_skip");
                }
            }
            sendForceJump("adDismissHideView", true);

        } else {
            shouldJump = true;
        }
    }

    /**
     * Marks the failed seat with adState 2; both primary codes share protocolSplashInfo. It then
     * sends an immediate check, so the loop can switch to the backup or leave without waiting for
     * the next tick. That extra message starts its own one-second chain beside the existing one,
     * so checkAdTimes can run ahead of seconds.
     */
    @Override
    public void adFailToView(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adFailToView-非广告库失败回调-" + info.getData().getAdvertSeatCode());
        if(info.getData().getAdvertSeatCode().equals("open_protocol_kp") ||
                info.getData().getAdvertSeatCode().equals("open_normal_kp")){
            if(protocolSplashInfo!=null){
                protocolSplashInfo.adState=2;
            }
        }else if(info.getData().getAdvertSeatCode().equals("open_normal_kp_backup1")){
            if(backupSplashInfo!=null){
                backupSplashInfo.adState = 2;
            }
        }
        handler.sendEmptyMessage(checkAdTimeCode);
    }

    /**
     * Show callback. For a primary code, it marks adState 4, keeps the info and reveals the logo
     * for advert types 1 and 3. The object is displayed through showPageByState unless the type is
     * 1 or the object is null. For any other code, the object is stored as backupAdObject, and the
     * backup1 seat is also marked 4; the check loop decides whether it is shown.
     */
    @Override
    public void adShowToView(AdControllerInfo info, Object spdkBindObj) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调-" + info.getData().getAdvertSeatCode());
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsshow");
        if(info.getData().getAdvertSeatCode().equals("open_protocol_kp") ||
                info.getData().getAdvertSeatCode().equals("open_normal_kp")){
            if(protocolSplashInfo!=null){
                protocolSplashInfo.adState=4;
                protocolSplashInfo.adInfo=info;
            }
            if (info.getData().getAdvertType() != 1 && spdkBindObj != null) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-adShowToView-非广告库展示回调--主选非开屏类型----" + info.getData().getAdvertSeatCode());
                showPageByState(spdkBindObj, info);
            }
            if (info.getData().getAdvertType() == 1 ||
                    info.getData().getAdvertType() == 3) {
                logoImage.get().setVisibility(View.VISIBLE);
            }
        }else {
            if(info.getData().getAdvertSeatCode().equals("open_normal_kp_backup1")){
                if(backupSplashInfo!=null){
                    backupSplashInfo.adState = 4;
                    backupSplashInfo.adInfo = info;
                }
            }
            backupAdObject = spdkBindObj;
        }
    }

    @Override
    public void adLoadToView(AdControllerInfo info, Object spdkBindObj) {

    }

    @Override
    public void adExposeToView(AdControllerInfo info, Object spdkBindObj) {

    }

    /**
     * Marks the seat as failed like adFailToView, but sends no immediate check, so the next
     * scheduled tick picks it up.
     */
    @Override
    public void failToFetchConfigInfo(String adCode) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-failToFetchConfigInfo--获取广告开关配置失败--adCode " + adCode);
        if (adCode.equals("open_protocol_kp") || adCode.equals("open_normal_kp")) {
            if(protocolSplashInfo!=null){
                protocolSplashInfo.adState=2;
            }
        } else if (adCode.equals("open_normal_kp_backup1")) {
            if(backupSplashInfo!=null){
                backupSplashInfo.adState = 2;
            }
        }
    }

    /**
     * Opens the privacy URL in SimpleWebActivity with a fixed title and FLAG_ACTIVITY_NEW_TASK set
     * on the intent.
     */
    @Override
    public void onPrivacyClick(String url) {
        Intent intent_html = new Intent(activity.get(), SimpleWebActivity.class);
        intent_html.putExtra("webView",url);
        intent_html.putExtra("title","隐私政策");
        intent_html.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.get().startActivity(intent_html);
    }

    /**
     * For advert sources other than 15, a click sets shouldJump. After 500 ms, it leaves if the
     * page is still resumed, and sendForceJump adds its own 1 s delay. If the click took the user
     * away, onResume does the jump instead.
     */
    @Override
    public void adClick(AdControllerInfo info) {
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-adClick-非广告库广告点击----isResumed-" + isResumed);
        UMengAgent.onEvent(CommonApplication.getAppContext(), "open_page_alladsclick");
        if (info.getData().getAdvertSource() != 15) {
            shouldJump = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isResumed && activity.get() != null) {
                        sendForceJump("adClick", true);
                    }
                }
            },500);
        }
    }

    /**
     * Clears pending ticks, countdown runnables and jump messages before the base teardown.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts the check loop with an immediate first tick.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        handler.sendEmptyMessage(checkAdTimeCode);
    }

    /**
     * Handles two messages. checkAdTimeCode advances the stage, decides whether to keep waiting or
     * leave, and may show the backup. jumpForceCode clears all pending work and opens the home
     * screen.
     */
    SplashHandler handler = new SplashHandler(activity.get(), new SplashMessageCallback() {
        @Override
        public void doHandlerMsg(Message msg) {
            switch (msg.what) {
                case checkAdTimeCode:
                    checkAdTimes++;
                    Logger.d("MainAd", "MainAd", " MainSplashViewModel doHandlerMsg checkAdTime: " + checkAdTimes);

                    updateInspectionProgress();
                    // Keeps waiting while the stage is below 3 and either the primary has not
                    // failed, or a backup is tracked and has not failed. Example: primary adState
                    // 2 with no backup tracked leaves at once. Primary 2 with backup 0 keeps
                    // waiting until stage 3, reached on tick 9.
                    boolean haventObtainAd = false;
                    if( inspectionProgress.get()<3){
                        if (protocolSplashInfo == null || protocolSplashInfo.adState !=2) {
                            haventObtainAd = true;
                        }
                        if(backupSplashInfo!=null && (backupSplashInfo==null || backupSplashInfo.adState !=2)) {
                            haventObtainAd = true;
                        }
                    }
                    if (!haventObtainAd
                    ) {
                        Logger.i("MainAd", "MainAd", "MainSplashViewModel---doHandlerMsg --超过八秒了,或者广告都返回失败了- ");
                        sendForceJump("overtimeOrFail", false);
                    } else {
                        handler.sendEmptyMessageDelayed(checkAdTimeCode, 1000);
                    }
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel-doHandlerMsg-mSplashInfo.adState- = " + protocolSplashInfo.adState + " inspectionProgress " + inspectionProgress + "  thread name  （ 0:3秒内 1:3秒到6秒 2:6秒到8秒 3:大于8秒");

                    // Shows the backup once, when an object is stored and either the primary
                    // failed or the stage is 2 and the primary has not shown. Example: at tick 6,
                    // with primary state 0 and a stored backup, the backup is displayed.
                    if(!backupShown && backupAdObject!=null && ((protocolSplashInfo != null && protocolSplashInfo.adState==2) ||
                            (inspectionProgress.get()==2 && protocolSplashInfo.adState != 4))){
                        backupShown = true;
                        Logger.i("MainAd", "MainAd", "MainSplashViewModel---doHandlerMsg --checkAdTime-启动页进入备选了- ");
                        showPageByState(backupAdObject, adInfoMap.get("open_normal_kp_backup1"));
                    }

                    break;
                case jumpForceCode:
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---jump2MainActivityFocase --jumpForce-- ");
                    // Removes any other queued ticks or jump runnables before opening the home
                    // screen.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    jumpToHome();
                    break;
            }
        }
    });


    /**
     * Freezes the countdown through isResumed and pauses a native video. For a
     * NativeUnifiedADData, shouldJump is set, so coming back leaves the splash.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onPause--- ");
        if (currentAdObject != null && currentAdObject instanceof NativeUnifiedADData) {
            NativeUnifiedADData ad = (NativeUnifiedADData) currentAdObject;
            shouldJump = true;
            if (ad != null) {
                ad.pauseVideo();
            }
        }
    }

    /**
     * Re-applies the hidden status bar, lets the countdown run again and resumes a native ad. It
     * leaves after 1 s when a click, dismiss or pause has set shouldJump.
     */
    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(activity.get())
                .statusBarColor(R.color.public_black)
                .navigationBarEnable(true)
                .navigationBarColor(R.color.public_black)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onResume--- ");
        isResumed = true;

        if (currentAdObject != null && currentAdObject instanceof NativeUnifiedADData) {
            NativeUnifiedADData ad = (NativeUnifiedADData) currentAdObject;
            if (ad != null) {
                ad.resume();
            }
        }
        if (shouldJump) sendForceJump("onResume shouldJump", true);
    }

    /**
     * Config callback: a primary seat with advertSource 0 ends the splash at once. Otherwise it
     * builds an AdRequestParam from the config and remembers the info for the seat code. It then
     * asks AdRequestDispatcher to load into expressViewGroup with this object as the
     * AdRequestCallback. The AdLoadListener only logs.
     */
    @Override
    public void showConfigInfo(AdControllerInfo info, String adCode) {

        // Null info or data returns without a jump; the check loop's timeout still ends the
        // splash.
        if (info == null || info.getData() == null) return;
        if(info.getData().getAdvertSource()==0 &&
                ("open_normal_kp".equals(adCode) || "open_protocol_kp".equals(adCode))){
            sendForceJump("showConfigInfo", false);
            return;
        }
        AdRequestParam adRequestModel = AdRequestParam.create(
                info.getData().getAdvertSource(),
                info.getData().getPositionType(),
                info.getData().getId(),
                info.getData().getAppId(),
                info.getData().getAdvertId(),
                info.getData().getAdvertSeatCode(),
                info.getData().getAdvertNumber(),
                info.getData().getAdvertType(),
                info.getData().getRequestLimitNum()
        );
        // Keeps only the first info per code; later configs for the same code do not replace it.
        if(adInfoMap.get(adCode)==null){
            adInfoMap.put(adCode, info);
        }
        Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取网络广告配置-mSplashAndExpressConstraintView--info-" + adRequestModel + "  adCode " + adCode);
        AdRequestDispatcher.getInstance().mainAdRequest(adRequestModel, info, expressViewGroup.get(), this, new AdLoadListener() {
            @Override
            public void request(AdRequestParam model) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库配置-request--adCode " + adCode);
            }

            @Override
            public void success(AdRequestParam model, int sucType) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库成功-success--adCode " + adCode);
            }

            @Override
            public void fail(AdRequestParam model, String error) {
                Logger.d("MainAd", "MainAd", "MainSplashViewModel-showConfigInfo--获取广告库失败-fail--adCode " + adCode);
            }
        });
    }
    /**
     * Starts one seat. Primary codes create protocolSplashInfo and inject the ARouter services;
     * the backup1 code creates backupSplashInfo; other codes create neither. With the ad switch
     * off it leaves at once; otherwise it fetches the config unless the VIP rule below stops it.
     */
    public void loadAdConfig(String adCode) {
        if(adCode.equals("open_protocol_kp") | adCode.equals("open_normal_kp")){
            protocolSplashInfo = new SplashAdInfo(adCode);
            ARouter.getInstance().inject(this);
        }else if(adCode.equals("open_normal_kp_backup1")){
            backupSplashInfo = new SplashAdInfo(adCode);
        }
        boolean isShowKp = true;
        // A null switch service counts as switched on.
        if(generalSwitchService!=null){
            isShowKp = generalSwitchService.isOpen_Kpad();
        }
        Logger.d("MainAd", "MainAd", "SplashViewModel  getAdNetInfoConfig isShowKp  : "+isShowKp);
        if(isShowKp){
            // VIP 用户仅在 VIP 开屏广告开关打开时请求广告
            if(vipInfoService==null || !vipInfoService.isVip() || generalSwitchService==null || !generalSwitchService.isOpen_Vip_Cpad()){
                if(vipInfoService==null || vipInfoService.isVip()){
                    sendForceJump("vipswitch", false);
                    return;
                }
            }
            AdNetConfigController.getInstance().fetchAdNetConfig(activity.get(),adCode,this);
        }else {
            sendForceJump("isShowKpFail", false);
        }
    }
}
