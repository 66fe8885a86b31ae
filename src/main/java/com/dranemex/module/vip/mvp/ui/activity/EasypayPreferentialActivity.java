/*
 * Shows a coupon offer screen for buying a VIP plan. It reads the coupon, the plan list and
 * tracking fields from the launching Intent, then lets the user pick a plan and WeChat or Alipay
 * before asking the presenter for an order. The presenter answers through showPayItem, which hands
 * the order to the matching payment SDK through EasyPayLauncher, and through showVipInfo, which
 * opens the success screen. The chosen plan drives shared state: updateSelectedPlan sets payType
 * and autoRenew, and an Alipay auto-renew order sets signingRedirect so that onResume forwards to
 * the signing screen. A countdown to the coupon's expiry closes the page when it ends, and closing
 * by button or back reports the event and may start an ad.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dranemex.module.vip.contract.easypay.EasypayPreferentialViewContract;
import com.dranemex.module.vip.easypay.di.DaggerEasypayPreferentialComponent;
import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter;
import com.dranemex.module.vip.popup.VipPopupTracker;
import com.dranemex.module.vip.view.TaocanPopup;
import com.dranemex.wechatpay.pay.WechatPayApi;
import com.dranemex.wechatpay.pay.WechatPayRequest;
import com.garmedex.armscomponent.commonres.animation.LoadingAnimationHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.open.umeng.push.UMengAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 优惠券popup 页面
 */

@Route(path = "/vip/EasypayPreferentialActivity")
public class EasypayPreferentialActivity extends BaseActivity<EasypayPreferentialPresenter> implements View.OnClickListener, EasypayPreferentialViewContract {


    /**
     * Each tick of the coupon countdown writes the hour, minute and second parts here.
     */
    private TextView hourText, minuteText, secondText; //倒计时
    /**
     * "1" selects WeChat and "2" Alipay. It is sent as the order's pay type, and
     * updateSelectedPlan resets it whenever a plan is applied.
     */
    private String payType = "1";//默认是微信支付
    private RelativeLayout closeLayout;//关闭
    private TextView payInfoText; // 支付信息
    private RelativeLayout wxPayLayout, zfbPayLayout; //微信支付 和 支付宝支付
    private ImageView wxSelectIcon, zfbSelectIcon; //微信支付 和 支付宝支付选择按钮
    private LinearLayout taocanLayout; //套餐类型弹出框
    private TaocanPopup taocanPopup; //套餐类型弹出框
    /**
     * The plan used for the order, set from the Intent's preselected entry or from a popup choice.
     * If neither happens it stays null, and a pay tap then ends in the caught exception and does
     * nothing.
     */
    private VipTypeList.VipTypeListBean selectedType; //套餐类型
    /**
     * Plan list read from the Intent. It is shared with the popup, and selectPosition rewrites its
     * entries' clickSelected flags.
     */
    List<VipTypeList.VipTypeListBean> vipTypeList; //vip 套餐类型
    private Button payButton;
    private TextView renewText;

    /**
     * pageFunction, pageScene and pageStyle go into every report and are forwarded to the success
     * and signing screens.
     */
    private String pageFunction = null;
    private String pageScene = null;
    /**
     * parseIntent replaces this with "coupon" whenever it receives an Intent, so "default" remains
     * only when there is none.
     */
    private String pageStyle = "default";
    /**
     * toType and fullCode come from the Intent and are read only by showRewardAd when the page is
     * closed.
     */
    private String toType = null;
    private String fullCode = null;

    private boolean enabled = true;


    private String openText = "立即开通 ";
    /**
     * updateSelectedPlan sets this to "0" or "1". "1" marks an auto-renew plan: it is sent as
     * isAgreement on Alipay orders and switches payByAlipay to the signing flow.
     */
    private String autoRenew = "null"; //是否连续包月订单
    /**
     * Set true just before an Alipay signing starts. onResume then leaves for the signing screen
     * and finishes this page.
     */
    boolean signingRedirect = false;
    private TextView couponPriceText;
    private TextView titleText;
    private String couponPrice;
    /**
     * Coupon id from the Intent, attached to the order only when it is non-null.
     */
    private String couponId;

    private LottieAnimationView scanAnim;

    /**
     * uMengStr is passed to the presenter with every pay request.
     */
    private String uMengCode = null;
    private String uMengStr = null;

    /**
     * Filled by ARouter.inject in initData and read by updateSelectedPlan to pick the button
     * wording.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;

    /**
     * Whether closing the page may start an ad. It stays false unless the Intent sets isShowAds.
     */
    private boolean showAds = false;
    /**
     * Set once the user picks a plan, and handed to every TaocanPopup built afterwards.
     */
    private boolean hasSelected = false;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_preferential_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before parseIntent, because parseIntent may call updateSelectedPlan, which
        // reads vipInfoService.
        ARouter.getInstance().inject(this);
        hourText = findViewById(R.id.easypay_preferential_time_tv1);
        minuteText = findViewById(R.id.easypay_preferential_time_tv3);
        secondText = findViewById(R.id.easypay_preferential_time_tv5);
        closeLayout = findViewById(R.id.easypay_preferential_top_close_relativeLayout);
        closeLayout.setOnClickListener(this);
        payInfoText = findViewById(R.id.easypay_preferential_pay_info_message);
        wxPayLayout = findViewById(R.id.easypay_preferential_wx_pay_linearLayout);
        zfbPayLayout = findViewById(R.id.easypay_preferential_zfb_pay_linearLayout);
        wxPayLayout.setOnClickListener(this);
        zfbPayLayout.setOnClickListener(this);
        wxSelectIcon = findViewById(R.id.easypay_preferential_wx_pay_select_ico);
        zfbSelectIcon = findViewById(R.id.easypay_preferential_zfb_pay_select_ico);
        taocanLayout = findViewById(R.id.easypay_preferential_taocan_linearLayout);
        taocanLayout.setOnClickListener(this);
        payButton = findViewById(R.id.easypay_preferential_pay_button);
        payButton.setOnClickListener(this);
        renewText = findViewById(R.id.easypay_preferential_zdxf_textView);
        couponPriceText = findViewById(R.id.easypay_preferential_num_textView);
        titleText = findViewById(R.id.easypay_preferential_top_title_textView);
        scanAnim = findViewById(R.id.easypay_preferential_scan_anim);

        // Runs after every view is bound, because it writes the coupon price, the title, the
        // countdown digits and the pay button.
        parseIntent(getIntent());
        reportFunction("VipMenusellpupShow",null,null,null,null);
        // When the scan animation ends, LoadingAnimationHelper starts it again, so it keeps
        // looping until onDestroy cancels it.
        scanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LoadingAnimationHelper.playAnimation(EasypayPreferentialActivity.this,
                        scanAnim, "easypay_preferential_scan_anim.json");
                super.onAnimationEnd(animation);
            }
        });

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component with this activity as the view and injects mPresenter, which
        // the pay and success paths call.
        DaggerEasypayPreferentialComponent
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        Map<String, String> map = new HashMap<>();
        // Close reports the event and may start an ad before the page finishes.
        if (viewId == R.id.easypay_preferential_top_close_relativeLayout) {
            //关闭優惠券按鈕
            reportClose();
            finish();
        } else if (viewId == R.id.easypay_preferential_wx_pay_linearLayout) {
            //微信支付
            payType = "1";
            // Only the icons and payType change here; applying a plan later may override this
            // choice.
            wxSelectIcon.setImageResource(R.drawable.vip_yhj_checkbox);
            zfbSelectIcon.setImageResource(R.drawable.vip_yhj_checkbox_unchecked);
        } else if (viewId == R.id.easypay_preferential_zfb_pay_linearLayout) {
            //支付宝支付

            payType = "2";
            zfbSelectIcon.setImageResource(R.drawable.vip_yhj_checkbox);
            wxSelectIcon.setImageResource(R.drawable.vip_yhj_checkbox_unchecked);
        } else if (viewId == R.id.easypay_preferential_taocan_linearLayout) {

            // isFastClick debounces double taps, so the popup is not rebuilt and toggled twice.
            if (AppUtils.isFastClick()) return;
            //套餐选择
            showTaocanPopup(vipTypeList);
            // A fresh popup is built from vipTypeList and hasSelected on every tap, then shown
            // under the plan row or dismissed.
            if (!taocanPopup.isShowing()) {
                taocanPopup.showAsDropDown(taocanLayout);
            } else {
                taocanPopup.dismiss();
            }
        } else if (viewId == R.id.easypay_preferential_pay_button) {

            // Debounced, so one quick double tap cannot request two orders.
            if (AppUtils.isFastClick()) return;
            //立即开通按钮
            if (NetWorkUtils.hasNetWork()) {
                try {
                    // selectedType.getId() throws if no plan was ever set. The surrounding catch
                    // absorbs it, so the tap then does nothing.
                    if (!TextUtils.isEmpty(selectedType.getId())) {

                        // The click is reported with click state "pay" before the order is built.
                        reportFunction("VipMenusellpupClick", "pay", null, null, null);
                        PayCommentBean payCommentBean = new PayCommentBean();
                        // HttpCommonDataUtil fills the shared request fields before product, pay
                        // type and coupon are added.
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        // WeChat orders carry product, coupon and pay type but no isAgreement.
                        // Auto-renew plans hide the WeChat option, so orders on this branch are
                        // plain purchases.
                        if ("1".equals(payType)) {
                            payCommentBean.setProductId(selectedType.getId() + "");
                            if (couponId != null) {
                                payCommentBean.setCouponId(couponId + "");

                            }
                            //微信支付
                            payCommentBean.setPayType(payType);
                            // The presenter's answer comes back through showPayItem.
                            mPresenter.requestPayData(payCommentBean, uMengStr);
                        } else {
                            payCommentBean.setProductId(selectedType.getId() + "");
                            payCommentBean.setPayType(payType);
                            if (couponId != null) {
                                payCommentBean.setCouponId(couponId + "");

                            }
                            // Alipay orders also send autoRenew. For example, "1" for an
                            // auto-renew plan makes payByAlipay later take the signing path.
                            if (autoRenew != null)
                                payCommentBean.setIsAgreement(autoRenew);
                            mPresenter.requestPayData(payCommentBean, uMengStr);
                        }
                    } else {
                        ToastUtils.showShort("请选择套餐类型!");
                    }

                } catch (Exception e) {
                }
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it reports the close and may start an ad.
        reportClose();
        super.onBackPressed();

    }
    /**
     * Shared by the close button and back. It reports "VipMenusellpup_close", then passes toType,
     * fullCode and showAds to showRewardAd.
     */
    private void reportClose(){
        reportFunction("VipMenusellpup_close", "close", null, null, null);
        showRewardAd(toType, fullCode,showAds);
    }

    /*
     * 解析intent
     * */
    private void parseIntent(Intent intent) {
        // Any Intent sets pageStyle to "coupon". Missing extras leave the string fields null and
        // showAds false.
        if (intent != null) {
            pageFunction = getIntent().getStringExtra("pageFunction");
            pageScene = getIntent().getStringExtra("pageScene");
            pageStyle = "coupon";
            uMengCode = getIntent().getStringExtra("uMengCode");
            uMengStr = getIntent().getStringExtra("uMengStr");
            showAds = getIntent().getBooleanExtra("isShowAds", false);

            toType = intent.getStringExtra("toType");
            fullCode = intent.getStringExtra("key_for_full_code");

            VipSecuritiesTypeList.VipSecuritiesTypeListBean vipSecuritiesTypeListBean =
                    (VipSecuritiesTypeList.VipSecuritiesTypeListBean) intent.getSerializableExtra("vipSecuritiesTypeListBean");
            // The coupon price, title and countdown apply only when a coupon bean is passed. An
            // exception anywhere in this block skips its remaining steps.
            if (vipSecuritiesTypeListBean != null) {
                try {
                    couponPrice = vipSecuritiesTypeListBean.getCouponPrice();
                    couponId = vipSecuritiesTypeListBean.getId();
                    if (couponPrice != null)
                        couponPriceText.setText(vipSecuritiesTypeListBean.getCouponPrice() + "");

                    if (vipSecuritiesTypeListBean.getcTitle() != null)
                        titleText.setText("" + vipSecuritiesTypeListBean.getcTitle());

                    // The coupon's failure time is parsed with the pattern "yyyy-MM-dd HH:mm:ss"
                    // into epoch milliseconds.
                    Long expirationTime = DateUtil.getStringToDate(vipSecuritiesTypeListBean.getFailureTime(), "yyyy-MM-dd HH:mm:ss");
                    Date nowDate = new Date(System.currentTimeMillis());
                    long vipExpirationTime = new Date(expirationTime).getTime();
                    // The timer starts only for a future expiry. For example, an expiry at
                    // 10:00:00 when it is now 09:30:00 gives 1,800,000 ms.
                    if ((vipExpirationTime - nowDate.getTime()) > 0) {
                        long timeLeft = vipExpirationTime - nowDate.getTime();
                        startCountdown(timeLeft); //倒计时
                    }
                } catch (Exception e) {

                }
            }

            vipTypeList = (List<VipTypeList.VipTypeListBean>) intent.getSerializableExtra("VipTypeListBean");
            if (vipTypeList != null && vipTypeList.size()>0) {
                try {
                    // Entries with isSelect "1" are applied, and automaticFee "1" makes them
                    // auto-renew. If several match, the last one wins, because each overwrites
                    // selectedType. An exception ends the loop early.
                    for (int i = 0; i < vipTypeList.size(); i++) {
                        if (vipTypeList.get(i).getIsSelect().equals("1") && !vipTypeList.get(i).getAutomaticFee().equals("1")) {
                            selectedType = vipTypeList.get(i);
                            updateSelectedPlan(selectedType,false);
                        } else if (vipTypeList.get(i).getIsSelect().equals("1") && vipTypeList.get(i).getAutomaticFee().equals("1")) {
                            selectedType = vipTypeList.get(i);
                            updateSelectedPlan(selectedType,true);
                        }
                    }
                }catch (Exception e){

                }

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the looping scan animation and drops the reference.
        if (scanAnim != null) {

            scanAnim.cancelAnimation();
            scanAnim = null;
        }
    }

    /**
     * Makes both "《会员协议》" and "《会员续费说明》" in appName clickable, grey and underlined, each opening
     * its agreement page in SimpleWebActivity. agreement and renew are the start indexes of these
     * two markers.
     */
    private SpannableString buildTermsSpan(String appName, int agreement, int renew) {
        SpannableString spannable = null;


        try {
            spannable = new SpannableString(appName);
            ClickableSpan agreementClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Debounced, so a double tap does not open the page twice.
                    if (AppUtils.isFastClick()) return;
                    String termsUrl = getApplication().getString(R.string.mobile_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "《会员协议》", termsUrl, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_CCCCCC));
                    ds.setUnderlineText(true);
                }
            };
            // 6 is the length of "《会员协议》", so the span covers exactly that marker.
            spannable.setSpan(agreementClickableSpan, agreement, agreement + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan renewClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (AppUtils.isFastClick()) return;
                    String termsUrl = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
                    Utils.navigation(CommonApplication.getAppContext(), "会员续费说明", termsUrl, "/frame/SimpleWebActivity");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getApplication().getResources().getColor(R.color.public_color_CCCCCC));
                    ds.setUnderlineText(true);
                }
            };
            // 8 is the length of "《会员续费说明》". If either index is -1, setSpan throws, and the catch
            // returns the text with whatever spans were already set.
            spannable.setSpan(renewClickableSpan, renew, renew + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return spannable;
    }

    /**
     * Covers messageText.length() characters from start with one clickable span. For example,
     * start 12 with the 6-character marker covers positions 12 to 18 (end exclusive).
     */
    private SpannableString buildAgreementSpan(String appName, int start, String messageText) {
        SpannableString spannable = new SpannableString(appName);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                timber.log.Timber.tag(Logger.hbq).d("EasypayVipMessageActivity  onClick1111   : ");
                if (AppUtils.isFastClick()) return;
                String linkUrl = getApplication().getString(R.string.mobile_vip_agreement_url);
                Utils.navigation(CommonApplication.getAppContext(), "会员协议", linkUrl, "/frame/SimpleWebActivity");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getApplication().getResources().getColor(R.color.public_color_CCCCCC));
                ds.setUnderlineText(true);
            }
        };
        // There is no catch here, so start must be a valid index; a -1 from a missing marker makes
        // setSpan throw to the caller.
        spannable.setSpan(clickableSpan, start, messageText.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    @Override
    public void showVipInfo(VipInfoList.VipInfoListBean vipInfoListBean) {

        // Stored before the null check, so a null answer also overwrites "vipKeyInfo".
        PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoListBean);
        // The success screen opens only when VIP info came back; the page finishes either way.
        if (vipInfoListBean != null) {
            Intent intent = new Intent(this, EasypayVipSuccessActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("vipTime", vipInfoListBean.getVipTime());
            intent.putExtra("pageFunction", pageFunction);
            intent.putExtra("pageScene", pageScene);
            intent.putExtra("pageStyle", pageStyle);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void showPayItem(PayList.PayListBean payListBean, String showType) {
        // Dispatches on the server's pay type, "1" for WeChat and "2" for Alipay. Other values and
        // a null bean do nothing.
        if (payListBean != null) {
            if ("1".equals(payListBean.getPayType())) {
                //微信支付
                payByWechat(payListBean, showType);
            } else if ("2".equals(payListBean.getPayType())) {
                //支付宝支付
                payByAlipay(payListBean, showType);
            }
        }
    }

    /**
     * Pays the order string from payListBean through Alipay, either as a one-off payment or as an
     * auto-renew signing.
     */
    private void payByAlipay(PayList.PayListBean payListBean,String showType) {
        AlipayPayTask task = new AlipayPayTask();
        AlipayOrderInfo order = new AlipayOrderInfo();
        order.setOrderInfo(payListBean.getAliPay());
        // Auto-renew starts signing on a separate task with no callback. The result is handled
        // after returning, when onResume sees signingRedirect.
        if (autoRenew != null && autoRenew.equals("1")) {
            //连续包月订单
            signingRedirect = true;
            AlipayPayTask taskSigning = new AlipayPayTask();
            taskSigning.startSigning(this, order);

        } else {
            signingRedirect = false;
            // One-off payment, whose outcome arrives through the EasyPayCallback.
            EasyPayLauncher.pay(task, this, order, new EasyPayCallback() {
                @Override
                public void success() {

                    // After 500 ms it clears the stored coupon failure time and price, asks the
                    // presenter for fresh VIP data, reports success to the report service and to
                    // UMeng with showType, and shows a toast.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrefsUtil.getInstance().putLong("vipFailureTime", 0);
                            PrefsUtil.getInstance().putString("CouponPrice", null);
                            PayCommentBean payCommentBean = new PayCommentBean();
                            HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                            mPresenter.requestVipData(payCommentBean);
                            Map<String, String> map = new HashMap<>();
                            map.put("showType",showType);
                            reportFunction("VipPaySuccess", null, "1", null, null);
                            UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
                            ToastUtils.showShort("支付成功");

                        }
                    }, 500);
                }

                @Override
                public void failed(int codeFailed, String msg) {
                    // Failure reports pay status "0" with the SDK message and the order number.
                    reportFunction("VipPayFail", null, "0", msg.toString(), "" + payListBean.getOrderNo());
                    ToastUtils.showShort("支付失败");
                }

                @Override
                public void cancel() {
                    // Cancel reports pay status "2" with the order number.
                    reportFunction("VipPayFail", null, "2", "取消支付", "" + payListBean.getOrderNo());
                    ToastUtils.showShort("VipPayCancel");
                }
            });


        }

    }

    /**
     * Builds a WeChat pay request from the server's signed order fields and launches it through
     * EasyPayLauncher.
     */
    private void payByWechat(PayList.PayListBean payListBean,String showType) {

        WechatPayApi payApi = WechatPayApi.getInstance();
        WechatPayRequest request = new WechatPayRequest();

        // WeChat never signs, so any earlier Alipay signing flag is cleared.
        signingRedirect = false;
        // The request fields are copied only when the bean is non-null. The package value is fixed
        // to "Sign=WXPay", as a WeChat app payment request expects.
        if (payListBean != null) {
            request.setSign(payListBean.getSign());
            request.setPartnerId(payListBean.getPartnerid());
            request.setPrepayId(payListBean.getPrepayid());
            request.setNonceStr(payListBean.getNoncestr());
            request.setTimestamp(payListBean.getTimestamp());
            request.setAppId(payListBean.getAppid());// 应用ID
            request.setPackageValue("Sign=WXPay");
        }

        EasyPayLauncher.pay(payApi, this, request, new EasyPayCallback() {
            @Override
            public void failed(int codeFailed, String msg) {
                ToastUtils.showShort("支付失败");
                reportFunction("VipPayFail", null, "0", msg.toString(), "" + payListBean.getOrderNo());
            }

            @Override
            public void cancel() {
                ToastUtils.showShort("支付取消");
                reportFunction("VipPayFail", null, "2", "取消支付", payListBean.getOrderNo() + "");
            }

            @Override
            public void success() {
                // Runs the same post-payment steps as the Alipay path, also after a 500 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrefsUtil.getInstance().putLong("vipFailureTime", 0);
                        PrefsUtil.getInstance().putString("CouponPrice", null);
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        mPresenter.requestVipData(payCommentBean);
                        reportFunction("VipPaySuccess", null, "1", null, null);
                        Map<String, String> map = new HashMap<>();
                        map.put("showType",showType);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "vip_pay_success", map);
                        ToastUtils.showShort("支付成功");


                    }
                }, 500);
            }
        });
    }


    /*
     * 协议文本信息
     * */
    private void showAgreementText() {
        String content = String.format(Locale.getDefault(), getApplication()
                .getResources().getString(R.string.vip_info_message));
        // indexOf returns -1 if the resource lacks the marker, which makes buildAgreementSpan
        // throw.
        int startIndex = content.indexOf("《会员协议》");

        SpannableString spannableString = buildAgreementSpan(content, startIndex, "《会员协议》");
        if (spannableString != null) {
            // LinkMovementMethod is needed for ClickableSpan to receive taps. The transparent
            // highlight hides the tap background.
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(spannableString);
            payInfoText.setHighlightColor(Color.TRANSPARENT);
        }


    }

    /*
     * 协议文本信息 续费
     * */
    private void showRenewAgreementText() {
        String content = String.format(Locale.getDefault(), getApplication()
                .getResources().getString(R.string.vip_info2_message));
        // The renew text must contain both markers; otherwise buildTermsSpan drops the spans from
        // the failing one onward.
        int startIndex = content.indexOf("《会员协议》");
        int startIndex2 = content.indexOf("《会员续费说明》");

        SpannableString spannableString = buildTermsSpan(content,
                startIndex, startIndex2);
        if (spannableString != null) {
            payInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            payInfoText.setText(spannableString);
            payInfoText.setHighlightColor(Color.TRANSPARENT);
        }


    }
    @Override
    public void onResume() {
        // The status bar style is reapplied on every resume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)

                .init();
        super.onResume();
        // After an Alipay auto-renew signing, coming back here forwards to the signing screen with
        // the tracking fields and closes this page.
        if (signingRedirect) {
            ARouter.getInstance().build("/vip/EasypaySigningActivity")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", pageStyle).navigation(getActivity());
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /*
     * 根據选中的套餐，更新文本信息，
     * type  true： 连续包月  false： 普通开通
     * */

    private void updateSelectedPlan(VipTypeList.VipTypeListBean vipTypeInfo,boolean type) {
        // The prefix is "续费 " for current VIPs and "立即开通 " otherwise. For example, product "X" at
        // price "30" for a non-VIP gives "立即开通 X30元".
        String temp = "立即开通 ";
        if (vipInfoService != null && vipInfoService.isVip()) {
            temp = "续费 ";
        }
        payButton.setText(temp + vipTypeInfo.getProductName() + vipTypeInfo.getPayPrice() + "元");

        // Plain plans show the WeChat option and default to WeChat with autoRenew "0".
        if (!type) {
            showAgreementText();

            renewText.setVisibility(View.INVISIBLE);

            wxPayLayout.setVisibility(View.VISIBLE);
            payType = "1";//默认是微信支付
            autoRenew = "0";//是否連續订阅
            wxSelectIcon.setImageResource(R.drawable.vip_yhj_checkbox);
            zfbSelectIcon.setImageResource(R.drawable.vip_yhj_checkbox_unchecked);
        } else {

            // Auto-renew plans hide WeChat, force Alipay and autoRenew "1", and show the renew
            // text from selectedType; every caller sets selectedType to vipTypeInfo first.
            showRenewAgreementText();
            renewText.setText(selectedType.getRenewTxt());
            renewText.setVisibility(View.VISIBLE);
            wxPayLayout.setVisibility(View.GONE);
            autoRenew = "1";//是否連續订阅
            payType = "2";//默认是支付宝
            zfbSelectIcon.setImageResource(R.drawable.vip_yhj_checkbox);
            wxSelectIcon.setImageResource(R.drawable.vip_yhj_checkbox_unchecked);
        }
    }





    /*
     * 上报事件
     * */
    private void reportFunction(
            String behavior, // 事件类型
            String clickState, // 点击状态
            String payStatus, // 支付成功或失败
            String failReason, // 支付失败原因
            String orderNo // 订单号
    ) {
        // Builds a FunctionReportInfo from the page fields, the behavior and a fixed page code,
        // then sends it. Exceptions are swallowed, so a failed report does not interrupt the
        // caller.
        try {
            FunctionReportInfo functionReportInfo = new FunctionReportInfo();
            functionReportInfo.setPageFunction(pageFunction);
            functionReportInfo.setPageScene(pageScene);
            functionReportInfo.setPageStyle(pageStyle);
            functionReportInfo.setBehavior(behavior);
            functionReportInfo.setPageCode("EasypayVipMessageActivity");

            // The show event carries no click state.
            if (!behavior.equals("VipMenusellpupShow")) {
                functionReportInfo.setClickState(clickState);
            }

            // Only VipPaySuccess and VipPayFail carry a pay status, and only failures add the
            // reason and order number. The + "" turns a null into "null".
            if (behavior.equals("VipPaySuccess")) {
                functionReportInfo.setPayStatus(payStatus + "");
            }

            if (behavior.equals("VipPayFail")) {
                functionReportInfo.setPayStatus(payStatus + "");
                functionReportInfo.setFailReason(failReason + "");
                functionReportInfo.setOrderNo(orderNo + "");
            }

            // The shared request fields are added just before sending.
            HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
            FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
        } catch (Exception e) {

        }

    }

    /**
     * Marks only index postion as clickSelected and clears the rest; an index outside the list
     * clears them all.
     */
    private void selectPosition(int postion) {
        if (vipTypeList != null && vipTypeList.size() > 0) {

            for (int i = 0; i < vipTypeList.size(); i++) {
                if (i == postion) {
                    vipTypeList.get(i).setClickSelected(true);
                } else {
                    vipTypeList.get(i).setClickSelected(false);
                }
            }
        }
    }


    /**
     * 用于显示countdown
     * hourText //小时
     * minuteText,//分钟
     * secondText //秒
     *
     * @param endTimes 剩余时间(毫秒)
     */
    private void startCountdown(long endTimes) {
        // Ticks every 1000 ms for endTimes milliseconds.
        CountDownTimer countDownTimer = new CountDownTimer(endTimes, 1000) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public void onTick(long millisUntilFinished) {
                // The text is split on ":". For example, "01:02:03" fills all three fields,
                // "02:03" sets the hour to "00", and "03" sets hour and minute to "00"; any other
                // part count leaves the text unchanged.
                String[] timeStr = DateUtil.formatDateTime(millisUntilFinished).split(":");
                if (timeStr.length == 3) {
                    hourText.setText(timeStr[0]);
                    minuteText.setText(timeStr[1]);
                    secondText.setText(timeStr[2]);
                } else if (timeStr.length == 2) {
                    hourText.setText("00");
                    minuteText.setText(timeStr[0]);
                    secondText.setText(timeStr[1]);
                } else if (timeStr.length == 1) {
                    hourText.setText("00");
                    minuteText.setText("00");
                    secondText.setText(timeStr[0]);

                }

            }

            @Override
            public void onFinish() {
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
                // On expiry the button is disabled and restyled, then the page closes.
                payButton.setEnabled(false);
                payButton.setTextColor(getResources().getColor(R.color.public_white));
                payButton.setBackgroundResource(R.drawable.vip_solid_ffdc24_click_big);
                cancel();
                finish();
            }
        }.start();
    }


    /**
     * Builds the plan popup over vipTypes and applies the picked plan through updateSelectedPlan.
     */
    public void showTaocanPopup(final List<VipTypeList.VipTypeListBean> vipTypes) {

        taocanPopup = new TaocanPopup(this, vipTypes, "123",hasSelected);
        taocanPopup.setOnItemSelectListener(new TaocanPopup.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                // index refers to vipTypes, which onClick passes as vipTypeList.
                selectedType = vipTypes.get(index);
                hasSelected = true;
                selectPosition(index);
                vipTypes.get(index).setClickSelected(true);

                try {
                    if (selectedType != null ) {
                        // Same rule as in parseIntent, except that a plan without isSelect "1" is
                        // still applied as a plain plan.
                        if(selectedType.getIsSelect().equals("1") && !selectedType.getAutomaticFee().equals("1") ){
                            updateSelectedPlan(selectedType,false);
                        }else if(selectedType.getIsSelect().equals("1") && selectedType.getAutomaticFee().equals("1") ){
                            updateSelectedPlan(selectedType,true);
                        }else {
                            updateSelectedPlan(selectedType,false);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /*
     * 开启广告
     * */
    public void showRewardAd(String toType, String key_for_full_code,Boolean showAds) {
        // Does nothing unless showAds is set. For a VIP popup source it starts the RewardAdConfig
        // countdown with the full code; otherwise it routes to the ad activity with that code.
        if(showAds){
            if (VipPopupTracker.isVipPopupSource(toType)){
                new RewardAdConfig().startCountDown(CommonApplication.getAppContext(), 3, key_for_full_code);
            } else {
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", key_for_full_code)
                        .navigation(CommonApplication.getAppContext());
            }

        }
    }

}
