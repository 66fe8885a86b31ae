/*
 * Shows a popup offering to unlock one item by watching a video ad, for photo recovery, the
 * private box or photo deletion. initData reads a VipPopBean from the intent and, by its comeFrom
 * value, picks the title, the button and hint texts, the ad key and the show event. onClick uses
 * the same comeFrom to pick the click event, then either opens the reward-video route with that ad
 * key and origin or closes the popup. For a comeFrom outside the three handled values, the ad key
 * and event names stay null and the texts keep their layout values.
 */
package com.dranemex.module.vip.mvp.ui.activity;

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
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/vip/EasypaySecondVipPopActivity")
public class EasypaySecondVipPopActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView,vipButton,adTextView;

    private ImageView closeImageView;
    AnimationSet bounceAnimation;

    private String comeFrom;
    private String unlockAdKey;

    /**
     * No dependencies are injected, so this screen has no presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent builder) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_second_vip_pop_activity;
    }

    /**
     * 开启弹跳动画
     *
     * @param image 按钮 view
     */
    private void startBounceAnimation(final View image) {
        //AnimationSet实现组合动画
        bounceAnimation = new AnimationSet(true);
        //设置重复次数 -1 代表一直重复
        bounceAnimation.setRepeatCount(-1);
        //平移动画
        TranslateAnimation ta = new TranslateAnimation(0, 0, 0, 10);
        // Each 600 ms run slides the view 10 pixels down, and the view snaps back to its start
        // when the run ends, which gives the bounce.
        ta.setDuration(600);  //动画时长
        bounceAnimation.addAnimation(ta); //组合动画添加平移动画（上下平移，达到弹跳效果）
        image.startAnimation(bounceAnimation); //开启动画

        // The listener restarts the same set each time it ends, so the bounce keeps looping for as
        // long as the screen is shown.
        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                image.startAnimation(bounceAnimation);//开启动画
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleView = findViewById(R.id.vip_second_pop_title);
        vipButton = findViewById(R.id.vip_second_pop_vip_button);
        adTextView = findViewById(R.id.vip_second_pop_gg_textView);

        closeImageView = findViewById(R.id.vip_second_pop_top_close_img);
        vipButton.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        // The bounce starts before the intent is read, so it runs even when no VipPopBean is
        // passed.
        startBounceAnimation(vipButton);


        Intent intent = getIntent();
        if (intent != null) {
            // The bean arrives as a Serializable extra keyed "vipPopBean"; without it the popup
            // keeps its layout texts and comeFrom stays null.
            VipPopBean vipPopBean = (VipPopBean) intent.getSerializableExtra("vipPopBean");
            if (vipPopBean != null) {

                comeFrom = vipPopBean.getComeFrom();
                if ("vip_pop_comefrome_safebox".equals(comeFrom)) {
                    unlockAdKey = "safe_recover_unlock_video_ad";
                    // Html.fromHtml lets the font tag color only the middle phrase of the title.
                    titleView.setText(Html.fromHtml("获得<font color='#FF386AF6'>免费加密</font>的机会!"));
                    vipButton.setText("立即解锁");
                    adTextView.setText("看视频解锁1项");
                    // The show event is reported once per initData for this origin; the matching
                    // click event is chosen in onClick.
                    UMengAgent.onEvent(CommonApplication.getAppContext(),"Privacybox_watch_video_show");
                }else if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                    unlockAdKey = "pic_recover_unlock_video_ad";
                    titleView.setText(Html.fromHtml("获得<font color='#FF386AF6'>免费恢复</font>的机会!"));
                    vipButton.setText("立即解锁");
                    adTextView.setText("看视频解锁1张");
                    UMengAgent.onEvent(CommonApplication.getAppContext(),"PhotoRecovery_watch_video_show");
                } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                    unlockAdKey = "pic_finish_for_delete_unlock_video_ad";
                    titleView.setText(Html.fromHtml("获得<font color='#FF386AF6'>免费删除</font>的机会!"));
                    vipButton.setText("立即解锁");
                    adTextView.setText("看视频解锁1张");
                    UMengAgent.onEvent(CommonApplication.getAppContext(),"Delete_watch_video_show");
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        // eventType stays null for an unrecognized comeFrom and is still passed to the analytics
        // calls below.
        String eventType = null;
        Map<String,String> logParams = new HashMap<String,String>();
        if ("vip_pop_comefrome_safebox".equals(comeFrom)) {
            eventType = "Privacybox_watch_video_click";
        }else if ("vip_pop_comefrome_pic".equals(comeFrom)) {
            eventType = "PhotoRecovery_watch_video_click";
        } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
            eventType = "Delete_watch_video_click";
        }
        int viewId = v.getId();
        if (viewId == R.id.vip_second_pop_vip_button) {
            logParams.put("type","video_unlock");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), eventType, logParams);
            // Without a network the popup stays open with a long toast and can be tapped again.
            // With a network it opens the reward-video route, passing the ad key under
            // "key_for_full_code" and the origin under AdKeys.publicKeyToFullCodeFrom, then closes
            // itself.
            if (NetWorkUtils.hasNetWork()) {
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code",unlockAdKey)
                        .withString(AdKeys.publicKeyToFullCodeFrom,comeFrom).navigation(this);
                finish();
            } else {
                ToastUtils.showLong("打开网络才能用哟!");
            }
        } else if (viewId == R.id.vip_second_pop_top_close_img) {
            // Closing is logged with type "close" under the same origin event before finishing.
            logParams.put("type","close");
            UMengAgent.onEventCount(CommonApplication.getAppContext(), eventType, logParams);
            finish();
        }
    }

    @Override
    public void onResume() {
        // The status bar is set up before super.onResume on every resume, with a translucent
        // background and dark icons.
        ImmersionBar.with(this)//初始化，
                .fitsSystemWindows(true)//设置是否使用fitsSystemWindows属性
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
