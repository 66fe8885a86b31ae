/*
 * Lets the user pick a launcher icon from a grid and switches the app icon when access allows. The
 * presenter fills the grid, and selectTab records the chosen position. Tapping the bottom button
 * either marks a change as pending or, when the user has no access and no reward uses left, opens
 * the VIP purchase page. applyIcon then performs a pending change and may spend one stored reward
 * use. isShowVip derives the access flags from remote switches and VIP status, and it reruns on
 * every resume so access refreshes after a purchase.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.adlibrary.adconfig.CountDownInsertAdConfig;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.config.AppIconAliasUtil;
import com.garmedex.frame.app.config.IconSwitchHelper;
import com.garmedex.frame.app.di.component.DaggerChangeIconComponent;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;
import com.garmedex.frame.app.vippay.VipPayView;
import com.open.umeng.push.UMengAgent;

/**
 * Icon切换页面
 */
@Route(path = "/frame/FrameChangeIconActivity")
public class FrameChangeIconActivity extends BaseActivity<ChangeIconPresenter> implements VipPayView, IconSwitchHelper.IconSwitchListener {

    private RecyclerView mrecyclerView;
    /**
     * layoutManager and adapter are not assigned in this class; they are expected from the
     * component's inject(this) in setupActivityComponent before initRecyclerView reads them.
     */
    RecyclerView.LayoutManager layoutManager;
    ChangeIconAdapter adapter;
    private TextView toolbarTitle;

    private View toolbarView;
    //切换图标Xml
    private RelativeLayout frame_change;
    /**
     * 使用图标
     */
    private TextView useIconButton;

    /**
     * Position last reported through selectTab, 0 until then; applyIcon maps it to an alias name.
     */
    private int selectedIcon;
    /**
     * isVip means the icon feature is unlocked (gates switched off or the user is VIP); isVipUser
     * tracks only the real VIP status and chooses which analytics event names are sent.
     */
    private boolean isVip = false;
    private boolean isVipUser = false;
    /**
     * Set by the button when a change is allowed and cleared by applyIcon after switching, so one
     * tap leads to at most one icon change.
     */
    private boolean iconChanged = false;

    /**
     * Both switches start at "1" (gate on) and keep that value when the switch list has no entry
     * for their code.
     */
    private String changeIconVipSwitch = "1";
    private String vipSwitch = "1";

    /**
     * Filled by ARouter.getInstance().inject in initData; the code below checks it for null before
     * each use.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;

    private HeartBeatAnimation heartBeatAnimation;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    /**
     * Relies on layoutManager and adapter having been injected, since neither is created here.
     */
    private void initRecyclerView() {
        ArmsUtils.configRecyclerView(mrecyclerView, layoutManager);
        mrecyclerView.setAdapter(adapter);
    }

    private void initListener() {
        // Registers this activity as an IconSwitchHelper listener.
        IconSwitchHelper.of(this).addListener(this);

        frame_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isVipUser){
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_home_vip_click_use");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_home_click_use");
                }
                // Remaining reward uses for changing the icon, stored in prefs; a missing entry
                // counts as 0.
                int num = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForChangeiconIsuser, 0);
                // Example: a user without access and with 0 uses goes to the VIP page; with 2
                // uses, or with access, the change is only marked pending here and is carried out
                // by applyIcon.
                if (!isVip && num <= 0){
                    ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr", "ChangelIcon")
                            .withString("pageFunction", "FUNCTION_HTB")
                            .withString("pageScene", "FUNCTIONINFOTYPE_HTB")
                            .withString("pageStyle", "default")
                            .withString("toType", "vip_pop_comefrome_changeicon")
                            .withBoolean("showVideoAds", true)
                            .navigation(CommonApplication.getAppContext());
                } else {
                    iconChanged = true;
                    ToastUtils.showLong("图标已切换，可返回桌面查看哦～");
                }
            }
        });

    }

    /**
     * 根据开关控制是否开启vip项目 无开关时默认是1
     */
    private void isShowVip() {
        // Scans the whole switch list; if a code appears more than once, the last entry's status
        // wins.
        if (generalSwitchService != null && generalSwitchService.getSwitchInfo() != null && generalSwitchService.getSwitchInfo().getData() != null) {
            for (int i = 0; i < generalSwitchService.getSwitchInfo().getData().size(); i++) {
                if ("open-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())) {
                    vipSwitch = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }
                if ("open-ChangelIcon-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())) {
                    changeIconVipSwitch = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }
            }
        }
        // Both gates on: the feature is locked unless the user is VIP; if vipInfoService is null,
        // isVip and isVipUser keep their previous values.
        if ("1".equals(vipSwitch) && "1".equals(changeIconVipSwitch)) {
            if (vipInfoService != null) {
                if(vipInfoService.getVipInfo() != null) {
                    if ("1".equals(vipInfoService.getVipInfo().getVipStatus())) {
                        isVip = true;
                        isVipUser = true;
                    } else {
                        isVip = false;
                        isVipUser = false;
                    }
                } else {
                    isVip = false;
                    isVipUser = false;
                }

            }
            if (!isVip){
                Drawable drawable;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    drawable = getResources().getDrawable(R.drawable.public_vip_logo);
                } else {
                    drawable = ContextCompat.getDrawable(this, R.drawable.public_vip_logo);
                }
                // Bounds are set by hand because setCompoundDrawables, unlike its
                // WithIntrinsicBounds variant, draws with the drawable's existing bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                toolbarTitle.setCompoundDrawablePadding(10);
                toolbarTitle.setCompoundDrawables(drawable, null, null, null);
            } else {
                // Removes the VIP logo, so a user who became VIP elsewhere loses it on the next
                // resume.
                toolbarTitle.setCompoundDrawables(null, null, null, null);
            }
        } else {
            // Either gate off: isVip is forced true so the feature is free, while isVipUser still
            // follows the real status; the toolbar logo is left as it was.
            if (vipInfoService != null) {
                if(vipInfoService.getVipInfo() != null) {
                    if ("1".equals(vipInfoService.getVipInfo().getVipStatus())) {
                        isVipUser = true;
                    } else {
                        isVipUser = false;
                    }
                } else {
                    isVipUser = false;
                }
            }
            isVip = true;
        }

    }


    @Override
    public void registerEvents() {
        IconSwitchHelper.of(this).removeListener(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the change-icon component with this activity as its view and injects into it;
        // initData later relies on mPresenter being set.
        DaggerChangeIconComponent.builder()
                .appComponent(appComponent)
                .viewModule(this)
                .build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run first: it fills vipInfoService and generalSwitchService, which the ad check and
        // isShowVip read.
        ARouter.getInstance().inject(this);
        // Undone by the unregister call in onDestroy.
        EventBusManager.getInstance().register(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String comeFrom = getIntent().getExtras().getString("comeFrom");
            // An interstitial ad shows only when comeFrom is home_page, the home-to-function ad
            // switch is on and the user is not VIP; a null service skips the ad.
            if(!TextUtils.isEmpty(comeFrom) && "home_page".equals(comeFrom)){
                if(generalSwitchService != null && generalSwitchService.isOpen_FunctionHome_Cpad()) {
                    if (vipInfoService != null && !vipInfoService.isVip()) {
                        new CountDownInsertAdConfig().showInsertAd(this, AdKeys.homeToFuncAdCode, "changeicon_place");
                    }
                }
            }
        }
        toolbarView = findViewById(R.id.public_toolbar_view);
        //切换图标按钮
        frame_change = findViewById(R.id.frame_bottom_llyt);
        //切换图标标题
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        //切换图标按钮文字
        useIconButton = findViewById(R.id.frame_use_icon_tv);
        toolbarTitle.setText(getResources().getString(R.string.frame_icon_change));
        mrecyclerView = findViewById(R.id.frame_change_recyclerview);

        heartBeatAnimation = new HeartBeatAnimation();

        initRecyclerView();
        initListener();
        // Called once the RecyclerView already has its adapter attached.
        mPresenter.setupIconGrid();
        toolbarView.setVisibility(View.GONE);

        // Needs toolbarTitle already found, because it may set the VIP logo on it; onResume runs
        // it again soon after.
        isShowVip();

        // Picks the VIP or regular show event according to the flag isShowVip just computed.
        if(isVipUser){
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_vip_show");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ChangelIcon_show");
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Status bar styling is applied before the layout id is returned.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.frame_activity_change_icon;
    }

    @Override
    public void showLoading() {
        VipPayView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        VipPayView.super.hideLoading();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void selectTab(int position) {
        // Only records the position; the icon does not change until applyIcon runs with a pending
        // change.
        selectedIcon = position;
    }

    @Override
    protected void onDestroy() {
        DefaultAdapter.releaseAllHolder(mrecyclerView);
        // Posts EventMessage(1) tagged interstitial_to_home_message before this activity
        // unregisters from the bus.
        EventBusManager.getInstance().post(new EventMessage(1), "interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes access each time the screen comes back, for example after the VIP purchase
        // page.
        isShowVip();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The pulsing animation on the button runs only between onStart and onStop.
        heartBeatAnimation.startAnimation(frame_change);
    }

    @Override
    public void onStop() {
        super.onStop();
        heartBeatAnimation.stopAnimation();
    }

    @Override
    public void applyIcon() {
        // Example: a VIP with 0 uses and a pending change switches without spending anything; a
        // user with 3 uses switches and is left with 2. Any positive count is decremented, whether
        // or not the user is VIP.
        int num = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForChangeiconIsuser, 0);
        // 会员或还有奖励次数时才切换图标，非会员消耗一次奖励次数
        if (isVip || num > 0) {
            if (iconChanged) {
                if(num > 0){
                    PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForChangeiconIsuser, num - 1);
                }
                // Maps the selected position to an alias name, which AppIconAliasUtil uses to
                // change the launcher icon.
                AppIconAliasUtil.changeAppIcon(this, AppIconAliasUtil.getAliasName(selectedIcon));
                // Clears the pending flag so a repeated callback does not switch or spend a use
                // again.
                iconChanged = false;
            }
        }
    }
}
