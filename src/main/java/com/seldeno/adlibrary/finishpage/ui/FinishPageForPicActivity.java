/*
 * Shows the result page after a photo or video task and places one cached ad on it. initData
 * injects the ARouter services and binds the views. applyComeFromState then picks the texts and ad
 * codes from the origin extra and ends by calling mergeAdToShow. That method tries the main code,
 * then the backup code, and hands the cached SDK object to showPageByState, which routes template
 * objects to showTemplateAd and native ones to showNativeAd; both keep the object in adSdkObject
 * so onDestroy can destroy it. A countdown interstitial may appear on entry, and the system back
 * key, the back icon, the close icon and both bottom buttons all leave through onPressBack, which
 * can open a video ad before finishing.
 */
package com.seldeno.adlibrary.finishpage.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.seldeno.adlibrary.AdManager;
import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.bean.AdCacheEntry;
import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.seldeno.adlibrary.finishpage.ad.AdReportUtils;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenter;
import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.adconfig.CountDownInsertAdConfig;
import com.seldeno.adlibrary.mvp.contract.PicPageContext;
import com.seldeno.adlibrary.mvp.component.DaggerPicPageComponent;
import com.seldeno.adlibrary.view.AdComplianceInfoView;
import com.seldeno.adlibrary.view.DislikeDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.garmedex.armscomponent.commonres.widget.cornerview.RCShimmerLayout;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.safeApi.SafeThrowException;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by route path. The extras 'finishpage_come_from' and 'finishpage_deal_data_num' decide
 * the texts and ad codes. Without any extras the page keeps its layout texts and still tries to
 * show an ad.
 */
@Route(path = "/adlibrary/FinishPageForPicActivity")
public class FinishPageForPicActivity extends BaseActivity<FinishPageForPicPresenter> implements PicPageContext , View.OnClickListener{


    /**
     * Filled by ARouter.getInstance().inject(this) in initData and null before that; each read in
     * this class checks for null first. It supplies the finish-ad switch, the back-video switch
     * and the flag that turns the recover wording into save wording.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    /**
     * Injected with the switch service. A null service suppresses both ads: loadInsertAd treats
     * null as VIP, and onPressBack needs a non-null service reporting not VIP before it opens the
     * video ad.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;

    private TextView adButton;
    private TextView adTitle;
    private TextView adDesc;
    private ImageView headBg;
    private ImageView adLogo;
    private ImageView adPic;
    private ImageView adCloseButton;
    private NativeAdContainer nativeAdContainer;
    private RCShimmerLayout shimmerLayout;
    /**
     * Kept in a field so the end listener in startPulseAnimation can restart this same set on the
     * button.
     */
    AnimationSet animationSet;
    private LinearLayout centerLayout;
    private LinearLayout headLayout;
    private LinearLayout funcRootLayout;
    private FrameLayout expressAdContainer ;

    /**
     * Set only by a recognised origin in applyComeFromState. For a missing or unknown origin it
     * stays null and mergeAdToShow passes it to AdManager as it is.
     */
    private String mainAdCode;//广告逻辑代码
    /**
     * Tried only when the main code yields no cached entry or an entry without an SDK object.
     */
    private String backupAdCode;
    /**
     * Sent to the video-ad route in onPressBack under 'key_for_full_code'. It is null when no
     * origin branch set it.
     */
    private String backFinishAdCode;
    /**
     * Read only when the intent has extras, with 0 as the default. A positive value gives the
     * coloured count title; zero or a negative value gives the fixed success title.
     */
    private long dealDataNum;//处理的数据数量

    private TextView viewLine ;
    private AdComplianceInfoView complianceInfoView ;
    /**
     * Chooses the page texts and the three ad codes in applyComeFromState, and the interstitial
     * code in loadInsertAd. It is null when there are no extras or no origin key, and both methods
     * then fall back to their defaults.
     */
    private String comeFrom;//跳转过来的标识

    //标题、内容、返回
    private TextView titleTv;
    private TextView contentTv;
    private TextView backToFuncTv;
    private TextView backToHomeTv;

    /**
     * Read in applyComeFromState and used only in the restorepic branch, where true swaps the
     * recover wording for save wording. It stays false when the switch service is missing.
     */
    private boolean showPhotoRecoverySwitch = false;

    /**
     * Must run before applyComeFromState, which writes to titleTv, contentTv, backToFuncTv and
     * headBg, and before startPulseAnimation, which animates adButton. It registers this activity
     * as the click listener for the back icon, both bottom buttons and the ad close icon, which
     * onClick handles.
     */
    private void bindViews() {
        headBg = findViewById(R.id.finish_page_bg_iv);
        expressAdContainer = findViewById(R.id.clean_recommend_tt_video_frly);
        viewLine = findViewById(R.id.view_line);
        complianceInfoView = findViewById(R.id.appInfoView);


        adCloseButton = findViewById(R.id.native_ad_close);
        adButton = findViewById(R.id.tv_ad_btn);
        adTitle = findViewById(R.id.tv_ad_title);
        adDesc = findViewById(R.id.tv_ad_desc);
        adLogo = findViewById(R.id.iv_ad_logo);
        adPic = findViewById(R.id.iv_ad_pic);
        shimmerLayout = findViewById(R.id.sl_anim);
        mediaView = findViewById(R.id.gdt_media_view);
        headLayout =  findViewById(R.id.head_layout);
        centerLayout =  findViewById(R.id.center_layout);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        funcRootLayout = findViewById(R.id.ly_func_root);

        titleTv = findViewById(R.id.tv_finish_page_title);
        contentTv = findViewById(R.id.tv_finish_page_content);
        findViewById(R.id.iv_back).setOnClickListener(this);
        backToFuncTv = findViewById(R.id.back_to_func_tv);
        backToHomeTv = findViewById(R.id.back_to_home_tv);
        backToFuncTv.setOnClickListener(this);
        backToHomeTv.setOnClickListener(this);

        adCloseButton.setOnClickListener(this);
    }

    //加载广告图片自适应
    private void loadAdImage(String picUrl) {
        try {
            //图片自适应，长图满宽，宽图水平居中
            Logger.exi(Logger.ljl,"SplashActivity-loadAdImage--","picUrl",picUrl);
            ImageLoaderUtils.modifyPictureHeight(this, adPic, picUrl, com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder,
                    com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder, new ImageLoaderUtils.onResLoadStatusListener() {
                        @Override
                        public void onException() {

                        }

                        @Override
                        public void ready(int width, int height) {
                            Logger.exi(Logger.ljl,"SplashActivity-ready--","height",height,"width",width);
                            // A strict height > width test: a 600x900 picture counts as tall,
                            // while 900x600 and 600x600 count as wide. Tall pictures get the full
                            // screen width, the block pinned to the top, the button centered and
                            // the header hidden. Wide ones get the screen width minus 42dp (954px
                            // on a 1080px screen at density 3), horizontal centering, the button
                            // 50dp from the top and the header shown.
                            RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
                            RelativeLayout.LayoutParams animLayoutParams = (RelativeLayout.LayoutParams) shimmerLayout.getLayoutParams();

                            //判断是否是长图
                            if (height > width) {
                                //长图
                                centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                centerLayoutParams.width = ScreenUtils.getScreenWidth();
                                animLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                headLayout.setVisibility(View.GONE);
                            } else {
                                //宽图

                                centerLayoutParams.width = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(FinishPageForPicActivity.this, 42);
                                centerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                                animLayoutParams.topMargin = DisplayUtil.dip2px(FinishPageForPicActivity.this, 50);
                                animLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                headLayout.setVisibility(View.VISIBLE);
                            }
                            // The params objects were changed in place, so they are assigned back
                            // to make the new rules, margins and widths take effect.
                            shimmerLayout.setLayoutParams(animLayoutParams);
                            centerLayout.setLayoutParams(centerLayoutParams);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound in bindViews to the video view that video-pattern native ads play in. If it is null,
     * showNativeAd falls back to the picture with loadAdImage.
     */
    private MediaView mediaView;

    /**
     * Shows at most one ad: the cached object for mainAdCode first, then the one for backupAdCode.
     * The literal arguments are passed to AdManager as they are. Each hit is paired with the
     * controller info cached under the same code. Synchronized on this activity, so overlapping
     * calls run one after another.
     */
    private synchronized void mergeAdToShow() {

        Logger.d("MainAd","MainAd","MainSplashViewModel-mergeAdToShow--mainAdCode = "+mainAdCode);
        Logger.d("MainAd","MainAd","MainSplashViewModel-mergeAdToShow--backupAdCode = "+backupAdCode);

        AdCacheEntry result = AdManager.getInstance().getAd(
                2, mainAdCode,
                false, false);
        if (result != null && result.getSdkObject() != null) {
            Logger.d("MainAd","MainAd","MainSplashViewModel-mergeAdToShow--主广告获取 = ");
            AdControllerInfo info = AdCacheManager.getInstance().getAdControllerInfo(mainAdCode);
            // If no controller info is cached for this code, showPageByState returns at once.
            // Nothing is shown, and the no-ad layout below is not applied either.
            showPageByState(result.getSdkObject(), info);
        } else {
            AdCacheEntry backUpResult = AdManager.getInstance().getAd(
                    4, backupAdCode,
                    false, false);
            if (backUpResult != null && backUpResult.getSdkObject() != null) {
                Logger.d("MainAd","MainAd","MainSplashViewModel-mergeAdToShow--三级广告获取 = ");
                AdControllerInfo infoBackUp = AdCacheManager.getInstance().getAdControllerInfo(backupAdCode);
                showPageByState(backUpResult.getSdkObject(), infoBackUp);
            } else {
                Logger.d("MainAd","MainAd","MainSplashViewModel-mergeAdToShow--无广告逻辑 = ");
                // With no ad from either code, the function area is revealed and the divider turns
                // white. handleAdFallback(false) then returns without doing anything.
                funcRootLayout.setVisibility(View.VISIBLE);
                viewLine.setBackgroundColor(getResources().getColor(R.color.public_white));
                handleAdFallback(false);
            }
        }
    }

    /**
     * With false it does nothing. With true it runs onPressBack(false), which may open the video
     * ad and then finishes the page. Only the dislike choice in showTemplateAd passes true; every
     * other caller passes false.
     */
    private void handleAdFallback(boolean toHome) {
        if (!toHome) {
            return;
        }
        onPressBack(false);
    }

    /**
     * Maps comeFrom to an interstitial code. Both safebox origins share one code, and the
     * change-icon, secret-code, unknown and null origins use 'finishpage_insert_code'. The code is
     * worked out before the switch and VIP checks, so it exists even when those checks end the
     * method early.
     */
    private void loadInsertAd() {

        String insertCode ;
        //回到页面的插屏代码
        if("finishpage_comefrom_restorepic".equals(comeFrom)){
            insertCode = "finishpage_insert_restore_code" ;
        }else if("finishpage_comefrom_restorevideo".equals(comeFrom)){
            insertCode = "finishpage_insert_restore_video_code" ;
        }else if("finishpage_comefrom_deletepic".equals(comeFrom)){
            insertCode = "finishpage_insert_delete_code" ;
        }else if("finishpage_comefrom_deletevideo".equals(comeFrom)){
            insertCode = "finishpage_insert_delete_video_code" ;
        }else if("finishpage_comefrom_safebox_for_pic".equals(comeFrom) || "finishpage_comefrom_safebox_for_video".equals(comeFrom)){
            insertCode = "finishpage_insert_safebox_code" ;
        }else{
            insertCode = "finishpage_insert_code" ;
        }

        //判断控制是否统一开关关闭了
        boolean openFinishAd = generalSwitchService != null && generalSwitchService.isOpen_Ad_Finish();
        if(!openFinishAd){
            return;
        }

        //判断是否是会员，是会员就不用显示广告了
        boolean isVip = vipInfoService == null || vipInfoService.isVip() ;
        if(isVip){
            return;
        }

        //显示倒计时插屏广告
        CountDownInsertAdConfig countDownInsertAdConfig = new CountDownInsertAdConfig();
        // A new config object is built on each call, with this activity as host and a fixed
        // placement name.
        countDownInsertAdConfig.showInsertAd(
                this, insertCode,
                "finishpage_insert_place");
    }

    //显示原生广告
    Object adSdkObject ;
    private void showNativeAd(final Object sdkObj, final AdControllerInfo info) {
        // Storing the object here lets onDestroy release it; showTemplateAd stores its object in
        // the same field.
        adSdkObject = sdkObj ;
        Logger.d("MainAd","MainAd","MainSplashViewModel-showPageAd-Object-- ");

        nativeAdContainer.setVisibility(View.VISIBLE);
        String title = "";
        String desc = "";
        String imageUrl = "";
        if (adSdkObject instanceof NativeUnifiedADData) {
            Logger.d("MainAd","MainAd","MainSplashViewModel-showPageAd--NativeUnifiedADData- ");
            final NativeUnifiedADData adData = (NativeUnifiedADData) adSdkObject;
            adLogo.setImageResource(R.drawable.gdt);
            adCloseButton.setVisibility(View.VISIBLE);
            // A non-empty title wins, and the description is shown only beside it. A
            // description-only ad shows its description in both views: title '' and desc 'Free'
            // give title 'Free' and desc 'Free'. With both empty, both views get ''.
            if (!TextUtils.isEmpty(adData.getTitle())) {
                //优先显示title，再desc
                title = adData.getTitle();
                if (!TextUtils.isEmpty(adData.getDesc())) {
                    desc = adData.getDesc();
                }
            } else if (!TextUtils.isEmpty(adData.getDesc())) {
                //显示desc
                title = adData.getDesc();
                desc = adData.getDesc();
            }

            // App ads read getAppStatus(): status 1 gets the 'tap to open' label and any other
            // status gets 'tap to download'. Ads that are not app ads get 'tap to view'.
            if (adData.isAppAd()) {
                //判断广告是app类型
                if (adData.getAppStatus() == 1) {
                    adButton.setText("点击打开");
                } else {
                    adButton.setText("点击下载");
                }
            } else {
                adButton.setText("点击查看");
            }

            // Prefers the main image URL, then the icon URL. With neither, imageUrl stays '' and
            // is passed on to the loaders as it is.
            if (!TextUtils.isEmpty(adData.getImgUrl())) {
                imageUrl = adData.getImgUrl();
            } else if (!TextUtils.isEmpty(adData.getIconUrl())) {
                imageUrl = adData.getIconUrl();
            }

            // The compliance panel replaces the small logo only when the SDK supplies app info and
            // the app status is not 1, the same status that gives the 'open' label. In every other
            // case the panel is hidden and the logo shown.
            final NativeUnifiedADAppMiitInfo miitInfo = adData.getAppMiitInfo();
            if (miitInfo != null && complianceInfoView != null && adData.getAppStatus() != 1) {
                complianceInfoView.setVisibility(View.VISIBLE);
                complianceInfoView.setAppName(miitInfo.getAppName());
                complianceInfoView.setPrivacyAgreement(miitInfo.getPrivacyAgreement());
                complianceInfoView.setShowLeft(true);
                complianceInfoView.setAuthorName(miitInfo.getAuthorName());
                complianceInfoView.setAppVersion(miitInfo.getVersionName());
                complianceInfoView.setPermissionsUrl(miitInfo.getPermissionsUrl());
                complianceInfoView.setAdvertiser(0);
                complianceInfoView.refreshView();
                adLogo.setVisibility(View.GONE);
            } else {
                complianceInfoView.setVisibility(View.GONE);
                adLogo.setVisibility(View.VISIBLE);
            }

            // Binding and click tracking happen only with a container. Without one, only the
            // adaptive picture load runs.
            if (nativeAdContainer != null) {
                //如果有容器直接渲染容器
                final List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adPic);
                //按钮动画区域也可点击
                clickableViews.add(shimmerLayout);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                adData.bindAdToView(this, nativeAdContainer, params, clickableViews);

                // Exposure and click reports carry the controller info and the ad's title,
                // description and image URL. Errors and status changes are ignored.
                adData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        AdReportUtils.getInstance().reportAdExposure(info, adData.getTitle(),adData.getDesc(),
                                adData.getImgUrl());
                    }

                    @Override
                    public void onADClicked() {

                        if(adData.isAppAd()){
                            Logger.d("MainAd","MainAd","MainSplashViewModel-onADClicked--finishpage  template- ");
                        }

                        AdReportUtils.getInstance().reportAdClick(info, adData.getTitle(),adData.getDesc(),
                                adData.getImgUrl());
                    }

                    @Override
                    public void onADError(com.qq.e.comm.util.AdError adError) {

                    }

                    @Override
                    public void onADStatusChanged() {
                    }
                });

                //视频
                if (adData.getAdPatternType() == 2) {
                    Logger.d("MainAd", "MainAd", "MainSplashViewModel---showPageAd------   = ");
                    if (mediaView != null) {
                        ViewGroup.LayoutParams params1 = mediaView.getLayoutParams();
                        int videoHeight = adData.getPictureHeight();
                        int videoWidth = adData.getPictureWidth();
                        // Scales the height by the picture's aspect ratio. A 720x1280 picture
                        // gives 1280 / 720 ≈ 1.78 times ScreenUtils.getScreenWidth(). A zero width makes the float
                        // division non-finite; the int cast then gives Integer.MAX_VALUE, or 0
                        // when the height is also 0.
                        int newHeight = (int) (videoHeight / (videoWidth * 1.0f) * ScreenUtils.getScreenWidth());
                        RelativeLayout.LayoutParams centerLayoutParams = (RelativeLayout.LayoutParams) centerLayout.getLayoutParams();
                        RelativeLayout.LayoutParams animLayoutParams = (RelativeLayout.LayoutParams) shimmerLayout.getLayoutParams();
                        ViewGroup.LayoutParams adPicLayoutParams = adPic.getLayoutParams();

                        // A 720x1280 video counts as tall: it gets the full display width for both
                        // the picture params and the media view, the block pinned to the top, the
                        // header hidden and the button vertically centered. A wide or square video
                        // gets a media view 42dp narrower than the display, a centered block, the
                        // header shown and the button 50dp from the top.
                        if (videoHeight > videoWidth) {
                            //长视频
                            centerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            headLayout.setVisibility(View.GONE);

                            animLayoutParams.topMargin = 0;
                            animLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

                            adPicLayoutParams.width = getResources().getDisplayMetrics().widthPixels ;
                            params1.width = getResources().getDisplayMetrics().widthPixels ;
                        } else {
                            //宽视频
                            params1.width = getResources().getDisplayMetrics().widthPixels - DisplayUtil.dip2px(FinishPageForPicActivity.this, 42);

                            centerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            headLayout.setVisibility(View.VISIBLE);

                            animLayoutParams.topMargin = DisplayUtil.dip2px(FinishPageForPicActivity.this, 50);
                            animLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        }
                        centerLayout.setLayoutParams(centerLayoutParams);
                        shimmerLayout.setLayoutParams(animLayoutParams);

                        // The height worked out above applies in both branches. adPic is hidden
                        // because the video takes its place, and no picture is loaded on this
                        // path.
                        params1.height = newHeight;
                        mediaView.setLayoutParams(params1);
                        mediaView.setVisibility(View.VISIBLE);
                        adPic.setVisibility(View.GONE);
                        VideoOption.Builder builder = new VideoOption.Builder();
                        builder.setAutoPlayPolicy(1);
                        builder.setNeedCoverImage(false);
                        adData.bindMediaView(mediaView, builder.build(), new NativeADMediaListener() {
                            @Override
                            public void onVideoLoading() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoading------   = ");
                            }

                            @Override
                            public void onVideoLoaded(int i) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoLoaded------   = ");
                            }

                            @Override
                            public void onVideoStart() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoStart------   = ");
                                // Video start counts as an exposure here, reported with the same
                                // arguments as onADExposed. The picture is hidden again in case it
                                // became visible.
                                if (adPic != null) {
                                    adPic.setVisibility(View.GONE);
                                }
                                AdReportUtils.getInstance().reportAdExposure(info, adData.getTitle(),adData.getDesc(),
                                        adData.getImgUrl());
                            }

                            @Override
                            public void onVideoPause() {

                            }

                            @Override
                            public void onVideoResume() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoResume------   = ");
                            }

                            @Override
                            public void onVideoCompleted() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoCompleted------   = ");
                            }

                            @Override
                            public void onVideoStop() {
                            }

                            @Override
                            public void onVideoClicked() {
                                // Taps on the video area go to the same click report as taps on
                                // the bound views.
                                AdReportUtils.getInstance().reportAdClick(info, adData.getTitle(),adData.getDesc(),
                                        adData.getImgUrl());
                            }

                            @Override
                            public void onVideoError( com.qq.e.comm.util.AdError adError) {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoError------   = " + adError.getErrorMsg());
                            }

                            @Override
                            public void onVideoInit() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoInit------   = ");
                            }

                            @Override
                            public void onVideoReady() {
                                Logger.d("MainAd", "MainAd", "MainSplashViewModel---onVideoReady------   = ");

                            }
                        });
                    } else {
                        // Without a media view, the error is sent through SafeThrowException and
                        // the ad falls back to the picture with the adaptive layout.
                        SafeThrowException.send("MediaView_is_null!!!!!");
                        adPic.setVisibility(View.VISIBLE);
                        loadAdImage(imageUrl);
                    }
                } else {
                    // A plain image load: unlike loadAdImage, it leaves the card layout as the XML
                    // set it.
                    adPic.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayNormal(this, adPic, imageUrl,
                            com.garmedex.armscomponent.commonresource.R.drawable.public_default_gray_placeholder);
                }

            } else {
                loadAdImage(imageUrl);
            }
        }
        // Set after all branches, so the texts apply whichever way the ad was drawn. Both stay ''
        // unless the unified native branch filled them.
        adTitle.setText(title);
        adDesc.setText(desc);
    }

    /**
     * Routes by the SDK object's class: the two template types go to showTemplateAd and the two
     * native types to showNativeAd. Anything else, including null, is logged and then ignored,
     * since handleAdFallback(false) does nothing. A null info ends the call before anything is
     * logged or shown.
     */
    private void showPageByState(final Object sdkObj, final AdControllerInfo info) {
        if (info == null) {
            return;
        }

        Logger.d("MainAd","MainAd"," MainSplashViewModel showPageByState adcode: "+ info.getData().getAdvertSeatCode()+" sdkObj = "+sdkObj);

        if (sdkObj instanceof TTNativeExpressAd || sdkObj instanceof NativeExpressADView) {
            //显示模板广告
            showTemplateAd(sdkObj, info);
        } else if (sdkObj instanceof NativeUnifiedADData || sdkObj instanceof TTNativeAd) {
            //显示原生广告
            showNativeAd(sdkObj, info);
        } else {
            Logger.d("MainAd","MainAd"," MainSplashViewModel ---showPageByState----类型错误 obj = : " + sdkObj);
            handleAdFallback(false);
        }
    }

    /**
     * Moves the view 20 pixels down over 800 ms, from its own position. When a pass ends, the
     * listener starts the same set again on the same view, so the button jumps back and repeats
     * its motion for as long as the page shows.
     */
    private void startPulseAnimation(View view) {
        animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(Animation.INFINITE);
        final TranslateAnimation animation = new TranslateAnimation(0f, 0f, 0f, 20f);
        animation.setDuration(800);
        animationSet.addAnimation(animation);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * 返回事件
     * @param toHome 是否回到首页
     */
    public void onPressBack(boolean toHome){
        //返回首页或者回到上一级页面--则显示广告
        //判断返回时是否需要播放视频广告
        boolean isBackVideo = generalSwitchService !=null && generalSwitchService.isOpen_Finish_VideoAd() ;

        Logger.d("MainAd","MainAd","MainSplashViewModel-onPressBack--isBackVideo = "+isBackVideo);
        Logger.d("MainAd","MainAd","MainSplashViewModel-onPressBack--backFinishAdCode = "+backFinishAdCode);

        // The video ad opens only when the finish-video switch is on and the VIP service exists
        // and reports not VIP. The route gets backFinishAdCode, which is null when no origin
        // branch set it. With toHome true, EventMessage(1) is also posted under
        // 'finishpage_to_home_message' for whoever listens on that tag.
        if(isBackVideo && (vipInfoService != null && !vipInfoService.isVip())){
            //播放激励视频或全屏视频广告
            ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                    .withString("key_for_full_code",backFinishAdCode)
                    .navigation(this);
        }

        if(toHome){
            //通知返回首页
            EventBusManager.getInstance().post(new EventMessage(1), "finishpage_to_home_message");
        }

        // Runs on every call, so each button, the close icon and the dislike choice end this page,
        // including right after the video ad is started.
        finish();
    }

    /**
     * Adds a template ad to expressAdContainer and renders it; nothing is added when the container
     * is null. info must be non-null because the first log line reads it, which showPageByState
     * ensures. The SDK's own view is added for the TTNativeExpressAd type, while a
     * NativeExpressADView is itself the view and is moved into the container.
     */
    @UiThread
    public void showTemplateAd(final Object sdkObjTemplate, final AdControllerInfo info) {

        Logger.d("MainAd","MainAd"," MainSplashViewModel ---showTemplateAd---- : "+ info.getData().getAdvertSeatCode());
        adSdkObject = sdkObjTemplate ;

        if (sdkObjTemplate instanceof TTNativeExpressAd) {
            final TTNativeExpressAd mTTNativeExpressAd = (TTNativeExpressAd) sdkObjTemplate;

            if (mTTNativeExpressAd == null) {
                return;
            }

            if (expressAdContainer != null) {
                expressAdContainer.setVisibility(View.VISIBLE);
                if (mTTNativeExpressAd != null && mTTNativeExpressAd.getExpressAdView() != null) {
                    expressAdContainer.addView(mTTNativeExpressAd.getExpressAdView() , new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,  Gravity.CENTER));
                }

                // With no filter words no dislike dialog is set; the interaction listener and
                // render() below still run for this ad.
                List<FilterWord> words = mTTNativeExpressAd.getDislikeInfo().getFilterWords();
                if (words != null && !words.isEmpty()) {
                for(FilterWord word:words){
                    Logger.d("MainAd","MainAd","MainSplashViewModel-showTemplateAd-word--"+word.getName());
                }
                //设置定制化的dislike Dialog
                DislikeDialog dislikeDialog = new DislikeDialog(this, words);
                dislikeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Any reason closes the page through handleAdFallback(true); the chosen FilterWord
                // itself is not used.
                dislikeDialog.setDislikeListener(new DislikeDialog.DislikeListener() {
                    @Override
                    public void onDislike(FilterWord filterWord) {
                        handleAdFallback(true);
                    }
                });

                Logger.d("MainAd","MainAd","MainSplashViewModel-showTemplateAd---");
                mTTNativeExpressAd.setDislikeDialog(dislikeDialog);
                }
                //模板广告样式--广告交互监听器
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdClicked-mTTNativeExpressAd--");
                        // A click on an ad with image mode other than 5 and interaction type 4
                        // calls handleAdFallback(false), which returns at once. The click is
                        // reported in every case.
                        if (mTTNativeExpressAd.getImageMode() != 5
                                && mTTNativeExpressAd.getInteractionType() == 4) {
                            handleAdFallback(false);
                        }
                        // Template ads expose no title, description or image here, so null is
                        // passed for all three.
                        AdReportUtils.getInstance().reportAdClick(info, null, null, null);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onAdShow--mTTNativeExpressAd-");
                        //渲染出来之后调用
                        AdReportUtils.getInstance().reportAdExposure(info, null, null, null);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderFail---" + msg + "   " + code);
                        // A render failure is only logged. handleAdFallback(false) returns without
                        // action, and the container stays visible.
                        handleAdFallback(false);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        Logger.d("MainAd", "MainAd", "MainSplashViewModel-onRenderSuccess---" + width + "  " + height);

                    }
                });

                // The interaction listener is set just above, before render(), so render results
                // arrive through onRenderSuccess or onRenderFail.
                mTTNativeExpressAd.render();
            }
        } else if (sdkObjTemplate instanceof NativeExpressADView) {
            //模板广告是动态布局显示的
            NativeExpressADView mNativeExpressADView = (NativeExpressADView) sdkObjTemplate;
            if (mNativeExpressADView == null) {
                return;
            }
            if (expressAdContainer != null) {
                //重复添加
                if (expressAdContainer.getChildCount() > 0 && expressAdContainer.getChildAt(0) == mNativeExpressADView) {
                    return;
                }

                expressAdContainer.setVisibility(View.VISIBLE);
                // An Android view can have only one parent, so the view is detached from any
                // earlier container; addView would otherwise throw IllegalStateException.
                if (mNativeExpressADView.getParent() != null) {
                    ((ViewGroup) mNativeExpressADView.getParent()).removeView(mNativeExpressADView);
                }

                expressAdContainer.addView(mNativeExpressADView);

                // Unlike the branch above, render is called without setting a listener here.
                mNativeExpressADView.render();
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity through the picture-page component, built on the app component
        // with this activity as its context module.
        DaggerPicPageComponent.builder()
                .appComponent(appComponent)
                .contextModule(this)
                .build()
                .inject(this);
    }

    /**
     * Sets a white status bar with dark icons and returns the layout whose views bindViews later
     * looks up.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(FinishPageForPicActivity.this).fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.public_white)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.activity_finishpage_for_pic;
    }

    /**
     * ARouter injection must come first because the later steps read the injected services.
     * bindViews must come before applyComeFromState, which writes to the views and then loads the
     * page ad. The event bus registration here is undone in onDestroy.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ARouter.getInstance().inject(this) ;

        EventBusManager.getInstance().register(this);

        bindViews();
        applyComeFromState();

        //开启按钮动画
        startPulseAnimation(adButton);

        loadInsertAd();
    }

    /**
     * Without extras it skips all setup and goes straight to mergeAdToShow with null codes.
     * Otherwise a recognised origin sets the header background, title, subtitle, continue-button
     * label and the three ad codes; an unknown origin changes none of them. mergeAdToShow runs
     * last on both paths, so it sees the codes set here.
     */
    private void applyComeFromState() {
        if(getIntent() == null || getIntent().getExtras() == null){
            //广告逻辑
            mergeAdToShow();
            return;
        }

        // The count comes from the intent with default 0, and the origin from the extras bundle. A
        // missing origin key gives null, which matches no branch below.
        dealDataNum = getIntent().getLongExtra("finishpage_deal_data_num",0);
        comeFrom = getIntent().getExtras().getString("finishpage_come_from");


        if(generalSwitchService != null){
            showPhotoRecoverySwitch = generalSwitchService.isShow_PhotoRecovery_Switch() ;
        }

        Logger.d("MainAd","MainAd", "MainSplashViewModel-initData--mComeFrom = " + comeFrom);
        if ("finishpage_comefrom_restorepic".equals(comeFrom)) {
            //恢复图片
            mainAdCode = "pic_finish_for_restore";
            backupAdCode = "pic_finish_for_restore_backup1";
            backFinishAdCode = "pic_finish_for_restore_backfinish";

            headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_recover));

            //标题
            if(dealDataNum > 0){
                // For a count of 5 the title becomes the font-tagged '5张照片' followed by the
                // success text. Html.fromHtml then draws the count and unit in blue and the rest
                // in the default colour.
                String title ;
                if(showPhotoRecoverySwitch){
                    title = "<font color='#3578FA'>" + dealDataNum + "张照片</font>已成功保存";
                }else{
                    title = "<font color='#3578FA'>" + dealDataNum + "张照片</font>已成功恢复";
                }

                titleTv.setText(Html.fromHtml(title));
            }else{

                if(showPhotoRecoverySwitch){
                    titleTv.setText("恭喜你！照片保存成功");
                }else{
                    titleTv.setText("恭喜你！照片恢复成功");
                }

            }

            contentTv.setText("已保存至手机相册");

            //按钮
            if(showPhotoRecoverySwitch){
                backToFuncTv.setText("继续保存");
            }else{
                backToFuncTv.setText("继续恢复");

            }


        }
        else if ("finishpage_comefrom_restorevideo".equals(comeFrom)) {
            //恢复视频
            mainAdCode = "pic_finish_for_restore_video";
            backupAdCode = "pic_finish_for_restore_video_backup1";
            backFinishAdCode = "pic_finish_for_restore_video_backfinish";

            headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_recover));

            //标题
            if(dealDataNum > 0){
                String title = "<font color='#3578FA'>" + dealDataNum +"个视频" +"</font>已成功恢复";
                titleTv.setText(Html.fromHtml(title));
            }else{
                titleTv.setText("恭喜你！视频恢复成功");
            }

            contentTv.setText("已保存至手机相册");

            //按钮
            backToFuncTv.setText("继续恢复");
        }
        else if("finishpage_comefrom_safebox_for_pic".equals(comeFrom)){
            //图片加密保险箱
            mainAdCode = "pic_finish_for_safebox";
            backupAdCode = "pic_finish_for_safebox_backup1";
            backFinishAdCode = "pic_finish_for_safebox_backfinish";

            headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_safebox));

            //标题
            if(dealDataNum > 0){
                String title = "<font color='#3578FA'>" + dealDataNum +"张照片" +"</font>已成功加密";
                titleTv.setText(Html.fromHtml(title));
            }else{
                titleTv.setText("图片加密成功");
            }

            contentTv.setText("保护个人隐私，防止泄漏");

            //按钮
            backToFuncTv.setText("继续加密");

        }
        else if("finishpage_comefrom_safebox_for_video".equals(comeFrom)){
            //视频加密保险箱
            mainAdCode = "pic_finish_for_safebox";
            // The video safebox reuses the picture safebox ad codes and header; only the title and
            // fallback wording differ.
            backupAdCode = "pic_finish_for_safebox_backup1";
            backFinishAdCode = "pic_finish_for_safebox_backfinish";

            headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_safebox));

            //标题
            if(dealDataNum > 0){
                String title = "<font color='#3578FA'>" + dealDataNum +"个视频" +"</font>已成功加密";
                titleTv.setText(Html.fromHtml(title));
            }else{
                titleTv.setText("视频加密成功");
            }

            contentTv.setText("保护个人隐私，防止泄漏");

            //按钮
            backToFuncTv.setText("继续加密");


        }
        else if("finishpage_comefrom_deletepic".equals(comeFrom)){
            //图片彻底删除
            mainAdCode = "pic_finish_for_deletepic";
            backupAdCode = "pic_finish_for_deletepic_backup1";
            backFinishAdCode = "pic_finish_for_deletepic_backfinish";

            headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_delete));

            //标题
            if(dealDataNum > 0){
                String title = "<font color='#3578FA'>" + dealDataNum +"张照片" +"</font>已彻底删除";
                titleTv.setText(Html.fromHtml(title));
            }else{
                titleTv.setText("恭喜你！图片已彻底删除");
            }

            contentTv.setText("删除干净，防恶意利用");

            //按钮
            backToFuncTv.setText("继续删除");


        }
        else if("finishpage_comefrom_deletevideo".equals(comeFrom)){
            //视频彻底删除
            mainAdCode = "pic_finish_for_deletevideo";
            backupAdCode = "pic_finish_for_deletevideo_backup1";
            backFinishAdCode = "pic_finish_for_deletevideo_backfinish";

            headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_delete));

            //标题
            if(dealDataNum > 0){
                String title = "<font color='#3578FA'>" + dealDataNum +"个视频" +"</font>已彻底删除";
                titleTv.setText(Html.fromHtml(title));
            }else{
                titleTv.setText("恭喜你！视频已彻底删除");
            }
            contentTv.setText("删除干净，防恶意利用");

            //按钮
            backToFuncTv.setText("继续删除");


        }
        else if("finishpage_comefrom_changeicon".equals(comeFrom)){
            //修改图标页面
            mainAdCode = "pic_finish_for_changeicon";
            // The change-icon and secret-code origins use fixed titles that ignore dealDataNum.
            backupAdCode = "pic_finish_for_changeicon_backup1";
            backFinishAdCode = "pic_finish_for_changeicon_backfinish";

            headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_safebox));

            //标题
            titleTv.setText("已使用您喜欢的图标！");
            contentTv.setText("不用担心手机被人查看了");

            //按钮
            backToFuncTv.setText("继续更换");


        }
        else if("finishpage_comefrom_settingsecretcode".equals(comeFrom)){
            //修改设置密码页面
            mainAdCode = "pic_finish_for_settingsecretcode";
            backupAdCode = "pic_finish_for_settingsecretcode_backup1";
            backFinishAdCode = "pic_finish_for_settingsecretcode_backfinish";

            headBg.setBackground(getResources().getDrawable(R.drawable.finish_page_head_bg_for_secret));

            //标题
            titleTv.setText("设置密码成功！");
            contentTv.setText("以为您的功能设置功能密码");

            //按钮
            backToFuncTv.setText("继续更换密码");
        }

        //广告逻辑
        mergeAdToShow();
    }

    @Override
    public void onBackPressed() {
        //返回事件
        onPressBack(false);
        // The base back handling runs after onPressBack has already asked the activity to finish.
        super.onBackPressed();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        PicPageContext.super.showLoading();
    }

    @Override
    public void hideLoading() {
        PicPageContext.super.hideLoading() ;
    }

    /**
     * Every handled view ends in onPressBack, and only the home button passes true, which also
     * posts the go-home message. The continue button makes the same call for every origin,
     * returning to the previous page.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back)
        {
            onPressBack(false);

        }else if(viewId == R.id.back_to_func_tv){
            //跳转到原功能页面
            if("finishpage_comefrom_restorepic".equals(comeFrom)
                    || "finishpage_comefrom_restorevideo".equals(comeFrom)
                    || "finishpage_comefrom_safebox_for_pic".equals(comeFrom)
                    || "finishpage_comefrom_safebox_for_video".equals(comeFrom)
                    || "finishpage_comefrom_deletepic".equals(comeFrom)
                    || "finishpage_comefrom_deletevideo".equals(comeFrom)
                    || "finishpage_comefrom_changeicon".equals(comeFrom)
                    || "finishpage_comefrom_settingsecretcode".equals(comeFrom)) {

                //返回上一个页面
                onPressBack(false);
            }else{

                //返回上一个页面
                onPressBack(false);
            }
        }else if(viewId == R.id.back_to_home_tv){
            //返回首页
            onPressBack(true);
        }
        else if (viewId == R.id.native_ad_close) {
            onPressBack(false);
        }
    }

    /**
     * Undoes the event bus registration from initData. If the last shown SDK object is one of the
     * three listed types, it is destroyed, and then the reference is cleared.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
        if (adSdkObject instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) adSdkObject).destroy();
        } else if (adSdkObject instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) adSdkObject).destroy();
        } else if (adSdkObject instanceof NativeExpressADView) {
            ((NativeExpressADView) adSdkObject).destroy();
        }
        adSdkObject = null;
    }
}
