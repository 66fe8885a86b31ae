/*
 * Pop-up activity that offers to unlock a feature by watching a video ad. initData binds the
 * title, button, ad text and close icon, starts a looping bounce on the button, and reads a
 * VipPopBean from the intent. Only one comeFrom value is recognised; for it, the code sets the ad
 * key, replaces the texts and logs a show event. Tapping the button opens the reward or
 * full-screen video route when the network is up, passing the ad key and origin, then closes the
 * pop-up. The close icon just finishes. The shared animationSet field links the animation loop to
 * onDestroy.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.open.umeng.push.UMengAgent;

@Route(path = "/restore/PicVideoPopActivity")
public class PicVideoPopActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleText;
    private TextView vipButton;
    private TextView adTextView;
    private ImageView closeImage;
    private String adKey;
    private String comeFrom;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Repeats by restarting the set from onAnimationEnd for as long as the animationSet field is
     * non-null.
     */
    private void startLoopAnimation(View view) {
        animationSet = new AnimationSet(true);
        animationSet.setRepeatCount(Animation.INFINITE);
        // Moves the view from its place to 10 pixels down on the Y axis over 600 ms, with no X
        // movement.
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0f, 0f, 0, 10f);
        translateAnimation1.setDuration(600);
        animationSet.addAnimation(translateAnimation1);
        view.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads the field rather than a captured value, so clearing it in onDestroy stops
                // the restart loop.
                if (animationSet != null) {
                    view.startAnimation(animationSet);
                }
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleText = findViewById(R.id.pic_video_pop_title);
        vipButton = findViewById(R.id.pic_video_pop_vip_button);
        adTextView = findViewById(R.id.pic_video_pop_gg_textView);
        closeImage = findViewById(R.id.pic_video_pop_top_close_img);
        vipButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        startLoopAnimation(vipButton);
        Intent intent = getIntent();
        // If the extra or comeFrom is missing or unrecognised, adKey stays null and the layout's
        // default texts remain.
        if (intent != null) {
            VipPopBean vipPopBean = (VipPopBean)intent.getSerializableExtra("vipPopBean");
            if (vipPopBean != null) {
                comeFrom = vipPopBean.getComeFrom();
                // Only this origin sets adKey, replaces the title, button and ad texts, and logs a
                // show event.
                if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
                    adKey = "pic_home_delete_func_pop_unlock_video_ad";
                    titleText.setText(Html.fromHtml("<font color='#F23F14'>大量隐私照片</font>待清理"));
                    vipButton.setText("立即删除");
                    adTextView.setText("看一次视频,当天无限次查看结果");
                    UMengAgent.onEvent(CommonApplication.getInstance(),"Delete_videounlock_show");
                }
            }
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.pic_video_pop_activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // For the recognised origin, a click event is logged before the network check, so it is
        // recorded whether or not the ad opens.
        if (viewId == R.id.pic_video_pop_vip_button) {
            if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
                UMengAgent.onEvent(CommonApplication.getInstance(),"Delete_videounlock_clickunlock");
            }
            // With a network, navigates to the video route with adKey and comeFrom, then finishes
            // so the pop-up is not left behind. Without one, shows a toast and stays open.
            if (NetWorkUtils.hasNetWork()) {
                ARouter
                        .getInstance()
                        .build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code",adKey)
                        .withString(AdKeys.publicKeyToFullCodeFrom,comeFrom)
                        .navigation(PicVideoPopActivity.this);
                PicVideoPopActivity.this.finish();
            }else {
                ToastUtils.showLong("打开网络才能用哟!");
            }

        }else if (viewId == R.id.pic_video_pop_top_close_img) {
            // Logs a close event only for the recognised origin, then finishes in every case.
            if ("unlock_comefrome_pic_home_delete_func".equals(comeFrom)) {
                UMengAgent.onEvent(CommonApplication.getInstance(),"Delete_videounlock_clickclose");
            }
            PicVideoPopActivity.this.finish();
        }
    }

    /**
     * Shared by startLoopAnimation's listener and onDestroy; null means the loop must stop.
     */
    AnimationSet animationSet;
    @Override
    protected void onDestroy() {
        // Clears the field before cancelling. If cancel triggers onAnimationEnd, the listener then
        // sees null and does not restart the animation.
        if (animationSet != null) {
            AnimationSet set = animationSet;
            animationSet = null;
            set.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Reapplied on every resume to give the status bar a translucent dark overlay with dark
        // icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true,0.2f)
                .init();
        super.onResume();
    }
}
