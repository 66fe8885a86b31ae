/*
 * Builds the home screen: a pager of fragments under a bottom bar of two or three tabs, plus VIP
 * prompts, interstitial ads and usage reports driven by remote switch and VIP data. initData works
 * in a fixed order. Router injection fills the two provider fields, views are bound, and
 * activation is reported and polled on a timer. Then switch config is requested and the tabs are
 * built. showGeneralSwitch is the only place that requests VIP data, and showVipInfo stores VIP
 * data before deciding on the popup. Tab taps and pager swipes both go through selectTab, so the
 * bar and the pager stay in step.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.RecommendCard;
import com.seldeno.adlibrary.callback.RecommendCallback;
import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.adconfig.CountDownInsertAdConfig;
import com.seldeno.adlibrary.adconfig.RecommendAppHelper;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.jess.arms.utils.ArmsUtils;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.config.SwitchConfigProvider;
import com.garmedex.frame.app.vippay.VipInfoView;
import com.garmedex.frame.app.di.component.DaggerHomeComponent;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.ui.adapter.HomeFragmentPagerAdapter;
import com.garmedex.frame.app.mvp.ui.adapter.HomeFragments;
import com.garmedex.frame.app.mvp.ui.adapter.OnPageChangeListenerAdapter;
import com.garmedex.frame.app.widget.ScrollViewPager;
import com.dranemex.module.vip.VipDataManager;
import com.open.umeng.push.UMengAgent;

import timber.log.Timber;

import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Other modules open this screen through the router by this path.
 */
@Route(path = "/frame/FrameHomeActivity")
public class FrameHomeActivity extends BaseActivity<FrameHomePresenter> implements VipInfoView, View.OnClickListener {

    private ScrollViewPager viewPager;
    private RelativeLayout groupButtonLayout;
    private RelativeLayout firstButtonLayout;
    private RelativeLayout secondButtonLayout;
    private RelativeLayout thirdButtonLayout;
    private TextView firstIcon;
    private TextView secondIcon;
    private TextView thirdIcon;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private ImageView secondRedDot;
    private View groupButtonView;
    /**
     * Replaced on every setupTabs call, so it always matches the page count set just before it.
     */
    HomeFragmentPagerAdapter pagerAdapter;
    /**
     * Starts at 0, so the first back press always shows the exit hint instead of closing.
     */
    private long lastBackPressTime;

    /**
     * Both provider fields stay null until initData runs the router inject, so nothing may read
     * them before that.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    /**
     * Holds "0" until showVipPopup copies the status of an existing VIP record; reportPageFunction
     * sends whatever value it holds at that moment.
     */
    private String vipStatus = "0";

    boolean flag = false;

    /**
     * Created in initData before setupTabs registers the page listener that calls it.
     */
    private CountDownInsertAdConfig adManager;

    /**
     * Created only when activation polling starts; onDestroy cancels it when present.
     */
    private Timer timer;

    /**
     * Moves the pager without animation and marks only the icon and label at index as selected;
     * for example, index 1 selects the second pair and clears the first and third.
     */
    private void selectTab(int index) {

        viewPager.setCurrentItem(index, false);
        firstIcon.setSelected(index == 0);
        firstLabel.setSelected(index == 0);
        secondIcon.setSelected(index == 1);
        secondLabel.setSelected(index == 1);
        thirdIcon.setSelected(index == 2);
        thirdLabel.setSelected(index == 2);
    }


    /**
     * Polls on a background timer thread, first after 5000 ms and then every 10000 ms. Trace with
     * a stored count of 0: the first tick reports and stores 1, the next reports and stores 2, and
     * the third sees 2 and cancels. Because the count is persisted, a later launch that starts at
     * 2 cancels on its first tick.
     */
    private void scheduleActivationReport() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Timber.tag("dbg123").d("=KEY_REPORTACTIVATIONr==" + PrefsUtil.getInstance().getBoolean("key_reportActivation", false));
                int activationNum = PrefsUtil.getInstance().getInt("key_reportActivation_num", 0);

                // The cap of 2 covers polled reports only; initData's immediate report is not
                // counted.
                if (activationNum < 2) {
                    if (!PrefsUtil.getInstance().getBoolean("key_reportActivation", false)) {
                        Timber.tag("dbg123").d("false");
                        // Pre-increment, so the stored count already includes the report sent just
                        // below.
                        PrefsUtil.getInstance().putInt("key_reportActivation_num", ++activationNum);
                        PayCommentBean payCommentBean = new PayCommentBean();
                        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
                        mPresenter.reportActivation(payCommentBean);
                    } else {
                        Timber.tag("dbg123").d("true");
                        timer.cancel();
                    }
                } else {
                    Timber.tag("dbg123").d("KEY_REPORTACTIVATION_NUM >= 2");
                    timer.cancel();
                }
            }
        }, 5000L, 10000L);
    }


    /**
     * Builds one function-usage report tagged with this class's simple name, adds the common HTTP
     * fields, and sends it.
     */
    private void reportPageFunction(String behaviorType, String pageFunction, String pageScene) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(pageFunction);
        functionReportInfo.setPageScene(pageScene);
        // Concatenation turns a null vipStatus into the text "null" rather than throwing.
        functionReportInfo.setUserVip(vipStatus + "");
        functionReportInfo.setBehavior(behaviorType);
        functionReportInfo.setPageCode(FrameHomeActivity.class.getSimpleName());
        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

    /**
     * Chooses two or three tabs from the switch provider and rebuilds the adapter; needs the views
     * bound and the providers injected first.
     */
    public void setupTabs() {
        AppUtils.getCurrentPackageType();
        // The cache is reset before the page count and install flag are set, and both are set
        // before the adapter is created below.
        HomeFragments.resetCache();

        // 判断是否需要显示推荐应用 Tab
        if (generalSwitchService == null
                || !generalSwitchService.isOpen_Tab_Item_SelfAd()
                || TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg())) {
            // ===== 两个 Tab 模式 =====
            secondRedDot.setVisibility(View.GONE);
            // In two-tab mode the second slot shows the third-button name string.
            secondLabel.setText(getString(R.string.frame_home_thirdbtn_name));

            // Two-tab mode is used when the provider is null, the self-ad tab switch is off, or
            // the package list is empty.
            HomeFragments.setAppInstallEnabled(false);
            HomeFragments.setPageCount(2);
        } else {
            // ===== 三个 Tab 模式：第二个 Tab 显示推荐应用 =====
            RecommendAppHelper helper = new RecommendAppHelper();

            // Builds a card from an uninstalled package in the switch list. The icon and title
            // change only when onCardBuilt fires; until then the selector background stays.
            helper.buildCard(helper.pickUninstalledPackage(helper.splitPackageList(generalSwitchService.isShow_Tab_SelfAd_Pkg())), new RecommendCallback() {
                @Override
                public void onCardBuilt(RecommendCard card) {
                    // Runs only when the helper delivers a card; until then the selector drawable
                    // set in initData stays.
                    secondIcon.setBackground(card.getBackgroundDrawable());
                    secondLabel.setText(card.getTitle());
                }
            });

            // The third button is made visible only in three-tab mode.
            thirdButtonLayout.setVisibility(View.VISIBLE);
            thirdLabel.setText("我的");
            HomeFragments.setPageCount(3);
            HomeFragments.setAppInstallEnabled(true);
            // The red dot is touched only when the stored tap time is not today; it shows while
            // tody_isAlreadyShow_red is false and hides once it is true. If the time is today, the
            // dot keeps its layout visibility.
            if (!DateUtil.isTodayDay(PrefsUtil.getInstance().getLong("tody_isAlreadyShow_red_time", 0L))) {
                boolean todyYMDBol = PrefsUtil.getInstance().getBoolean("tody_isAlreadyShow_red", false);
                secondRedDot.setVisibility(todyYMDBol == true ? View.GONE : View.VISIBLE);
            }
        }


        // ===== 共通设置：ViewPager 预加载、Adapter =====
        viewPager.setOffscreenPageLimit(1);
        // Created from the support fragment manager, after the page count has been set.
        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Starts on page 0 to match the first tab, which initData already marked as selected.
        viewPager.setCurrentItem(0, false);

        // Tab 切换时，非会员且开关打开则展示插屏广告
        viewPager.addOnPageChangeListener(new OnPageChangeListenerAdapter() {
            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab bar through the same path as taps.
                selectTab(position);
                // An ad is shown only with the tab-change switch on and a non-null provider
                // reporting a non-VIP user.
                if (generalSwitchService != null && generalSwitchService.isOpen_ChangeTab_Switch()) {
                    if (vipInfoService != null && !vipInfoService.isVip()) {
                        adManager.showInsertAd(FrameHomeActivity.this, AdKeys.homeTabAdCode, "home_tab_place");
                    }
                }
            }
        });
    }


    /**
     * Decides which VIP popup, if any, to open, then records the VIP status and logs a show event.
     * Each popup path stamps vipUpdateTime with the current time after navigating.
     */
    public void showVipPopup() {
        // Read up front but used only in the branch where the VIP record has no expire time.
        String homePopText =  generalSwitchService.isOpen_Home_VipPop();

        if (vipInfoService != null) {
            if (vipInfoService.getVipInfo() != null) {
                String expireTime = vipInfoService.getVipInfo().getExpireTime();
                if (expireTime != null) {
                    long time = DateUtil.getStringToDate(expireTime, "yyyy-MM-dd HH:mm:ss");
                    // remainderDay is the day count DateUtil derives from the parsed expire
                    // timestamp.
                    int remainderDay = DateUtil.getDayNum(time);

                    // Only memberships within 7 days of the expire time, or past it, reach the
                    // expiry popup.
                    if (remainderDay <= 7) {
                        long vipUpdateTime = PrefsUtil.getInstance().getLong("vipUpdateTime", 0L);

                        // The popup opens only when the stored vipUpdateTime falls on today and a
                        // network is available.
                        if (DateUtil.isTodayDay(vipUpdateTime)) {
                            if (NetWorkUtils.hasNetWork()) {
                                // remainderDay 3 sends FUNCTION_JJGQWL and "3"; remainderDay 0 or
                                // -2 sends FUNCTION_GQWL.
                                String pageFunction = remainderDay <= 0 ? "FUNCTION_GQWL" : "FUNCTION_JJGQWL";
                                ARouter.getInstance()
                                        .build("/vip/EasypayVipSecondMessageActivity")
                                        .withString("vipUpdateTimeNum", remainderDay + "")
                                        .withString("uMengStr", "My")
                                        .withString("pageFunction", pageFunction)
                                        .withString("toType", "vip_pop_comefrome_vip_message")
                                        .withBoolean("showVideoAds", false)
                                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                        .withString("pageStyle", "default")
                                        .navigation(getActivity());
                                // The timestamp is stored only after navigation, so offline
                                // attempts leave it unchanged.
                                long currentTime = System.currentTimeMillis();
                                PrefsUtil.getInstance().putLong("vipUpdateTime", currentTime);
                            }
                        }
                    }

                } else {
                    // The "pay" and "coupon" values from the switch select the popup when there is
                    // no expire time; any other value shows nothing.
                    if (homePopText.equals("pay")) {
                        long time = PrefsUtil.getInstance().getLong("vipUpdateTime", 0L);
                        if (DateUtil.isTodayDay(time)) {
                            if (NetWorkUtils.hasNetWork()) {
                                ARouter.getInstance()
                                        .build("/vip/EasypayVipSecondMessageActivity")
                                        .withString("uMengStr", "My")
                                        .withString("pageFunction", "HOME_ENTER_POPUP")
                                        .withString("toType", "vip_pop_comefrome_home_pay")
                                        .withBoolean("showVideoAds", false)
                                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME")
                                        .withString("pageStyle", "default")
                                        .navigation(getActivity());
                                long currentTime = System.currentTimeMillis();
                                PrefsUtil.getInstance().putLong("vipUpdateTime", currentTime);
                            }
                        }
                    }  else if (homePopText.equals("coupon")) {
                        long time = PrefsUtil.getInstance().getLong("vipUpdateTime", 0L);
                        if (DateUtil.isTodayDay(time)) {
                            // The default of 0 marks "no stored failure time".
                            Long failureTime = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
                            String couponPrice = PrefsUtil.getInstance().getString("CouponPrice", null);

                            // A coupon is requested when either the failure time or the price is
                            // missing.
                            if (failureTime == 0 || couponPrice == null) {
                                if (NetWorkUtils.hasNetWork()) {
                                    VipDataManager.getInstance().requestCouponAndNavigate(false,
                                            "FUNCTION_HOME_COUPON_POPUP",
                                            "FUNCTIONINFOTYPE_PREFERETIA",
                                            "vip_pop_comefrome_home_pay",
                                            "close_vip_dialog_from_home_enter_pay_code");
                                }
                            } else {
                                // For example, a failure time 60000 ms ahead gives 60000, and no
                                // request is made until it drops to 0 or below.
                                Long timeRemaining = failureTime - System.currentTimeMillis();

                                if (timeRemaining <= 0) {
                                    if (NetWorkUtils.hasNetWork()) {
                                        VipDataManager.getInstance().requestCouponAndNavigate(false,
                                                "FUNCTION_HOME_COUPON_POPUP",
                                                "FUNCTIONINFOTYPE_PREFERETIA",
                                                "vip_pop_comefrome_home_pay",
                                                "close_vip_dialog_from_home_enter_pay_code");
                                    }
                                }
                            }
                        }
                    }
                }


                // Overwrites vipStatus, which can become null here; no show event is then logged.
                vipStatus = vipInfoService.getVipInfo().getStatus();
                if (vipStatus != null) {
                    if ("1".equals(vipStatus)) {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_show");
                    } else if ("2".equals(vipStatus)) {
                        // Status "2" gets an expiry toast and the plain home_show event; status
                        // "1" gets its own VIP event.
                        ToastUtils.showShort("会员已过期，无法享受会员权益");
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                    } else {
                        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
                    }
                }
            }
        } else {
            // Without a VIP provider only the plain show event is logged.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
        }
    }

    @Override
    public void showVipInfo(VipInfoList.VipInfoListBean vipInfoListBean) {
        // Stores the record before the popup logic runs, and the id is saved only when both the
        // record and the id are non-null.
        PrefsUtil.getInstance().putObject("vipKeyInfo", vipInfoListBean);
        if (vipInfoListBean != null && vipInfoListBean.getId() != null) {
            // 保存手机id
            PrefsUtil.getInstance().putString("key_phoneId", vipInfoListBean.getId());
        }

        // With the VIP switch off or the provider null, no popup is considered.
        if (generalSwitchService != null && generalSwitchService.isOpenVip()) {
            showVipPopup();
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show");
        }
    }

    @Override
    public void showGeneralSwitch(GeneralSwitchBean generalSwitchBean) {
        // Stores the switch bean, then requests VIP data.
        PrefsUtil.getInstance().putObject("switchKeyInfo", generalSwitchBean);
        PayCommentBean payCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBean);
        // This is the only call to getVipMessage, so VIP data is requested only after switch data
        // has been delivered here.
        mPresenter.getVipMessage(payCommentBean);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Logged on every initData, before any VIP or switch data exists.
        UMengAgent.onEvent(CommonApplication.getAppContext(), "home_show_all");
        // ARouter 依赖注入
        ARouter.getInstance().inject(this);
        //EventBus 注册
        EventBusManager.getInstance().register(this);

        // Must exist before setupTabs adds the page listener and before the home insert ad below.
        adManager = new CountDownInsertAdConfig();

        viewPager = (ScrollViewPager) findViewById(R.id.frame_home_scroll_pager);

        groupButtonLayout = findViewById(R.id.group_button_layout);
        firstButtonLayout = findViewById(R.id.rl_firstbtn);
        secondButtonLayout = findViewById(R.id.rl_secondbtn);
        thirdButtonLayout = findViewById(R.id.rl_thirdbtn);
        firstIcon = findViewById(R.id.iv_firstbtn);
        secondIcon = findViewById(R.id.iv_secondbtn);
        thirdIcon = findViewById(R.id.iv_thirdbtn);
        firstLabel = findViewById(R.id.tv_firstbtn);
        secondLabel = findViewById(R.id.tv_secondbtn);
        thirdLabel = findViewById(R.id.tv_thirdbtn);
        secondRedDot = findViewById(R.id.iv_secondbtn_imageView);
        groupButtonView = findViewById(R.id.group_button_view);
        // The MYMV package hides the divider view and gives the tab bar a black background.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
            findViewById(R.id.group_button_view).setVisibility(View.GONE);
            groupButtonLayout.setBackgroundColor(getResources().getColor(R.color.public_black));
        }
        firstIcon.setBackgroundResource(R.drawable.frame_home_firstbtn_selector);
        // The second and third icons share one selector until a recommend card replaces the second
        // background.
        secondIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
        thirdIcon.setBackgroundResource(R.drawable.frame_home_second_selector);
        firstLabel.setText(getResources().getString(R.string.frame_home_firstbtn_name));
        firstButtonLayout.setOnClickListener(this);
        secondButtonLayout.setOnClickListener(this);
        thirdButtonLayout.setOnClickListener(this);
        // Marks tab 0 as selected so the bar agrees with the pager's starting page.
        firstIcon.setSelected(true);
        firstLabel.setSelected(true);

        // 上报激活
        PayCommentBean payCommentBeans = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(payCommentBeans);
        // One report is always sent at start, whether or not activation has already been recorded.
        mPresenter.reportActivation(payCommentBeans);

        boolean reportActivation = PrefsUtil.getInstance().getBoolean("key_reportActivation", false);
        // Polling starts only while key_reportActivation is still false.
        if (reportActivation == false) {
            //轮训上报激活
            scheduleActivationReport();
        }

        // 拉取开关配置的数据
        SwitchBean switchBean = SwitchConfigProvider.createSwitchBean(AppUtils.getCurrentPackageType());
        HttpCommonDataUtil.getHttpCommentBean(switchBean);
        // The switch result comes back through showGeneralSwitch, which then requests VIP data.
        mPresenter.getSwitchConfig(switchBean);

        // Runs after the views are bound and the providers are injected, because it reads both.
        setupTabs();

        // The home insert ad needs its switch on and a non-null provider reporting a non-VIP user.
        if (generalSwitchService != null && generalSwitchService.isOpen_Home_Single_insert_Ad()) {
            if (vipInfoService != null && !vipInfoService.isVip()) {
                adManager.showInsertAd(this, AdKeys.homeInertAdCode, "home_insert_place");
            }
        }

        // vipStatus is still "0" here unless showVipPopup has already run.
        reportPageFunction("BEHAVIORTPYE_HOME", "FUNCTION_HOME", "FUNCTIONINFOTYPE_HOME");
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout whose ids initData looks up.
        return R.layout.frame_home_activity;
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Two presses within 2000 ms exit. For example, a press at 10000 shows the hint; a press
        // at 11500 (1500 ms later) exits; a press at 12500 instead shows the hint again and resets
        // the time.
        if (currentTime - lastBackPressTime > 2000) {
            ArmsUtils.makeText(getApplicationContext(), "再按一次退出"
                    + ArmsUtils.getString(getApplicationContext(), R.string.public_app_name));
            lastBackPressTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id across the three tab containers and logs a tap event for each.
        if (v.getId() == R.id.rl_firstbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_tab_click");
            selectTab(0);
        } else if (v.getId() == R.id.rl_secondbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_clean_click");
            // Persists the tap flag and time that setupTabs reads to decide the red dot on later
            // launches.
            PrefsUtil.getInstance().putBoolean("tody_isAlreadyShow_red", true);
            PrefsUtil.getInstance().putLong("tody_isAlreadyShow_red_time", System.currentTimeMillis());
            selectTab(1);
            secondRedDot.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_thirdbtn) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "frame_home_my_click");
            selectTab(2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lifecycle trace only.
        Timber.tag("dbg5").d("FrameHomeActivity-onCreate");
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus, pairing with the register call in initData.
        EventBusManager.getInstance().unregister(this);
        if (timer != null) {
            // Stops activation polling so the timer does not outlive the activity.
            timer.cancel();
        }
        // Clears the fragment cache that setupTabs reset when building the tabs.
        HomeFragments.clearCache();
        super.onDestroy();
        Timber.tag("dbg5").d("FrameHomeActivity-onDestroy");
    }

    @Override
    public void onResume() {
        // Status bar styling is applied on every resume, before super.
        ImmersionBar.with(this.getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_B6B8FF)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.tag("dbg5").d("FrameHomeActivity-onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.tag("dbg5").d("FrameHomeActivity-onStop");
    }

    /**
     * Runs on the main thread when a function page posts this tag on returning home.
     */
    @Subscriber(tag = "interstitial_to_home_message", mode = ThreadMode.MAIN)
    public void onToBackHomeEvent(EventMessage eventMessage) {
        //功能页面跳回首页(全局)
        if (generalSwitchService != null && generalSwitchService.isOpen_FunctionBack_Switch()) {
            // The ad needs both the function-back switch and the home insert switch on, plus a
            // non-VIP user.
            if (generalSwitchService != null && generalSwitchService.isOpen_Home_Insert_Ad()) {
                if (vipInfoService != null && !vipInfoService.isVip()) {
                    adManager.showInsertAd(this, AdKeys.funcBackHomeAdCode, "other_place_backhome");
                }
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, and injects the
        // presenter that initData uses.
        DaggerHomeComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public Activity getActivity() {
        // Lets the VIP popup navigation and status bar setup use this activity as their context.
        return this;
    }

}
