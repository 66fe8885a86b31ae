/*
 * Shows a tab that recommends installing another app, chosen from a package list that the switch
 * service supplies. initView inflates the layout and keeps rootView. initData then finds the
 * views, injects the service through ARouter and, when the list is non-empty, has
 * RecommendAppHelper build a card whose callback fills the texts, button style, target package and
 * animation file. The button opens the market for that package, and onResume and onPause start and
 * stop a Lottie animation and a heartbeat animation on the button.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.adconfig.RecommendAppHelper;
import com.seldeno.adlibrary.bean.RecommendCard;
import com.seldeno.adlibrary.callback.RecommendCallback;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonres.animation.LoadingAnimationHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.frame.app.R;
import com.open.umeng.push.UMengAgent;

/**
 * 推荐安装其他应用的 Tab 页
 */
@Route(path = "/frame/AppInstallFragment")
public class AppInstallFragment extends BaseFragment {
    private TextView jumpButton;
    private TextView titleView;
    private TextView contentView;
    /**
     * Empty until the card callback runs; the click handler skips the market jump while it is
     * empty.
     */
    private String marketPackage;
    /**
     * Set by the card callback and played each time the Lottie view finishes an animation.
     */
    private String animationFile;
    private LottieAnimationView animationView ;
    private HeartBeatAnimation animController;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;
    /**
     * Assigned in initView; initData dereferences it, so initView must run first.
     */
    private View rootView;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        jumpButton = (TextView) rootView.findViewById(R.id.jump_button);
        titleView = (TextView) rootView.findViewById(R.id.app_head_title);
        contentView = (TextView) rootView.findViewById(R.id.app_head_content);
        //注入ARouter 的方法
        ARouter.getInstance().inject(this);
        // Skipped when the service was not injected or returns an empty list; the layout's own
        // texts stay and no target package is set.
        if(generalSwitchService!=null && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg())){
            RecommendAppHelper appHelper = new RecommendAppHelper();
            // Splits the configured list, passes it through pickUninstalledPackage and builds a
            // card from the result; the callback sets the fields that the click and animation
            // listeners read later.
            appHelper.buildCard(appHelper.pickUninstalledPackage(appHelper.splitPackageList(generalSwitchService.isShow_Tab_SelfAd_Pkg())), new RecommendCallback() {
                @Override
                public void onCardBuilt(RecommendCard card) {
                    animationFile = card.getAnimationFile();
                    marketPackage = card.getPackageName();
                    jumpButton.setText(card.getButtonText());
                    jumpButton.setTextColor(getContext().getResources().getColorStateList(card.getTextColorRes()));
                    jumpButton.setBackground(card.getButtonBackground());
                    titleView.setText(card.getTitle());
                    contentView.setText(card.getContent());
                }
            });
        }
        animController = new HeartBeatAnimation();
        animationView=(LottieAnimationView) rootView.findViewById(R.id.app_content_anim);
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged on every click, even when no package is set and nothing else
                // happens.
                UMengAgent.onEvent(CommonApplication.getAppContext(),"frame_goto_clean_click");
                if(!TextUtils.isEmpty(marketPackage)){
                    AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), marketPackage);
                }
            }
        });
        // Each time an animation ends, this plays the card's file once it is known, so the asset
        // started in onResume is followed by the card's animation, which then replays on each end.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(!TextUtils.isEmpty(animationFile)){
                    LoadingAnimationHelper.playAnimation(getActivity(),animationView,animationFile);
                }
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frame_app_install, container, false);
        return rootView;
    }



    /**
     * Empty: no component injection happens here, since the service is injected through ARouter in
     * initData.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //动画
    @Override
    public void onPause() {
        // Stops both animations before the fragment pauses, matching the two starts in onResume.
        LoadingAnimationHelper.stopLottie(getActivity(),animationView,"mobile_main_bottom_speed_anim.json");
        animController.stopAnimation();
        super.onPause();
    }

    @Override
    public void onResume() {
        ImmersionBar.with(getActivity())
                .statusBarColor(R.color. public_color_F5F7FB)
                .statusBarDarkFont( true, 0.2f).init();
        // Starts from a fixed asset; when it ends, the listener set in initData switches to the
        // card's file if one was set.
        LoadingAnimationHelper.playAnimation(getActivity(),animationView,"mutil_product_animation_clean.json");
        // animController is created in initData, which must have run before the first resume.
        animController.startAnimation(jumpButton);
        super.onResume();
    }
}
