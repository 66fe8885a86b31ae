/*
 * Activity that plays a completion animation chosen by where the user came from, then opens the
 * finish page and closes itself. initView sets up the status bar and returns the layout, and
 * setupActivityComponent injects through Dagger. initData first reads the intent extras and
 * ARouter fields, then sets up the animation, because the branch taken depends on comeFrom. For
 * users who are not VIP, a task also passes the same source and count to
 * FinishPageRouter.dealPageData. The back key is swallowed, so the page stays until the animation
 * ends.
 */
package com.seldeno.adlibrary.finishpage.ui;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenter;
import com.seldeno.adlibrary.finishpage.ui.router.FinishPageRouter;
import com.seldeno.adlibrary.mvp.component.DaggerAnimationPageComponent;
import com.seldeno.adlibrary.mvp.contract.AnimationPageContext;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonres.animation.LoadingAnimationHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;

/**
 * 完成页
 * 展示动画
 */
@Route(path = "/adlibrary/FinishPageForAnimationActivity")
public class FinishPageForAnimationActivity extends BaseActivity<FinishPageForAnimationPresenter> implements AnimationPageContext {
    private LottieAnimationView animationView;
    private TextView contentText;
    //来源
    private String comeFrom = "";
    //传递进来的数据量
    private long dealDataNum;

    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipService;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_dialog_top_bg)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.activity_finish_page_animation;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before initAnimationView, which picks the text and the animation from the
        // comeFrom value read here.
        initIntentFrom();
        initAnimationView();

    }

    /**
     * 获取传递过来的值
     */
    private void initIntentFrom() {
        if (getIntent() != null) {
            // When the extra is absent, the count falls back to 0.
            dealDataNum = getIntent().getLongExtra("finishpage_deal_data_num", 0);
            // getStringExtra returns null when the key is absent, so comeFrom may be null here.
            comeFrom = getIntent().getStringExtra("finishpage_come_from");
        }
        // Fills vipService from the ARouter route. This has to happen before the VIP check below,
        // which would otherwise see null and skip the task.
        ARouter.getInstance().inject(this);
        // A null service or a VIP user skips dealPageData entirely; only a resolved, non-VIP user
        // triggers it.
        if (vipService != null && !vipService.isVip()) {
            // The runnable is handed to ThreadTaskUtil with a label string. comeFrom and
            // dealDataNum are assigned before it is handed over, so it reads the values from this
            // intent.
            ThreadTaskUtil.executeNormalTask("-FinishPageForAnimationActivity-initIntentFrom-208--",
                    new Runnable() {
                        @Override
                        public void run() {
                            FinishPageRouter.dealPageData(FinishPageForAnimationActivity.this, comeFrom, dealDataNum);
                        }
                    });
        }
    }
    /**
     * 播放动画，结束后跳转完成页
     */
    private void initAnimationView() {
        animationView = (LottieAnimationView) findViewById(R.id.finish_page_animation);
        contentText = (TextView) findViewById(R.id.tv_finish_page_ani_content);
        // The listener only acts on end; start, cancel and repeat are left empty.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animation has ended, so it is not cancelled here: cancelling reports the end
                // again and would run this callback (and the jump) once more.
                if (animationView != null) {
                    animationView = null;
                }
                //跳转到完成页
                FinishPageRouter.jumpToFinishPage(FinishPageForAnimationActivity.this, comeFrom, dealDataNum);
                // Finishing after the jump takes this activity off the back stack, so returning
                // from the finish page does not land on the animation again.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Each source maps to a label and a Lottie asset. For example,
        // finishpage_comefrom_restorevideo sets 视频恢复 and plays finish_page_for_pic_animation.json,
        // the same asset as restorepic. When comeFrom is null or matches none of these values, no
        // text is set and no animation is started here.
        if ("finishpage_comefrom_restorepic".equals(comeFrom)) {
            //照片恢复完成
            contentText.setText("照片恢复");
            LoadingAnimationHelper.playAnimation(this, animationView,
                    "finish_page_for_pic_animation.json");
        } else if ("finishpage_comefrom_restorevideo".equals(comeFrom)) {
            //视频恢复完成
            contentText.setText("视频恢复");
            LoadingAnimationHelper.playAnimation(this, animationView,
                    "finish_page_for_pic_animation.json");
        } else if ("finishpage_comefrom_safebox_for_pic".equals(comeFrom)) {
            //保险箱照片完成
            contentText.setText("保险箱图片");
            LoadingAnimationHelper.playAnimation(this, animationView,
                    "finish_page_for_safe_animation.json");
        } else if ("finishpage_comefrom_safebox_for_video".equals(comeFrom)) {
            //保险箱视频完成
            contentText.setText("保险箱视频");
            LoadingAnimationHelper.playAnimation(this, animationView,
                    "finish_page_for_safe_animation.json");
        } else if ("finishpage_comefrom_deletepic".equals(comeFrom) ||
                "finishpage_comefrom_deletevideo".equals(comeFrom)) {
            //彻底删除 图片 或 视频 完成
            contentText.setText("彻底删除");
            // Deleted pictures and deleted videos share one branch, label and asset.
            LoadingAnimationHelper.playAnimation(this, animationView,
                    "finish_page_for_delete_animation.json");
        } else if ("finishpage_comefrom_changeicon".equals(comeFrom)) {
            //应用换图标 完成
            contentText.setText("应用换图标");
            LoadingAnimationHelper.playAnimation(this, animationView,
                    "finish_page_for_safe_animation.json");
        } else if ( "finishpage_comefrom_settingsecretcode".equals(comeFrom)) {
            //密码设置 完成
            contentText.setText("密码设置");
            LoadingAnimationHelper.playAnimation(this, animationView,
                    "finish_page_for_safe_animation.json");
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the animation page component from the app component and this activity as context
        // module, then injects this activity.
        DaggerAnimationPageComponent
                .builder()
                .appComponent(appComponent)
                .contextModule(this)
                .build()
                .inject(this);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context for the AnimationPageContext contract.
        return this;
    }


    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and keeps the user on this page until
        // onAnimationEnd leaves it; other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
