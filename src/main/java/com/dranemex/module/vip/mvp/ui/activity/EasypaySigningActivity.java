/*
 * Shows a confirm/cancel dialog for opening VIP and, on confirm, asks the presenter for the user's
 * VIP status. The presenter answers through the view callbacks: showLoading and hideLoading swap
 * the dialog layout with a Lottie loading animation. showVipInfo saves the status, posts an
 * EventBus message tagged "safebox_vip_success_message", opens EasypayVipSuccessActivity if the
 * user is now VIP, and closes the dialog. Page function, scene and style from the intent are only
 * passed on to the success screen.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.vip.R;
import com.dranemex.module.vip.easypay.di.DaggerEasypaySigningComponent;
import com.dranemex.module.vip.contract.easypay.EasypaySigningViewContract;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter;
import com.garmedex.armscomponent.commonres.animation.LoadingAnimationHelper;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import java.util.List;

@Route(path = "/vip/EasypaySigningActivity")
public class EasypaySigningActivity extends BaseActivity<EasypaySigningPresenter>  implements EasypaySigningViewContract, View.OnClickListener {

    private RelativeLayout mainLayout;
    private LottieAnimationView loadingView;
    private TextView cancelButton;
    private TextView confirmButton;

    private String pageFunction = null;
    private String pageScene = null;
    private String pageStyle = "default";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the presenter with this activity as its view and injects it into
        // mPresenter, which requestVipData depends on.
        DaggerEasypaySigningComponent
                .builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        return R.layout.easypay_signing_dialog;
    }


    private void requestVipData() {
        // A new bean is built for each confirm and filled in by HttpCommonDataUtil before it is
        // passed to the presenter.
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        mPresenter.requestVipData(payCommentBean);
    }




    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingView = findViewById(R.id.vip_pay_loading_lottieAnimationView);
        mainLayout = findViewById(R.id.easypay_relativeLayout_mian);
        cancelButton = findViewById(R.id.easypay_tv_cancel);
        confirmButton = findViewById(R.id.easypay_tv_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        if (getIntent() != null) {
           pageFunction = getIntent().getStringExtra("pageFunction");
           pageScene = getIntent().getStringExtra("pageScene");
           // getStringExtra returns null when an extra is missing, so pageStyle loses its
           // "default" value if the intent has no "pageStyle".
           pageStyle = getIntent().getStringExtra("pageStyle");
        }
    }

    @Override
    public void showLoading() {
        // Hides the dialog content while loading, so only the animation shows.
        mainLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Each time an animation run ends, the listener replays the scan animation, so loading
        // loops until hideLoading stops it.
        loadingView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LoadingAnimationHelper.playAnimation(EasypaySigningActivity.this,loadingView,"vip_pay_loading_scan.json");
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void hideLoading() {
        // Stops the same Lottie asset that showLoading replays before restoring the dialog
        // content.
        LoadingAnimationHelper.stopLottie(this,loadingView,"vip_pay_loading_scan.json");
        loadingView.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.easypay_tv_confirm) {
            //点击立即开通
            if (AppUtils.isFastClick()) {
                return;
            }
            requestVipData();
        } else if (viewId == R.id.easypay_tv_cancel) {
            //点击取消
            if (AppUtils.isFastClick()) {
                return;
            }
            finish();
        }
    }

    /**
     * Payment options and VIP types are not used by this dialog, so this callback and showVipTypes
     * do nothing.
     */
    @Override
    public void showPayItem(PayList.PayListBean payListBean, String payFrom) {

    }

    @Override
    public void showVipTypes(List<VipTypeList.VipTypeListBean> vipTypeList) {

    }

    @Override
    public void showVipInfo(VipInfoList.VipInfoListBean vipInfoList) {

        // The status is saved and the success message is posted before the null check, so both
        // happen even for a null or non-VIP result.
        PrefsUtil.getInstance().putObject("vipKeyInfo",vipInfoList);
        EventBusManager.getInstance().post(new EventMessage(1),"safebox_vip_success_message");
        if (vipInfoList!=null) {
            // Only a VIP value of exactly "1" counts as active; anything else, including null,
            // shows the delay toast instead.
            if (vipInfoList.getVip() != null && vipInfoList.getVip().equals("1")) {
                Intent intent = new Intent(EasypaySigningActivity.this, EasypayVipSuccessActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The success screen receives the VIP time and the three page values read in
                // initData.
                intent.putExtra("vipTime",vipInfoList.getVipTime());
                intent.putExtra("pageFunction",pageFunction);
                intent.putExtra("pageScene",pageScene);
                intent.putExtra("pageStyle",pageStyle);
                startActivity(intent);
            } else {
              ToastUtils.showShort("订单可能存在延迟，将在后台持续确认");
            }
        } else {
            ToastUtils.showShort("订单可能存在延迟，将在后台持续确认");
        }
        // The dialog closes in every branch, whether or not the success screen was started.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering to this activity once
        // it is destroyed.
        EventBusManager.getInstance().unregister(this);
    }


    @Override
    public void onResume() {
        ImmersionBar.with(this)//初始化，
                .fitsSystemWindows(true)//设置是否使用fitsSystemWindows属性
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
