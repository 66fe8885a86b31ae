/*
 * A VIP purchase screen with up to six plan slots, two pay rows and a coupon countdown; it pays
 * through the WeChat and Alipay wrappers. initData binds views, injects services, loads VIP state
 * and reads the launch extras. Plans then arrive through showVipTypes, which marks the selected
 * plan and sets the pay rows, backgrounds and buy button. The pay button sends a request to the
 * presenter; showPayItem starts payment for a returned order, and success refreshes VIP data,
 * which leads to showVipInfo. Every close path runs handleCloseClick, which may follow with an ad
 * or a coupon offer.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.adconfig.RewardAdConfig;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.alipay.pay.AlipayOrderInfo;
import com.dranemex.alipay.pay.AlipayPayTask;
import com.dranemex.easypay.EasyPayLauncher;
import com.dranemex.easypay.callback.EasyPayCallback;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.VipDataManager;
import com.dranemex.module.vip.contract.easypay.EasypayVipSecondViewContract;
import com.dranemex.module.vip.easypay.di.DaggerEasypayVipSecondComponent;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.popup.VipPopupTracker;
import com.dranemex.wechatpay.pay.WechatPayApi;
import com.dranemex.wechatpay.pay.WechatPayRequest;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonres.animation.LoadingAnimationHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.open.umeng.push.UMengAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Other modules open this screen by this ARouter path; parseIntent reads the extras they attach,
 * such as pageFunction, toType, pageFromFunc and showVideoAds.
 */
@Route(path = "/vip/EasypayVipSecondMessageActivity")
public class EasypayVipSecondMessageActivity extends BaseActivity<EasypayVipSecondPresenter> implements View.OnClickListener, EasypayVipSecondViewContract {

    private TextView topTitleText;

    /**
     * Six fixed plan slots: slot n shows vipTypeList index n-1, and that same index also drives
     * productNameTextN, presentPriceTextN, originalPriceTextN and bestDealN.
     */
    private RelativeLayout dealLayout1;
    private RelativeLayout dealLayout2;
    private RelativeLayout dealLayout3;
    private RelativeLayout dealLayout4;
    private RelativeLayout dealLayout5;
    private RelativeLayout dealLayout6;
    private TextView productNameText1;
    private TextView productNameText2;
    private TextView productNameText3;
    private TextView productNameText4;
    private TextView productNameText5;
    private TextView productNameText6;
    private TextView presentPriceText1;
    private TextView presentPriceText2;
    private TextView presentPriceText3;
    private TextView presentPriceText4;
    private TextView presentPriceText5;
    private TextView presentPriceText6;
    private TextView originalPriceText1;
    private TextView originalPriceText2;
    private TextView originalPriceText3;
    private TextView originalPriceText4;
    private TextView originalPriceText5;
    private TextView originalPriceText6;
    private RelativeLayout wxPayLayout;
    private ImageView wxPayCheckIcon;
    private RelativeLayout zfbPayLayout;
    private ImageView zfbPayCheckIcon;
    private RelativeLayout couponLayout;
    private TextView couponPriceText;
    private TextView couponCountdownText;
    private Button payButton;
    private Button videoButton;
    private RelativeLayout vipTopCloseLayout;
    private RelativeLayout noVipTopCloseLayout;
    private TextView vipInfoText;
    private LinearLayout vipMiddleLayout;
    private LinearLayout noVipMiddleLayout;
    private TextView expireDateText;
    private TextView vipTitleText;
    private ImageView vipTitleImage;
    private TextView renewText;
    private ImageView vipTopCloseIcon;
    private ImageView noVipTopCloseIcon;

    /**
     * Plans from the latest showVipTypes call; null before it, which is why the plan-click
     * branches in onClick check it before indexing.
     */
    private List<VipTypeList.VipTypeListBean> vipTypeList;


    private VipTypeList.VipTypeListBean selectedVipType;//选中的套餐

    /**
     * At most one coupon countdown exists at a time: createCountDownTimer cancels the old one
     * before replacing it, and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout loadingLayout;
    private LottieAnimationView loadingAnimation;
    /**
     * Kept in a field so showLoading can remove the previous listener before adding a new one.
     */
    private AnimatorListenerAdapter loadingListener;

    /**
     * Set by ARouter injection at the start of initData and null before that; handleCloseClick and
     * updateVipInfoView check for null before using it.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;

    /**
     * Function that opened the screen. The restore and delete values choose videoAdCode,
     * closeReportCode and the video button label in the show callbacks.
     */
    private String pageFromFunc = "";
    private TextView agreementText;
    /**
     * Current pay choice: "1" for the wx row and "2" for the zfb row. updatePayTypeSelection and
     * the pay-row clicks set it; pay requests and the post-payment VIP refresh send it.
     */
    private String payType = "1";
    private String selectedPayType;
    /**
     * Auto-renew flag of the plan last passed to updateBuyButton, where "1" means auto-renew.
     * dispatchAlipayPay and the countdown's onFinish read it to choose the signing path or the
     * button text.
     */
    private String automaticFee = "null";
    private String productId = null;
    /**
     * Comes from the showVideoAds extra and defaults to true. When false the video button is
     * hidden. The value is passed to every tracker call.
     */
    private boolean showVideoAds = true;
    /**
     * Ad code sent when the video button is tapped. Only the TYPE_SHOW callbacks set it, so it
     * stays null when the source or pageFromFunc matches none of them.
     */
    private String videoAdCode;
    /**
     * Code passed to the ad or coupon follow-up when the screen closes. The TYPE_SHOW callbacks
     * pick it for each source.
     */
    private  String closeReportCode;
    /**
     * "0" for a non-VIP user, "1" for a VIP user and "2" when the stored vip state is "2".
     * updateVipInfoView sets it, and every reported event includes it.
     */
    private String userVipState = "0";
    /**
     * Comes from the uMengStr extra and is passed along with each pay request.
     */
    private String umengEventStr = null;
    private String vipUpdateTimeNum;
    private String comeFromPage = "";
    /**
     * True while the selected plan's coupon is before its failure time. After a successful payment
     * it causes the stored vipFailureTime and CouponPrice to be cleared.
     */
    private boolean couponValid = false;
    private boolean couponApplied = false;
    /**
     * Best-deal flag for each slot, set from isCalculate == "1" by updateVipTypeVisibility. It
     * chooses the highlighted or plain background in updateBestDealBackgrounds.
     */
    private boolean bestDeal1 = false;
    private boolean bestDeal2 = false;
    private boolean bestDeal3 = false;
    private boolean bestDeal4 = false;
    private boolean bestDeal5 = false;
    private boolean bestDeal6 = false;
    /**
     * Set to true only when an Alipay signing order is launched. onResume then opens the signing
     * screen and closes this one. Both payment paths reset it to false before paying.
     */
    boolean needsSigning = false;
    /**
     * Heartbeat animation on the pay button, started in onStart and stopped in onStop.
     */
    private HeartBeatAnimation buttonAnimator;

    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    private String placeholderText = "--";
    private String placeholderValue1 = "--";
    private String placeholderValue2 = "--";
    private String placeholderValue3 = "--";
    private String placeholderValue4 = "--";
    private String placeholderValue5 = "--";
    private String placeholderValue6 = "--";
    private String placeholderValue7 = "--";
    private String placeholderValue8 = "--";
    private String placeholderValue9 = "--";
    private String placeholderValue10 = "--";
    private String placeholderValue11 = "--";


    private boolean safeBoxVideoPop = false;
    private boolean picVideoPop = false;
    private boolean deletePicVideoPop = false;
    /**
     * Prefix for the daily-price button text. updateVipInfoView changes it to 立即续费 for VIP users
     * and for stored state "2".
     */
    private String defaultBuyText = "立即开通";
    /**
     * Cleared when the coupon countdown finishes. After that, pay requests no longer attach the
     * coupon id.
     */
    private boolean couponUsable = true;//是否有优惠
    /**
     * Reads the launch extras into the page and source fields, then reports the show phase to
     * VipPopupTracker. It must run after initData binds videoButton, because it sets that button's
     * visibility and the show callbacks may relabel it. A missing pageStyle extra replaces
     * "default" with null. A null intent skips everything.
     */
    private void parseIntent(Intent intent) {
        if (intent != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = getIntent().getStringExtra("pageStyle");
            vipUpdateTimeNum = getIntent().getStringExtra("vipUpdateTimeNum");
            umengEventStr = getIntent().getStringExtra("uMengStr");
            comeFromPage = intent.getStringExtra("toType");//vip页面来源
            pageFromFunc = intent.getStringExtra("pageFromFunc");//来自功能
            showVideoAds = intent.getBooleanExtra("showVideoAds", true);
            (videoButton).setVisibility(this.showVideoAds ? View.VISIBLE : View.GONE);


            // Every callback acts only in the TYPE_SHOW phase. This call therefore sets
            // videoAdCode and closeReportCode once; the later close, pay and unlock calls leave
            // them unchanged.
            dealFromPageShowData(comeFromPage, VipPopupTracker.TYPE_SHOW, showVideoAds);
        }


    }

    /**
     * Shared by the close views and the back key. It tracks TYPE_CLOSE and reports a close click.
     * For a non-VIP user it then picks a follow-up from open_VipPay_showAdOrCoupon: "advert" shows
     * an ad, "coupon" may request a coupon, and "advert&coupon" does one or the other. Any other
     * mode, a VIP user or a null service stops after the report.
     */
    private void handleCloseClick() {
        dealFromPageShowData(comeFromPage, VipPopupTracker.TYPE_CLOSE, showVideoAds);
        // 上报二级vip弹窗关闭事件
        reportVipFunctionEvent("VipMenusellpupClick", "close", null, null, null);

        if ( generalSwitchService != null && vipInfoService != null && !vipInfoService.isVip() ) {
            if ( generalSwitchService.open_VipPay_showAdOrCoupon().equals("advert") ) {
                // Popup sources get RewardAdConfig's countdown, called with the value 3. Other
                // sources open the reward-or-full video screen with closeReportCode as the ad
                // code.
                if ( VipPopupTracker.isVipPopupSource( comeFromPage) ) {
                    new RewardAdConfig().startCountDown( CommonApplication.getAppContext(), 3, closeReportCode);
                } else {
                    ARouter.getInstance().build( "/frame/RewardOrFullVideoAdActivity")
                            .withString( "key_for_full_code", closeReportCode)
                            .navigation( this);
                }
            } else if ( generalSwitchService.open_VipPay_showAdOrCoupon().equals("coupon") ) {
                // In coupon mode a stored coupon blocks a new request until it expires. Example:
                // vipFailureTime = now + 60000 gives 60000 > 0, so nothing happens; now - 1000
                // gives -1000 and a request runs. A stored time of 0 or a missing price requests
                // at once.
                Long vipFailureTime = PrefsUtil.getInstance().getLong( "vipFailureTime", 0L);
                String CouponPrice = PrefsUtil.getInstance().getString( "CouponPrice", null);
                if ( vipFailureTime!= 0 && CouponPrice != null ) {
                    long futureTimestamp = vipFailureTime - System.currentTimeMillis();
                    Long countDownMillis = Long.valueOf(futureTimestamp);
                    if ( countDownMillis <= 0 ) {
                        VipDataManager.getInstance().requestCouponAndNavigate( false, pageFunction, pageScene, comeFromPage, closeReportCode);
                    }
                } else {
                    VipDataManager.getInstance().requestCouponAndNavigate( false, pageFunction, pageScene, comeFromPage, closeReportCode);
                }
            } else if ( generalSwitchService.open_VipPay_showAdOrCoupon().equals("advert&coupon") ) {
                // Combined mode: no stored coupon, or an expired one, requests a coupon with true.
                // An unexpired coupon shows an ad instead, split by source the same way as in
                // "advert" mode.
                Long vipFailureTime = PrefsUtil.getInstance().getLong( "vipFailureTime", 0L);
                String CouponPrice = PrefsUtil.getInstance().getString( "CouponPrice", null);
                if ( vipFailureTime == 0 || CouponPrice == null ) {
                    VipDataManager.getInstance().requestCouponAndNavigate( true, pageFunction, pageScene, comeFromPage, closeReportCode);
                } else {
                    // 有优惠券时，根据倒计时判断
                    long futureTimestamp = vipFailureTime - System.currentTimeMillis();
                    Long countDownMillis = Long.valueOf(futureTimestamp);
                    if ( countDownMillis > 0 ) {
                        if ( VipPopupTracker.isVipPopupSource( comeFromPage) ) {
                            new RewardAdConfig().startCountDown( CommonApplication.getAppContext(), 3, closeReportCode);
                        } else {
                            ARouter.getInstance().build( "/frame/RewardOrFullVideoAdActivity")
                                    .withString( "key_for_full_code", closeReportCode)
                                    .navigation( this);
                        }
                    } else {
                        VipDataManager.getInstance().requestCouponAndNavigate( true, pageFunction, pageScene, comeFromPage, closeReportCode);
                    }
                }
            }
        }
    }

    /**
     * Logs the phase (show, close, pay or unlock) and forwards it to
     * VipPopupTracker.trackPopupEvent together with the source and the ad flag. The tracker then
     * invokes one of these callbacks. Each callback checks for TYPE_SHOW and does nothing in other
     * phases. onSafebox and onChangeIcon always set their codes and label. The callbacks that test
     * pageFromFunc change nothing when it is neither the restore value nor the delete value.
     */
    private void dealFromPageShowData(String comeFromPage, int pagePalace, boolean isShowAd) {
        timber.log.Timber.tag(Logger.acan).d("EasypayVipSecondMessageActivity  dealFromPageShowData comeFromPage  : " + comeFromPage + " pagePalace " + pagePalace + " isShowAd " + isShowAd + " fromPageFunc " + pageFromFunc);

        VipPopupTracker.trackPopupEvent(comeFromPage, pagePalace, isShowAd, new VipPopupTracker.PopupCallback() {
            @Override
            public void onVipMessage() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    closeReportCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onCoupon() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    closeReportCode = "close_vip_dialog_show_ad";
                }
            }

            @Override
            public void onPic() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    // Restore and delete differ in ad code, close code and label. onPicDelete,
                    // onWx and onQq repeat this pair of branches with the same values; onVideo and
                    // onWxVideo use video-specific codes.
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        videoAdCode = "pic_recover_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        videoAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onSafebox() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    videoAdCode = "safe_recover_unlock_video_ad";
                    closeReportCode = "close_vip_dialog_from_safebox_code";
                    videoButton.setText("看视频免费加密");
                }
            }

            @Override
            public void onPicDelete() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        videoAdCode = "pic_recover_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        videoAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onHome() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                   closeReportCode = "close_vip_dialog_from_home_corner_code";
                }
            }

            @Override
            public void onMyFrame() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    closeReportCode = "close_vip_dialog_from_mine_code";
                }
            }

            @Override
            public void onWx() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        videoAdCode = "pic_recover_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        videoAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onHomePay() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    closeReportCode = "close_vip_dialog_from_home_enter_pay_code";
                }
            }

            @Override
            public void onChangeIcon() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    videoAdCode = "change_icon_unlock_video_ad";
                    closeReportCode = "close_vip_dialog_from_changeicon_code";
                    videoButton.setText("看视频免费更换");
                }
            }

            @Override
            public void onVideo() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        videoAdCode = "video_restore_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        videoAdCode = "video_delete_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onWxVideo() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        videoAdCode = "video_restore_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_video_restore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        videoAdCode = "video_delete_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_video_delete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }

            @Override
            public void onQq() {
                if (pagePalace == VipPopupTracker.TYPE_SHOW) {
                    if ("vip_pop_comefrom_pagefunc_restore".equals(pageFromFunc)) {
                        videoAdCode = "pic_recover_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_picrestore_code";
                        videoButton.setText("看视频免费恢复");
                    } else if ("vip_pop_comefrom_pagefunc_delete".equals(pageFromFunc)) {
                        videoAdCode = "pic_finish_for_delete_unlock_video_ad";
                        closeReportCode = "close_vip_dialog_from_picdelete_code";
                        videoButton.setText("看视频免费删除");
                    }
                }
            }
        });
    }

    /**
     * Sets bestDealN from each plan's isCalculate: "1" gives true, and any other value, including
     * null, gives false. Entries past index 5 are ignored. Trailing slots are then hidden by list
     * size with setVisibility(8), which is View.GONE. Size 2 keeps slots 1-2, 3 keeps 1-3, 4 keeps
     * 1-4 and 5 keeps 1-5. Size 6 and any other size leave visibility unchanged.
     */
    private void updateVipTypeVisibility() {
        for (int i = 0; i < this.vipTypeList.size(); i++) {
            if (i == 0) {
                if ("1".equals(this.vipTypeList.get(i).getIsCalculate())) {
                    this.bestDeal1 = true;
                } else {
                    this.bestDeal1 = false;
                }

            } else if (i == 1) {
                if ("1".equals(this.vipTypeList.get(i).getIsCalculate())) {
                    this.bestDeal2 = true;
                } else {
                    this.bestDeal2 = false;
                }

            } else if (i == 2) {
                if ("1".equals(this.vipTypeList.get(i).getIsCalculate())) {
                    this.bestDeal3 = true;
                } else {
                    this.bestDeal3 = false;
                }

            } else if (i == 3) {
                if ("1".equals(this.vipTypeList.get(i).getIsCalculate())) {
                    this.bestDeal4 = true;
                } else {
                    this.bestDeal4 = false;
                }

            } else if (i == 4) {
                if ("1".equals(this.vipTypeList.get(i).getIsCalculate())) {
                    this.bestDeal5 = true;
                } else {
                    this.bestDeal5 = false;
                }

            } else if (i == 5) {
                if ("1".equals(this.vipTypeList.get(i).getIsCalculate())) {
                    this.bestDeal6 = true;
                } else {
                    this.bestDeal6 = false;
                }
            }
        }
        if (this.vipTypeList.size() == 2) {
            this.dealLayout3.setVisibility(8);
            this.dealLayout4.setVisibility(8);
            this.dealLayout5.setVisibility(8);
            this.dealLayout6.setVisibility(8);
        } else if (this.vipTypeList.size() == 3) {
            this.dealLayout4.setVisibility(8);
            this.dealLayout5.setVisibility(8);
            this.dealLayout6.setVisibility(8);
            // With three plans, each visible slot gets a fixed width of 93 dp converted to pixels.
            // The casts require the slots to sit in a LinearLayout; any other parent would throw
            // ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.dealLayout1.getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.dealLayout2.getLayoutParams();
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.dealLayout3.getLayoutParams();
            int dp2px = DisplayUtil.dip2px(CommonApplication.getAppContext(), 93.0f);
            layoutParams.width = dp2px;
            layoutParams2.width = dp2px;
            layoutParams3.width = dp2px;
            this.dealLayout1.setLayoutParams(layoutParams);
            this.dealLayout2.setLayoutParams(layoutParams2);
            this.dealLayout3.setLayoutParams(layoutParams3);
        } else if (this.vipTypeList.size() == 4) {
            this.dealLayout5.setVisibility(8);
            this.dealLayout6.setVisibility(8);
        } else if (this.vipTypeList.size() == 5) {
            this.dealLayout6.setVisibility(8);
        } else if (this.vipTypeList.size() == 6) {
        }
    }


    /**
     * Builds the auto-renew agreement text with two underlined, clickable spans. The span from i
     * to i+6 opens the member agreement and the span from i2 to i2+8 opens the renewal terms, both
     * in /frame/SimpleWebActivity. The lengths match 《会员协议》 (6 chars) and 《会员续费说明》 (8 chars). Flag
     * 33 is SPAN_EXCLUSIVE_EXCLUSIVE. A title that is not found gives -1, setSpan throws, and the
     * catch returns the text with only the spans set before that point.
     */
    private SpannableString makeTwoLinkSpan(String str, int i, int i2) {
        SpannableString spannableString = null;
        try {
            spannableString = new SpannableString(str);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // A tap that AppUtils.isFastClick reports as a fast repeat is ignored, so one
                    // tap opens one page.
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String string = EasypayVipSecondMessageActivity.this.getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", string, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(EasypayVipSecondMessageActivity.this.getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    textPaint.setUnderlineText(true);
                }
            }, i, i + 6, 33);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (AppUtils.isFastClick()) {
                        return;
                    }
                    String string = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费说明", string, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(EasypayVipSecondMessageActivity.this.getApplication().getResources().getColor(R.color.public_color_protovol_url));
                    textPaint.setUnderlineText(true);
                }
            }, i2, i2 + 8, 33);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * One-link version: a single underlined span starting at i, as long as str2, opens the member
     * agreement in a different colour. There is no catch here, so an index of -1 throws out to
     * showAgreementText.
     */
    private SpannableString makeAgreementLinkSpan(String str, int i, String str2) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                timber.log.Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  onClick1111   : ");
                if (AppUtils.isFastClick()) {
                    return;
                }
                String string = EasypayVipSecondMessageActivity.this.getApplication().getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", string, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(EasypayVipSecondMessageActivity.this.getApplication().getResources().getColor(R.color.public_color_myframe_top));
                textPaint.setUnderlineText(true);
            }
        }, i, str2.length() + i, 33);
        return spannableString;
    }

    /**
     * Alipay dispatch. A one-off plan (automaticFee not "1"), or an auto-renew plan whose
     * renewType is "2", goes through startAlipayPayment and gets result callbacks. Any other
     * auto-renew plan is an agreement-signing order. It is launched with AlipayPayTask.startSigning
     * directly, without callbacks, and needsSigning hands the outcome to onResume.
     */
    private void dispatchAlipayPay(final PayList.PayListBean payListBean, final String showType) {
        AlipayPayTask alipayPayTask = new AlipayPayTask();
        AlipayOrderInfo alipayOrderInfo = new AlipayOrderInfo();
        alipayOrderInfo.setOrderInfo(payListBean.getAliPay());
        // Examples: automaticFee "0" pays normally; "1" with renewType "2" also pays normally; "1"
        // with renewType null or "1" starts signing.
        String str = this.automaticFee;
        if (str == null || !str.equals("1")) {
            startAlipayPayment(payListBean, alipayPayTask, alipayOrderInfo, showType);
        } else if (payListBean.getRenewType() != null && payListBean.getRenewType().equals("2")) {
            startAlipayPayment(payListBean, alipayPayTask, alipayOrderInfo, showType);
        } else {
            needsSigning = true;
            new AlipayPayTask().startSigning(this, alipayOrderInfo);
        }
    }

    /**
     * Builds a WechatPayRequest from the order's fields and launches it through EasyPayLauncher
     * with the shared WechatPayApi instance. Failure and cancel both show a toast, run
     * checkPayFailCoupon and report VipPayFail. Success clears a used coupon, refreshes VIP data,
     * reports the success and counts it in UMeng.
     */
    private void startWechatPayment(final PayList.PayListBean payListBean, final String showType) {
        WechatPayApi holder = WechatPayApi.getInstance();
        WechatPayRequest wechatPayRequest = new WechatPayRequest();
        // Resetting here means that a signing attempt started earlier does not send onResume to
        // the signing screen after this payment.
        this.needsSigning = false;
        if (payListBean != null) {
            wechatPayRequest.setSign(payListBean.getSign());
            wechatPayRequest.setPartnerId(payListBean.getPartnerid());
            wechatPayRequest.setPrepayId(payListBean.getPrepayid());
            wechatPayRequest.setNonceStr(payListBean.getNoncestr());
            wechatPayRequest.setTimestamp(payListBean.getTimestamp());
            wechatPayRequest.setAppId(payListBean.getAppid());
            // "Sign=WXPay" is the fixed package value of a WeChat app-pay request.
            wechatPayRequest.setPackageValue("Sign=WXPay");
        }
        EasyPayLauncher.pay(holder, this, wechatPayRequest, new EasyPayCallback() {
            @Override
            public void failed(int i, String str) {
                ToastUtils.showShort("支付失败");
                checkPayFailCoupon();
                // Failure reports status "0" with the library's message; cancel reports status "2"
                // with 取消支付. Both include the order number.
                reportVipFunctionEvent("VipPayFail", null, "0", str.toString(), payListBean.getOrderNo() + "");
            }

            @Override
            public void cancel() {
                ToastUtils.showShort("支付取消");
                checkPayFailCoupon();
                reportVipFunctionEvent("VipPayFail", null, "2", "取消支付", payListBean.getOrderNo() + "");
            }

            @Override
            public void success() {
                // The follow-up runs 500 ms after the success callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing vipFailureTime to 0 and CouponPrice to null makes
                        // handleCloseClick and checkPayFailCoupon treat the user as having no
                        // stored coupon. It happens only when the selected plan's coupon was still
                        // valid.
                        if (couponValid) {
                            PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
                            PrefsUtil.getInstance().putString("CouponPrice", (String) null);
                        }

                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        // productId and payType hold the values captured when the pay button was
                        // pressed, so the refresh refers to the plan that was just paid for.
                        if (EasypayVipSecondMessageActivity.this.productId != null) {
                            payCommentBean.setProductId(EasypayVipSecondMessageActivity.this.productId);
                        }
                        if (EasypayVipSecondMessageActivity.this.payType != null) {
                            payCommentBean.setPayType(EasypayVipSecondMessageActivity.this.payType);
                        }
                        mPresenter.requestVipData(payCommentBean);
                        reportVipFunctionEvent("VipPaySuccess", null, "1", null, null);
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        // Counted in UMeng as vip_pay_success, with the showType that came with
                        // the order.
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
                        ToastUtils.showShort("支付成功");
                    }
                }, 500);
            }
        });
    }

    /**
     * Handles callbacks the same way as startWechatPayment, but for an AlipayOrderInfo paid
     * through the given AlipayPayTask. Here the failure and cancel reports are sent before the
     * toast.
     */
    private void startAlipayPayment(final PayList.PayListBean payListBean, AlipayPayTask alipayPayTask, AlipayOrderInfo alipayOrderInfo, final String showType) {
        this.needsSigning = false;
        EasyPayLauncher.pay(alipayPayTask, this, alipayOrderInfo, new EasyPayCallback() {
            @Override
            public void failed(int i, String str) {
                reportVipFunctionEvent("VipPayFail", null, "0", str.toString(), payListBean.getOrderNo() + "");
                ToastUtils.showShort("支付失败");
                checkPayFailCoupon();
            }

            @Override
            public void cancel() {
                reportVipFunctionEvent("VipPayFail", null, "2", "取消支付", payListBean.getOrderNo() + "");
                ToastUtils.showShort("支付取消");
                checkPayFailCoupon();
            }

            @Override
            public void success() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (couponValid) {
                            PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
                            PrefsUtil.getInstance().putString("CouponPrice", (String) null);
                        }
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        if (productId != null) {
                            payCommentBean.setProductId(productId);
                        }
                        if (payType != null) {
                            payCommentBean.setPayType(payType);
                        }
                        mPresenter.requestVipData(payCommentBean);
                        reportVipFunctionEvent("VipPaySuccess", null, "1", null, null);
                        Map<String, String> map = new HashMap<>();
                        map.put("showType", showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
                        ToastUtils.showShort("支付成功");
                    }
                }, 500);
            }
        });
    }

    /**
     * Agreement line for plans that do not auto-renew: vip_info_message, formatted without
     * arguments, with 《会员协议》 made clickable. LinkMovementMethod lets the span receive taps, and
     * highlight colour 0 keeps the tapped text transparent.
     */
    private void showAgreementText() {
        String message1 = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.vip_info_message));
        SpannableString spannableString = makeAgreementLinkSpan(message1, message1.indexOf("《会员协议》"), "《会员协议》");
        if (spannableString != null) {
            this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            this.agreementText.setText(spannableString);
            this.agreementText.setHighlightColor(0);
        }
    }

    /**
     * Auto-renew variant built from vip_info2_message, linking both the agreement and the renewal
     * terms. updateBuyButton chooses between the two variants by automaticFee.
     */
    private void showAutoRenewAgreementText() {
        String message2 = String.format(Locale.getDefault(), getApplication().getResources().getString(R.string.vip_info2_message));
        SpannableString spannableString = makeTwoLinkSpan(message2, message2.indexOf("《会员协议》"), message2.indexOf("《会员续费说明》"));
        if (spannableString != null) {
            this.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            this.agreementText.setText(spannableString);
            this.agreementText.setHighlightColor(0);
        }
    }


    /**
     * Runs after a failed or cancelled payment. It asks VipDataManager for a coupon when VIP and
     * the pay-fail switch are both on and no unexpired coupon is stored. Example: vipFailureTime
     * 0, or a time already past, gives isHave false and a request; a time five minutes ahead gives
     * true and no request.
     */
    private void checkPayFailCoupon() {
        Long valueOf = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
        timber.log.Timber.tag("vip6").i("dateStr===" + valueOf);
        boolean isHave = false;
        if (valueOf != 0) {
            long futureTimestamp = valueOf - System.currentTimeMillis();
            if (Long.valueOf(futureTimestamp) > 0L) {
                isHave = true;
            }
        }

        timber.log.Timber.tag("vip6").i("isHave===" + isHave);
        if ( generalSwitchService.isOpenVip() && generalSwitchService.isOpen_PayFail_Preferentiallock() && !isHave) {
            VipDataManager.getInstance().requestCouponAndNavigate( false, pageFunction, pageScene, comeFromPage, closeReportCode);
        }
    }

    /**
     * Builds one FunctionReportInfo from the page fields and userVipState and sends it. Events
     * other than VipMenusellpupShow add clickState and the selected plan. With no plan selected,
     * getId throws, the catch swallows it, and the product fields and payType stay unset.
     * VipPaySuccess adds payStatus; VipPayFail adds status, reason and order number. Null
     * arguments become the text "null" through concatenation.
     */
    private void reportVipFunctionEvent(String event, String clickState, String payStatus, String failReason, String orderNo) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        functionReportInfo.setPageStyle(pageStyle);
        functionReportInfo.setUserVip(userVipState);
        functionReportInfo.setBehavior(event);
        // The page code sent is always EasypayVipMessageActivity, not this class's own name.
        functionReportInfo.setPageCode("EasypayVipMessageActivity");
        if (!event.equals("VipMenusellpupShow")) {
            functionReportInfo.setClickState(clickState);
            try {
                functionReportInfo.setProductId("" + this.selectedVipType.getId());
                functionReportInfo.setProductName("" + this.selectedVipType.getProductName());
                functionReportInfo.setDuration("" + this.selectedVipType.getDuration());
                functionReportInfo.setPayType(this.payType);

            } catch (Exception e) {
            }
        }
        if (event.equals("VipPaySuccess")) {
            try {
                functionReportInfo.setPayStatus("" + payStatus);
            } catch (Exception e) {
            }
        }
        if (event.equals("VipPayFail")) {
            try {
                functionReportInfo.setPayStatus("" + payStatus);
                functionReportInfo.setFailReason("" + failReason);
                functionReportInfo.setOrderNo("" + orderNo);
            } catch (Exception e) {
            }
        }
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * Parses the coupon's failureTime as "yyyy-MM-dd HH:mm:ss" and subtracts the current time. A
     * positive remainder shows the coupon row with 立减¥ and the price, sets couponValid, and starts
     * a countdown of exactly that length. Example: a failure time 90 s ahead gives 90000 ms, which
     * is about 90 one-second ticks. A past time, or no coupon or failure time, hides the row and
     * clears couponValid.
     */
    private void updateCouponCountdown(VipTypeList.VipTypeListBean vipTypeListBean) {
        if (vipTypeListBean.getCouponUser() != null && vipTypeListBean.getCouponUser().getFailureTime() != null) {
            Long stringToDate = DateUtil.getStringToDate(vipTypeListBean.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss");
            Date date = new Date(System.currentTimeMillis());
            Date date2 = new Date(stringToDate.longValue());
            long time =  date2.getTime() - date.getTime();

            if (time > 0) {
                this.couponLayout.setVisibility(View.VISIBLE);
                this.couponValid = true;
                if (vipTypeListBean.getCouponUser() != null && vipTypeListBean.getCouponUser().getCouponPrice() != null) {
                    this.couponPriceText.setText("立减¥" + vipTypeListBean.getCouponUser().getCouponPrice());
                }
                createCountDownTimer(time);


                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            } else {
                this.couponValid = false;
                this.couponLayout.setVisibility(View.GONE);
            }
        } else {
            this.couponValid = false;
            this.couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints all six slots from their bestDeal flags, then gives the chosen slot the selected
     * variant that matches its bestDeal argument. Repainting every slot first is what clears the
     * previous selection.
     */
    private void updateBestDealBackgrounds(RelativeLayout selectedLayout,boolean bestDeal) {
        if (this.bestDeal1) {
            this.dealLayout1.setBackgroundResource(R.drawable.vip_best_deal);
        } else {
            this.dealLayout1.setBackgroundResource(R.drawable.vip_no_best_deal);
        }
        if (this.bestDeal2) {
            this.dealLayout2.setBackgroundResource(R.drawable.vip_best_deal);
        } else {
            this.dealLayout2.setBackgroundResource(R.drawable.vip_no_best_deal);
        }
        if (this.bestDeal3) {
            this.dealLayout3.setBackgroundResource(R.drawable.vip_best_deal);
        } else {
            this.dealLayout3.setBackgroundResource(R.drawable.vip_no_best_deal);
        }
        if (this.bestDeal4) {
            this.dealLayout4.setBackgroundResource(R.drawable.vip_best_deal);
        } else {
            this.dealLayout4.setBackgroundResource(R.drawable.vip_no_best_deal);
        }
        if (this.bestDeal5) {
            this.dealLayout5.setBackgroundResource(R.drawable.vip_best_deal);
        } else {
            this.dealLayout5.setBackgroundResource(R.drawable.vip_no_best_deal);
        }
        if (this.bestDeal6) {
            this.dealLayout6.setBackgroundResource(R.drawable.vip_best_deal);
        } else {
            this.dealLayout6.setBackgroundResource(R.drawable.vip_no_best_deal);
        }
        if (bestDeal) {
            selectedLayout.setBackgroundResource(R.drawable.vip_best_deal_select);
        } else {
            selectedLayout.setBackgroundResource(R.drawable.vip_no_best_deal_select);
        }
    }

    /**
     * Shows the pay rows a plan allows and preselects one of them, matching payTypes by substring.
     * "1,2" shows both rows with wx checked; "1" shows only wx; "2" shows only zfb and sets
     * payType "2". An empty or null value shows both rows and picks "1". A non-empty value
     * containing neither digit, such as "3" or "null", changes nothing and keeps the previous
     * payType.
     */
    private void updatePayTypeSelection(String payTypes) {
        if (!TextUtils.isEmpty(payTypes)) {
            if (payTypes.contains("1") && payTypes.contains("2")) {

                this.zfbPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);//未选择
                this.wxPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);//选择
                this.wxPayLayout.setVisibility(View.VISIBLE);
                this.zfbPayLayout.setVisibility(View.VISIBLE);
                payType = "1";
            } else if (payTypes.contains("1") && !payTypes.contains("2")) {
                this.zfbPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);//未选择
                this.wxPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);//选择
                this.wxPayLayout.setVisibility(View.VISIBLE);
                this.zfbPayLayout.setVisibility(View.GONE);
                payType = "1";

            } else if (!payTypes.contains("1") && payTypes.contains("2")) {
                payType = "2";
                this.wxPayLayout.setVisibility(View.GONE);
                this.zfbPayLayout.setVisibility(View.VISIBLE);
                this.zfbPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);//选择
                this.wxPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);//未选择
            }
        } else {
            this.zfbPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);//未选择
            this.wxPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);//选择
            this.wxPayLayout.setVisibility(View.VISIBLE);
            this.zfbPayLayout.setVisibility(View.VISIBLE);
            payType = "1";
        }
    }

    /**
     * Refreshes the coupon row, agreement text, buy label and renew note for the plan, and stores
     * its automaticFee for the Alipay path and the countdown. Auto-renew plans ("1") use the
     * server's button text and renew text. Other plans show 用券购买（立减N元） while a priced coupon is
     * unexpired; otherwise they show defaultBuyText plus the daily price, for example
     * 立即开通(约0.5/天). When the needed text is missing, the previous label stays.
     */
    private void updateBuyButton(VipTypeList.VipTypeListBean vipTypeListBean) {
        updateCouponCountdown(vipTypeListBean);
        String automaticFee = vipTypeListBean.getAutomaticFee();
        this.automaticFee = automaticFee;
        if (automaticFee != null && automaticFee.equals("1")) {
            showAutoRenewAgreementText();

            if (vipTypeListBean.getBuyButtonTxt() != null) {
                this.payButton.setText("" + vipTypeListBean.getBuyButtonTxt());
            }

            this.renewText.setVisibility(View.VISIBLE);
            if (vipTypeListBean.getRenewTxt() != null) {
                this.renewText.setText("" + vipTypeListBean.getRenewTxt());
            }
        } else {
            showAgreementText();
            // The coupon expiry is computed again here rather than read from couponValid. The
            // coupon label also requires a non-null couponPrice.
            if (vipTypeListBean.getCouponUser() != null && vipTypeListBean.getCouponUser().getFailureTime() != null) {
                Long stringToDate = DateUtil.getStringToDate(vipTypeListBean.getCouponUser().getFailureTime(), "yyyy-MM-dd HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                Date date2 = new Date(stringToDate.longValue());
                long time =  date2.getTime() - date.getTime();
                if (vipTypeListBean.getCouponUser().getCouponPrice() != null && time > 0) {
                    this.payButton.setText("用券购买（立减" + vipTypeListBean.getCouponUser().getCouponPrice() + "元）");
                    this.couponApplied = true;
                } else if (vipTypeListBean.getDailyPrice() != null) {
                    this.payButton.setText(defaultBuyText + "(约" + vipTypeListBean.getDailyPrice() + "/天)");
                }
            } else if (vipTypeListBean.getDailyPrice() != null) {
                this.payButton.setText(defaultBuyText + "(约" + vipTypeListBean.getDailyPrice() + "/天)");
            }

            this.renewText.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing when the service or its info is null. For a VIP user it shows the VIP layout,
     * an expiry title or image, and the expiry date as yyyy-MM-dd, then sets the renew wording and
     * state "1". Non-VIP users get the non-VIP layout with state "2" or "0".
     */
    private void updateVipInfoView() {
        if (vipInfoService != null && vipInfoService.getVipInfo() != null) {
            if (vipInfoService.isVip()) {
                this.vipMiddleLayout.setVisibility(View.VISIBLE);
                this.vipInfoText.setVisibility(View.VISIBLE);
                this.noVipMiddleLayout.setVisibility(View.GONE);

                String expireTime = vipInfoService.getVipInfo().getExpireTime();
                if (!TextUtils.isEmpty(expireTime)) {
                    Long stringToDate = DateUtil.getStringToDate(expireTime, "yyyy-MM-dd HH:mm:ss");
                    String message3 = getApplication().getResources().getString(R.string.vip_title_message);
                    int dayNum = DateUtil.getDayNum(stringToDate);
                    // Examples: dayNum 0 gives 会员将在今天到期 from the fixed pattern; dayNum 5 formats
                    // vip_title_message with "5". More than 7 days shows the title image instead.
                    String str4 = dayNum == 0 ? "今" : "" + dayNum;
                    if (dayNum == 0) {
                        message3 = "会员将在%s天到期";
                    }
                    if (dayNum <= 7) {
                        String format = String.format(Locale.getDefault(), message3, "" + str4);
                        this.vipTitleText.setVisibility(View.VISIBLE);
                        this.vipTitleImage.setVisibility(View.GONE);
                        this.vipTitleText.setText(format);
                    } else {
                        this.vipTitleText.setVisibility(View.GONE);
                        this.vipTitleImage.setVisibility(View.VISIBLE);
                    }
                    try {
                        Long time = DateUtil.getStringToDate(expireTime, "yyyy-MM-dd HH:mm:ss");
                        String format2 = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time.longValue()));
                        this.expireDateText.setText("会员有效期至 " + format2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                defaultBuyText = "立即续费";
                userVipState = "1";
            } else {
                // Stored vip state "2" also changes the top title to the expired message. Any
                // other non-VIP state gets 立即开通 and state "0".
                if (vipInfoService.getVipInfo().getVipState() != null && vipInfoService.getVipInfo().getVipState().equals("2")) {
                    userVipState = "2";
                    topTitleText.setText("会员已过期，续费享全部权益");
                    defaultBuyText = "立即续费";
                } else {
                    defaultBuyText = "立即开通";
                    userVipState = "0";
                }
                this.vipMiddleLayout.setVisibility(View.GONE);
                this.vipInfoText.setVisibility(View.GONE);
                this.noVipMiddleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    //判断vip弹窗开关状态
    private void isShowVip() {
        if ( generalSwitchService.isOpen_SafeBox_Vip()) {
        }
        if ( generalSwitchService.isOpen_ChangeIcon_Vip()) {
        }

        // Copies three video-popup switches from generalSwitchService into fields. It needs the
        // service injected at the start of initData.
        picVideoPop =  generalSwitchService.isOpen_Pic_VideoPop();
        safeBoxVideoPop =  generalSwitchService.isOpen_Safebox_VideoPop();
        deletePicVideoPop = generalSwitchService.isOpen_DeletePic_VideoPop();
    }

    /**
     * Replaces the countdown with one that lasts delayTime ms and ticks every second, showing
     * DateUtil.formatDateTime of the time left. The new timer is not started here;
     * updateCouponCountdown starts it.
     */
    private void createCountDownTimer(long delayTime) {
        // stop the countdown of a previously selected plan
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new CountDownTimer(delayTime, 1000L) {
            @Override
            public void onFinish() {
                EasypayVipSecondMessageActivity.this.couponCountdownText.setText("00:00:00");
                if (EasypayVipSecondMessageActivity.this.selectedVipType != null && EasypayVipSecondMessageActivity.this.selectedVipType.getDailyPrice() != null) {
                    if (EasypayVipSecondMessageActivity.this.automaticFee == null || !EasypayVipSecondMessageActivity.this.automaticFee.equals("1")) {
                        EasypayVipSecondMessageActivity.this.payButton.setText(defaultBuyText+"(约" + EasypayVipSecondMessageActivity.this.selectedVipType.getDailyPrice() + "/天)");
                    } else if (EasypayVipSecondMessageActivity.this.selectedVipType.getBuyButtonTxt() != null) {
                        EasypayVipSecondMessageActivity.this.payButton.setText("" + EasypayVipSecondMessageActivity.this.selectedVipType.getBuyButtonTxt());
                    }
                }
                EasypayVipSecondMessageActivity.this.couponLayout.setVisibility(View.GONE);
                couponUsable = false;
                cancel();
            }

            @SuppressLint("SimpleDateFormat")
            @Override
            public void onTick(long j) {
                String formattedTime = DateUtil.formatDateTime(j);
                EasypayVipSecondMessageActivity.this.couponCountdownText.setText(formattedTime);
            }
        };
    }


    /**
     * Stores the VIP info under vipKeyInfo, even when it is null. When the info is present it
     * opens EasypayVipSuccessActivity with vipTime and the page fields. This screen finishes in
     * both cases.
     */
    @Override
    public void showVipInfo(VipInfoList.VipInfoListBean vipInfoListBean) {
        PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoListBean);

        if (vipInfoListBean != null) {
            Intent intent = new Intent(this, EasypayVipSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", vipInfoListBean.getVipTime());
            intent.putExtra("pageFunction", this.pageFunction);
            intent.putExtra("pageScene", this.pageScene);
            intent.putExtra("pageStyle", this.pageStyle);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Routes an order by its pay type: "1" goes to the WeChat path and "2" to the Alipay dispatch.
     * Null orders and other values start nothing.
     */
    @Override
    public void showPayItem(final PayList.PayListBean payListBean, final String showType) {
        if (payListBean != null) {
            if ("1".equals(payListBean.getPayType())) {
                startWechatPayment(payListBean, showType);
            } else if ("2".equals(payListBean.getPayType())) {
                dispatchAlipayPay(payListBean, showType);
            }
        }
    }

    /**
     * Stores the list, then sets the best-deal flags and slot visibility before filling each
     * slot's name, present price and original price. A plan with isSelect "1" becomes
     * selectedVipType and drives the pay rows, backgrounds and buy button; if several are marked,
     * the last one wins. Plans past index 5 are not shown, and any exception stops the filling
     * without a message.
     */
    @Override
    public void showVipTypes(List<VipTypeList.VipTypeListBean> vipTypeList) {
        this.vipTypeList = vipTypeList;
        if (vipTypeList != null) {
            try {
                updateVipTypeVisibility();
                for (int i = 0; i < this.vipTypeList.size(); i++) {
                    if (i == 0) {
                        if (vipTypeList.get(i) != null) {
                            this.productNameText1.setText("" + vipTypeList.get(i).getProductName());
                            this.presentPriceText1.setText("" + vipTypeList.get(i).getPresentPrice());
                            this.originalPriceText1.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());

                            if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                                this.selectedVipType = vipTypeList.get(i);
                                // Concatenation turns a null payType into the text "null", which
                                // updatePayTypeSelection leaves unhandled. The plan clicks in
                                // onClick pass the raw value, and null there shows both rows.
                                updatePayTypeSelection(selectedPayType = "" + this.selectedVipType.getPayType());
                                updateBestDealBackgrounds(dealLayout1,bestDeal1);
                                updateBuyButton(vipTypeList.get(i));
                            }
                        }
                    } else if (i == 1) {
                        if (vipTypeList.get(i) != null) {
                            this.productNameText2.setText("" + vipTypeList.get(i).getProductName());
                            this.presentPriceText2.setText("" + vipTypeList.get(i).getPresentPrice());
                            this.originalPriceText2.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());

                            if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                                this.selectedVipType = vipTypeList.get(i);
                                updatePayTypeSelection(selectedPayType = "" + this.selectedVipType.getPayType());
                                updateBestDealBackgrounds(dealLayout2,bestDeal2);
                                updateBuyButton(vipTypeList.get(i));
                            }
                        }
                    } else if (i == 2) {
                        if (vipTypeList.get(i) != null) {
                            this.productNameText3.setText("" + vipTypeList.get(i).getProductName());
                            this.presentPriceText3.setText("" + vipTypeList.get(i).getPresentPrice());
                            this.originalPriceText3.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());

                            if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                                this.selectedVipType = vipTypeList.get(i);
                                updatePayTypeSelection(selectedPayType = "" + this.selectedVipType.getPayType());
                                updateBestDealBackgrounds(dealLayout3,bestDeal3);
                                updateBuyButton(vipTypeList.get(i));
                            }
                        }
                    } else if (i == 3) {
                        if (vipTypeList.get(i) != null) {
                            this.productNameText4.setText("" + vipTypeList.get(i).getProductName());
                            this.presentPriceText4.setText("" + vipTypeList.get(i).getPresentPrice());
                            this.originalPriceText4.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());

                            if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                                this.selectedVipType = vipTypeList.get(i);
                                updatePayTypeSelection(selectedPayType = "" + this.selectedVipType.getPayType());
                                updateBestDealBackgrounds(dealLayout4,bestDeal4);
                                updateBuyButton(vipTypeList.get(i));
                            }
                        }
                    } else if (i == 4) {
                        if (vipTypeList.get(i) != null) {
                            this.productNameText5.setText("" + vipTypeList.get(i).getProductName());
                            this.presentPriceText5.setText("" + vipTypeList.get(i).getPresentPrice());
                            this.originalPriceText5.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());

                            if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                                this.selectedVipType = vipTypeList.get(i);
                                updatePayTypeSelection(selectedPayType = "" + this.selectedVipType.getPayType());
                                updateBestDealBackgrounds(dealLayout5,bestDeal5);
                                updateBuyButton(vipTypeList.get(i));
                            }
                        }
                    } else if (i == 5) {
                        if (vipTypeList.get(i) != null) {
                            this.productNameText6.setText("" + vipTypeList.get(i).getProductName());
                            this.presentPriceText6.setText("" + vipTypeList.get(i).getPresentPrice());
                            this.originalPriceText6.setText("原价￥" + vipTypeList.get(i).getOriginalPrice());

                            if ("1".equals(vipTypeList.get(i).getIsSelect())) {
                                this.selectedVipType = vipTypeList.get(i);
                                updatePayTypeSelection(selectedPayType = "" + this.selectedVipType.getPayType());
                                updateBestDealBackgrounds(dealLayout6,bestDeal6);
                                updateBuyButton(vipTypeList.get(i));
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hides the overlay and stops the looping animation that showLoading started.
     */
    @Override
    public void hideLoading() {
        timber.log.Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  hideLoading   : ");
        loadingLayout.setVisibility(View.GONE);
        if (this.loadingAnimation != null) {
            LoadingAnimationHelper.stopLottie(this, loadingAnimation, "vip_loading.json");
            loadingAnimation.cancelAnimation();
        }
    }

    /**
     * Injection comes first because updateVipInfoView, parseIntent and isShowVip read the injected
     * services. Views are bound before parseIntent, which changes videoButton. The show report
     * runs last so that it carries the page fields from parseIntent and userVipState from
     * updateVipInfoView.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        ARouter.getInstance().inject(this);
        buttonAnimator = new HeartBeatAnimation();

        this.dealLayout1 = (RelativeLayout) findViewById(R.id.easypay_vip_tc_relativeLayout_1);
        this.dealLayout2 = (RelativeLayout) findViewById(R.id.easypay_vip_tc_relativeLayout_2);
        this.dealLayout3 = (RelativeLayout) findViewById(R.id.easypay_vip_tc_relativeLayout_3);
        this.dealLayout4 = (RelativeLayout) findViewById(R.id.easypay_vip_tc_relativeLayout_4);
        this.dealLayout5 = (RelativeLayout) findViewById(R.id.easypay_vip_tc_relativeLayout_5);
        this.dealLayout6 = (RelativeLayout) findViewById(R.id.easypay_vip_tc_relativeLayout_6);
        this.originalPriceText1 = (TextView) findViewById(R.id.easypay_vip_tc_moeny_1);
        this.originalPriceText2 = (TextView) findViewById(R.id.easypay_vip_tc_moeny_2);
        this.originalPriceText3 = (TextView) findViewById(R.id.easypay_vip_tc_moeny_3);
        this.originalPriceText4 = (TextView) findViewById(R.id.easypay_vip_tc_moeny_4);
        this.originalPriceText5 = (TextView) findViewById(R.id.easypay_vip_tc_moeny_5);
        this.originalPriceText6 = (TextView) findViewById(R.id.easypay_vip_tc_moeny_6);
        this.productNameText1 = (TextView) findViewById(R.id.easypay_vip_tc_info_1);
        this.productNameText2 = (TextView) findViewById(R.id.easypay_vip_tc_info_2);
        this.productNameText3 = (TextView) findViewById(R.id.easypay_vip_tc_info_3);
        this.productNameText4 = (TextView) findViewById(R.id.easypay_vip_tc_info_4);
        this.productNameText5 = (TextView) findViewById(R.id.easypay_vip_tc_info_5);
        this.productNameText6 = (TextView) findViewById(R.id.easypay_vip_tc_info_6);
        this.presentPriceText1 = (TextView) findViewById(R.id.easypay_vip_tc_num_1);
        this.presentPriceText2 = (TextView) findViewById(R.id.easypay_vip_tc_num_2);
        this.presentPriceText3 = (TextView) findViewById(R.id.easypay_vip_tc_num_3);
        this.presentPriceText4 = (TextView) findViewById(R.id.easypay_vip_tc_num_4);
        this.presentPriceText5 = (TextView) findViewById(R.id.easypay_vip_tc_num_5);
        this.presentPriceText6 = (TextView) findViewById(R.id.easypay_vip_tc_num_6);
        this.vipTitleText = (TextView) findViewById(R.id.easypay_vip_title_tv);
        this.vipTitleImage = (ImageView) findViewById(R.id.easypay_vip_title_imageView);
        this.vipMiddleLayout = (LinearLayout) findViewById(R.id.easypay_vip_middle_linearLayout);
        this.vipTopCloseIcon = (ImageView) findViewById(R.id.easypay_vip_top_close);
        vipTopCloseIcon.setOnClickListener(this);
        this.expireDateText = (TextView) findViewById(R.id.easypay_vip_datate_tv);
        this.vipInfoText = (TextView) findViewById(R.id.easypay_vip_info_tv);
        this.noVipMiddleLayout = (LinearLayout) findViewById(R.id.easypay_novip_middle_linearLayout);
        this.noVipTopCloseIcon = (ImageView) findViewById(R.id.easypay_no_vip_top_close);
        noVipTopCloseIcon.setOnClickListener(this);
        this.renewText = (TextView) findViewById(R.id.easypay_zdxf_textView);
        this.wxPayLayout = (RelativeLayout) findViewById(R.id.easypay_wx_pay_linearLayout);
        this.wxPayCheckIcon = (ImageView) findViewById(R.id.easypay_wx_pay_select_ico);
        this.zfbPayLayout = (RelativeLayout) findViewById(R.id.easypay_zfb_pay_linearLayout);
        this.zfbPayCheckIcon = (ImageView) findViewById(R.id.easypay_zfb_pay_select_ico);
        this.couponLayout = (RelativeLayout) findViewById(R.id.easypay_yhj_rly);
        this.couponPriceText = (TextView) findViewById(R.id.easypay_yhj_left_textView);
        this.couponCountdownText = (TextView) findViewById(R.id.easypay_yhj_middle_textView);
        this.payButton = (Button) findViewById(R.id.easypay_pay_button);
        this.videoButton = (Button) findViewById(R.id.easypay_video_button);
        this.vipTopCloseLayout = (RelativeLayout) findViewById(R.id.easypay_vip_top_close_linearLayout);
        this.noVipTopCloseLayout = (RelativeLayout) findViewById(R.id.easypay_no_vip_top_close_linearLayout);

        this.topTitleText= (TextView) findViewById(R.id.easypay_vip_top_title_textView);

        this.loadingLayout = (RelativeLayout) findViewById(R.id.vip_scan_relativeLayout_loading);
        this.loadingAnimation = (LottieAnimationView) findViewById(R.id.vip_scan_loading);
        // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, which strikes through the original prices.
        // setFlags replaces the paint's other flags rather than adding to them.
        this.originalPriceText1.getPaint().setFlags(16);
        this.originalPriceText2.getPaint().setFlags(16);
        this.originalPriceText3.getPaint().setFlags(16);
        this.originalPriceText4.getPaint().setFlags(16);
        this.originalPriceText5.getPaint().setFlags(16);
        this.originalPriceText6.getPaint().setFlags(16);

        this.dealLayout1.setOnClickListener(this);
        this.dealLayout2.setOnClickListener(this);
        this.dealLayout3.setOnClickListener(this);
        this.dealLayout4.setOnClickListener(this);
        this.dealLayout5.setOnClickListener(this);
        this.dealLayout6.setOnClickListener(this);
        this.wxPayLayout.setOnClickListener(this);
        this.zfbPayLayout.setOnClickListener(this);
        this.payButton.setOnClickListener(this);
        this.videoButton.setOnClickListener(this);
        this.vipTopCloseLayout.setOnClickListener(this);
        this.noVipTopCloseLayout.setOnClickListener(this);
        this.agreementText = (TextView) findViewById(R.id.easypay_pay_info_message);
        // The plain agreement text stays until updateBuyButton picks a variant from a plan's
        // automaticFee.
        showAgreementText();
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        // updateVipInfoView runs straight after this call and reads vipInfoService, not the result
        // of this request.
        mPresenter.requestVipInfo(payCommentBean);
        updateVipInfoView();
        parseIntent(getIntent());
        isShowVip();
        reportVipFunctionEvent("VipMenusellpupShow", null, null, null, null);

    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.easypay_vip_second_mseeage_activity;
    }

    /**
     * Back counts as a close: the same tracking, report and follow-up run before the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        // 当系统回退按钮被点击时调用
        handleCloseClick();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // A single handler serves every clickable view and dispatches on the view id.
        int id = view.getId();
        HashMap hashMap = new HashMap();
        if (id == R.id.easypay_vip_tc_relativeLayout_1) {
            // If the list is shorter than the slot index, get throws and the catch ignores it. The
            // repaint that follows runs either way.
            try {
                if (this.vipTypeList != null && this.vipTypeList.get(0) != null) {
                    this.selectedVipType = this.vipTypeList.get(0);

                    selectedPayType = this.vipTypeList.get(0).getPayType();
                    updatePayTypeSelection(selectedPayType);
                    updateBuyButton(this.selectedVipType);
                }
            } catch (Exception ex) {
            }
            updateBestDealBackgrounds(this.dealLayout1,this.bestDeal1);
        } else if (id == R.id.easypay_vip_tc_relativeLayout_2) {
            try {
                if (this.vipTypeList != null && this.vipTypeList.get(1) != null) {
                    this.selectedVipType = this.vipTypeList.get(1);

                    selectedPayType = this.vipTypeList.get(1).getPayType();
                    updatePayTypeSelection(selectedPayType);
                    updateBuyButton(this.selectedVipType);
                }
            } catch (Exception ex) {
            }
            updateBestDealBackgrounds(this.dealLayout2,this.bestDeal2);
        } else if (id == R.id.easypay_vip_tc_relativeLayout_3) {
            try {
                if (this.vipTypeList != null && this.vipTypeList.get(2) != null) {
                    this.selectedVipType = this.vipTypeList.get(2);

                    selectedPayType = this.vipTypeList.get(2).getPayType();
                    updatePayTypeSelection(selectedPayType);
                    updateBuyButton(this.selectedVipType);
                }
            } catch (Exception ex) {
            }
            updateBestDealBackgrounds(this.dealLayout3,this.bestDeal3);
        } else if (id == R.id.easypay_vip_tc_relativeLayout_4) {
            try {
                if (this.vipTypeList != null && this.vipTypeList.get(3) != null) {
                    this.selectedVipType = this.vipTypeList.get(3);

                    selectedPayType = this.vipTypeList.get(3).getPayType();
                    updatePayTypeSelection(selectedPayType);
                    updateBuyButton(this.selectedVipType);
                }
            } catch (Exception ex) {
            }
            updateBestDealBackgrounds(this.dealLayout4,this.bestDeal4);
        } else if (id == R.id.easypay_vip_tc_relativeLayout_5) {
            try {
                if (this.vipTypeList != null && this.vipTypeList.get(4) != null) {
                    this.selectedVipType = this.vipTypeList.get(4);

                    selectedPayType = this.vipTypeList.get(4).getPayType();
                    updatePayTypeSelection(selectedPayType);
                    updateBuyButton(this.selectedVipType);
                }
            } catch (Exception ex) {
            }
            updateBestDealBackgrounds(this.dealLayout5,this.bestDeal5);
        } else if (id == R.id.easypay_vip_tc_relativeLayout_6) {
            try {
                if (this.vipTypeList != null && this.vipTypeList.get(5) != null) {
                    this.selectedVipType = this.vipTypeList.get(5);

                    selectedPayType = this.vipTypeList.get(5).getPayType();
                    updatePayTypeSelection(selectedPayType);
                    updateBuyButton(this.selectedVipType);
                }
            } catch (Exception ex) {
            }
            updateBestDealBackgrounds(this.dealLayout6,this.bestDeal6);
        } else if (id == R.id.easypay_wx_pay_linearLayout) {// 选择微信支付
            // Only payType and the check icons change here. updatePayTypeSelection has already
            // hidden any row the plan does not allow.
            this.payType = "1";
            this.wxPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);//选择
            this.zfbPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);//未选择
        } else if (id == R.id.easypay_zfb_pay_linearLayout) {
            this.payType = "2";
            this.zfbPayCheckIcon.setImageResource(R.drawable.vip_garbage_checkbox_checked);//选择
            this.wxPayCheckIcon.setImageResource(R.drawable.vip_checkbox_unchecked);//未选择

        } else if (id == R.id.easypay_pay_button) {
            // A repeat tap that AppUtils.isFastTwoSecondClick reports is dropped before anything
            // is tracked.
            if (AppUtils.isFastTwoSecondClick()) {
                return;
            }
            // The pay phase is tracked before the network check, so it is recorded even when no
            // request follows.
            dealFromPageShowData(comeFromPage, VipPopupTracker.TYPE_PAY, showVideoAds);
            if (!NetWorkUtils.hasNetWork()) {
                ToastUtils.showShort("网络连接失败,请连接网络!");
                return;
            }
            try {
                // No request is sent without a selected plan that has a non-empty id. The coupon
                // id is attached only while couponUsable is true, that is, before the countdown
                // finishes. The non-wx branch also sends the plan's automaticFee as isAgreement.
                if (this.selectedVipType != null) {
                    this.productId = this.selectedVipType.getId();
                    if (TextUtils.isEmpty(this.productId)) {
                        ToastUtils.showShort( "请选择套餐类型!");
                        return;
                    }
                    reportVipFunctionEvent("VipMenusellpupClick", "pay", null, null, null);
                    PayCommentBean payCommentBean = new PayCommentBean();
                    payCommentBean.setProductId(this.productId);
                    HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                    if ("1".equals(this.payType)) {
                        payCommentBean.setProductId("" + this.selectedVipType.getId());
                        payCommentBean.setPayType(this.payType);

                        if (this.selectedVipType != null && this.selectedVipType.getCouponUser() != null && couponUsable) {
                            // 使用 CouponUser 的 id
                            payCommentBean.setCouponId("" + this.selectedVipType.getCouponUser().getId());

                        }

                        mPresenter.requestPayData(payCommentBean, this.umengEventStr);
                    } else {
                        payCommentBean.setProductId("" + this.selectedVipType.getId());
                        payCommentBean.setPayType(this.payType);

                        if (this.selectedVipType != null && this.selectedVipType.getCouponUser() != null && couponUsable) {
                            // 使用 CouponUser 的 id
                            payCommentBean.setCouponId("" + this.selectedVipType.getCouponUser().getId());

                        }

                        payCommentBean.setIsAgreement("" + this.selectedVipType.getAutomaticFee());
                        mPresenter.requestPayData(payCommentBean, this.umengEventStr);
                    }
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.easypay_vip_top_close_linearLayout||id==R.id.easypay_no_vip_top_close||id==R.id.easypay_vip_top_close|| id==R.id.easypay_no_vip_top_close_linearLayout) {
            // The close views share handleCloseClick with the back key, then finish directly.
            handleCloseClick();
            finish();
        } else if (id == R.id.easypay_video_button) {
            // Unlock is tracked, then the video ad screen opens with videoAdCode, the source and
            // pageFromFunc, and this screen closes. Without a network connection, only a toast
            // appears.
            if (AppUtils.isFastClick()) {
                return;
            }
            dealFromPageShowData(comeFromPage, VipPopupTracker.TYPE_UNLOCK, showVideoAds);
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build( "/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", videoAdCode)
                        .withString(AdKeys.publicKeyToFullCodeFrom, comeFromPage)
                        .withString("pageFromFunc", pageFromFunc)
                        .navigation(this);
                finish();
            } else {
                ToastUtils.showLong("打开网络才能用哟!");
            }
        }
    }


    /**
     * Stops the loading animation and the coupon countdown so that neither keeps updating views of
     * a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
            loadingAnimation = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean z) {
        super.onPointerCaptureChanged(z);
    }

    /**
     * Sets a translucent status bar with dark icons on every resume. After an Alipay signing order
     * was launched, coming back here opens EasypaySigningActivity with the page fields and closes
     * this screen.
     */
    @Override
    public void onResume() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
        if (needsSigning) {
            ARouter.getInstance().build("/vip/EasypaySigningActivity")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", pageStyle)
                    .navigation(getActivity());
            finish();
        }
    }

    /**
     * The pay button's heartbeat runs only between onStart and onStop, that is, while the screen
     * is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        buttonAnimator.startAnimation(payButton);
    }

    @Override
    public void onStop() {
        super.onStop();
        buttonAnimator.stopAnimation();
    }

    /**
     * Builds the Dagger component with this activity as the view and injects this activity's
     * fields, including mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerEasypayVipSecondComponent.builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    /**
     * Shows the overlay and loops the Lottie animation, replaying vip_loading.json each time it
     * ends. The previous listener is removed first so that repeated calls keep only one listener.
     */
    @Override
    public void showLoading() {
        timber.log.Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  showLoading   : ");
        loadingLayout.setVisibility(View.VISIBLE);
        this.loadingAnimation.removeAnimatorListener(this.loadingListener);
        this.loadingAnimation.addAnimatorListener(this.loadingListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                LoadingAnimationHelper.playAnimation(EasypayVipSecondMessageActivity.this, EasypayVipSecondMessageActivity.this.loadingAnimation, "vip_loading.json");
                super.onAnimationEnd(animator);
            }
        });
    }

    /**
     * Context for the view contract, also used for the ARouter navigation in onResume.
     */
    @Override
    public Context getActivity() {
        return this;
    }
}
