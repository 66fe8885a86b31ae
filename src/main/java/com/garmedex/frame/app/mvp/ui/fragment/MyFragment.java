/*
 * Runs the personal-center screen, which shows membership state, the member-only rows and links to
 * web pages, settings, about, payment and online service. initData injects the two providers, and
 * initView binds every view that later code touches. onResume asks the presenter for membership
 * data, re-reads the switches and styles the title bar. refreshSwitches sets openVipStatus and the
 * feature labels and then always calls refreshVipState, which sets isVip and picks which rows
 * show. showVipInfo stores the returned bean, repeats the refresh and then loads the
 * recommendation row, which reads the openVipStatus that refreshSwitches just set.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import com.seldeno.adlibrary.adconfig.RecommendAppHelper;
import com.seldeno.adlibrary.bean.RecommendCard;
import com.seldeno.adlibrary.callback.RecommendCallback;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonres.animation.HeartBeatAnimation;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.di.component.DaggerMyFragmentComponent;
import com.garmedex.frame.app.mvp.presenter.MyFragmentPresenter;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;
import com.garmedex.frame.app.vippay.VipFragmentView;
import com.garmedex.frame.app.webview.SimpleWebActivity;

/**
 * Registered under "/frame/MyFragment" so other modules can fetch this fragment through ARouter
 * without a compile-time link.
 */
@Route(path = "/frame/MyFragment")
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements View.OnClickListener, VipFragmentView {
    /**
     * Both providers are null until initData runs ARouter injection. They stay null if nothing is
     * registered at the path, which is why every use first checks for null.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;
    /**
     * "1" means the membership switch is on. It starts at "1", so member rows are shown until a
     * switch entry with code "open-vip" says otherwise. It is read by refreshVipState,
     * loadSettingAd and onResume.
     */
    private String openVipStatus = "1";
    /**
     * Becomes true only when the VIP provider has info and reports isVip(). It is combined with
     * openVipStatus, so a member keeps the member rows even when the switch is off.
     */
    private boolean isVip = false;
    private RelativeLayout toolbarBack;
    private TextView toolbarTitle;
    private View toolbarView;
    private LinearLayout vipStatusLayout;
    private Button payButton;
    private FrameLayout vipFrameLayout;
    private RelativeLayout myVipLayout;
    private RelativeLayout automaticVipLayout;
    private RelativeLayout complaintLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout vipProblemLayout;
    private ImageView userImage;
    private TextView userNameText;
    private TextView userInfoText;
    private LinearLayout loginTitleLayout;
    /**
     * These three statuses are copied from the switch entries and are only used here to choose
     * label texts.
     */
    private String setPasswordStatus = "1";
    private String privacyBoxStatus = "1";
    private String changeIconStatus = "1";
    /**
     * Created in initView, started on payButton in onResume and stopped in onPause. It must
     * therefore exist before the first resume.
     */
    private HeartBeatAnimation helper;
    private RelativeLayout onlineServiceLayout;
    /**
     * Read once in initData. It only decides whether a non-member sees the online service row.
     */
    private boolean onlineCustomersOpen = false;
    private Button loginRightButton;

    private TextView privacyBoxText;
    private TextView privacyCleanText;
    private TextView changeIconText;
    private View myVipDivider;
    private View automaticVipDivider;
    private View automaticVipView;
    private View onlineServiceView;
    private LinearLayout loginLayout;

    //推荐广告
    private RelativeLayout settingAdLayout;
    private ImageView settingAdImage;
    private TextView settingAdTitle;
    private TextView settingAdContent;
    /**
     * Holds a package name taken from the recommendation card, not a web address. onClick passes
     * it to the app market, and while it is empty the ad row does nothing.
     */
    private String adUrl;


    /**
     * Walks every switch entry and compares its code with four known codes. If a code appears
     * twice, the later entry wins. For example, data [{code "open-vip", status "0"}] sets
     * openVipStatus to "0", and the refreshVipState call then hides the member rows for a
     * non-member. The VIP state is refreshed even when the switch service or its data is null.
     */
    private void refreshSwitches() {
        // Each link in the chain can be null, so the loop runs only when the provider, its info
        // object and the data list all exist.
        if (generalSwitchService!=null&&generalSwitchService.getSwitchInfo()!=null&&generalSwitchService.getSwitchInfo().getData()!=null){
            for (int i = 0; i < generalSwitchService.getSwitchInfo().getData().size(); i++) {
                if ("open-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())){
                    openVipStatus = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                }
                if ("open-SetPassword-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())){
                    setPasswordStatus = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                    if ("1".equals(setPasswordStatus)){
                        privacyCleanText.setText("隐私图片清理");
                    } else {
                        privacyCleanText.setText("隐私图片清理");
                    }
                }
                // A status of "1" gives the privacy box label and any other value gives the photo
                // recovery label. An absent code leaves the text set in the layout.
                if ("open-Privacybox-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())){
                    privacyBoxStatus = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                    if ("1".equals(privacyBoxStatus)){
                        privacyBoxText.setText("专属隐私保险箱");
                    } else {
                        privacyBoxText.setText("照片恢复");
                    }
                }
                if ("open-ChangelIcon-vip".equals(generalSwitchService.getSwitchInfo().getData().get(i).getCode())){
                    changeIconStatus = generalSwitchService.getSwitchInfo().getData().get(i).getStatus();
                    if ("1".equals(changeIconStatus)){
                        changeIconText.setText("替换应用图标");
                    } else {
                        changeIconText.setText("专属客户");
                    }
                }
            }
        }
        refreshVipState();
    }

    /**
     * Decides the layout in two levels. The switch and membership first choose between hidden and
     * shown member rows, and then the provider's info fills the user details. For example, with
     * openVipStatus "0" and no membership, every member row, the login block and online service
     * are hidden and the toolbar gets the personal-center title.
     */
    private void refreshVipState() {
        if (vipInfoService != null && vipInfoService.getVipInfo() != null && vipInfoService.isVip()){
            isVip = true;
        }
        if (!"1".equals(openVipStatus) && !isVip){
            myVipDivider.setVisibility(View.GONE);
            automaticVipDivider.setVisibility(View.GONE);
            toolbarTitle.setText("个人中心");
            vipProblemLayout.setVisibility(View.GONE);
            myVipLayout.setVisibility(View.GONE);
            automaticVipLayout.setVisibility(View.GONE);
            automaticVipView.setVisibility(View.GONE);
            loginLayout.setVisibility(View.GONE);
            onlineServiceLayout.setVisibility(View.GONE);
            onlineServiceView.setVisibility(View.GONE);

        } else {
            vipProblemLayout.setVisibility(View.VISIBLE);
            myVipLayout.setVisibility(View.VISIBLE);
            automaticVipLayout.setVisibility(View.VISIBLE);
            automaticVipView.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.VISIBLE);
            myVipDivider.setVisibility(View.VISIBLE);
            automaticVipDivider.setVisibility(View.VISIBLE);

            // With no VIP info the rows are shown but the name, image and texts keep whatever they
            // held before.
            if (vipInfoService != null && vipInfoService.getVipInfo() != null){
                userNameText.setText(vipInfoService.getVipInfo().getUserName());
                if (vipInfoService.isVip()){
                    vipFrameLayout.setVisibility(View.GONE);
                    vipStatusLayout.setVisibility(View.VISIBLE);
                    userImage.setImageResource(R.drawable.frame_vip_user_icon);
                    payButton.setText("立即续费");
                    // An empty end time skips DateUtil formatting and is shown as is, giving the
                    // prefix followed by nothing.
                    String endTime = vipInfoService.getVipInfo().getVipEndTime();
                    if (!TextUtils.isEmpty(endTime)){
                        endTime = DateUtil.geDataToYMD(vipInfoService.getVipInfo().getVipEndTime());
                    }
                    userInfoText.setText("会员至:" +endTime);
                    onlineServiceLayout.setVisibility(View.VISIBLE);
                    onlineServiceView.setVisibility(View.VISIBLE);
                } else {
                    // Members always see online service, but non-members see it only when initData
                    // found online customers open.
                    if (onlineCustomersOpen){
                        onlineServiceLayout.setVisibility(View.VISIBLE);
                        onlineServiceView.setVisibility(View.VISIBLE);
                    } else {
                        onlineServiceLayout.setVisibility(View.GONE);
                        onlineServiceView.setVisibility(View.GONE);
                    }
                    userNameText.setCompoundDrawables(null,null,null,null);
                    userImage.setImageResource(R.drawable.frame_no_vip_user_icon);
                    // A former member is offered renewal with the expired-membership text. Anyone
                    // else is offered a first-time purchase.
                    if (vipInfoService.isOverdueVip()){
                        payButton.setText("立即续费");
                        userInfoText.setText(getResources().getString(R.string.frame_my_vip_over_userInfo));
                    } else {
                        payButton.setText("立即开通");
                        userInfoText.setText(getResources().getString(R.string.frame_my_userInfo));
                    }
                    vipFrameLayout.setVisibility(View.VISIBLE);
                    vipStatusLayout.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Hands a fresh PayCommentBean to HttpCommonDataUtil.getHttpCommentBean and then gives that
     * same object to the presenter's getVipMessage. It is called on every resume and from the
     * login-row button.
     */
    private void requestPayComment() {
        PayCommentBean mPega = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(mPega);
        mPresenter.getVipMessage(mPega);
    }

    /**
     * Shows the recommendation row only when the membership switch is "1", the self-ad flag is on
     * and the package list string is not empty. The string is split into packages, one package is
     * picked by pickUninstalledPackage, and a card is built for it.
     */
    private void loadSettingAd() {
        if (!"1".equals(openVipStatus)){
            return;
        }
        if (generalSwitchService != null && generalSwitchService.isOpen_Func_Item_SelfAd() && !TextUtils.isEmpty(generalSwitchService.isShow_FuncItem_SelfAd_Pkg())){
            // The row becomes visible before the card loads. Until onCardBuilt sets adUrl,
            // tapping it does nothing.
            settingAdLayout.setVisibility(View.VISIBLE);
            RecommendAppHelper recommendAppHelper = new RecommendAppHelper();
            java.util.ArrayList<String> recommend = recommendAppHelper.splitPackageList(generalSwitchService.isShow_FuncItem_SelfAd_Pkg());
            String packgeName = recommendAppHelper.pickUninstalledPackage(recommend);
            recommendAppHelper.buildCard(packgeName, new RecommendCallback() {
                @Override
                public void onCardBuilt(RecommendCard card) {
                    // The card's package name is kept for the market jump in onClick, and its
                    // title, content and icon fill the row.
                    adUrl = card.getPackageName();
                    settingAdTitle.setText(card.getTitle());
                    settingAdContent.setText(card.getContent());
                    settingAdImage.setBackground(card.getIcon());
                }
            });
        }

    }


    /**
     * A non-null bean is saved under "vipKeyInfo", and its id, when present, under "key_phoneId".
     * A null bean skips saving but still refreshes. refreshSwitches must run before loadSettingAd,
     * because the ad check reads the openVipStatus it updates.
     */
    @Override
    public void showVipInfo(VipInfoList.VipInfoListBean bean) {
        if (bean != null){
            PrefsUtil.getInstance().putObject("vipKeyInfo",bean);
            if (bean.getId() != null){
                PrefsUtil.getInstance().putString("key_phoneId",bean.getId());
            }
        }
        refreshSwitches();
        loadSettingAd();
    }

    /**
     * Injection must come first because the switch check below reads generalSwitchService. If the
     * provider is missing, online customers count as closed.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        if (generalSwitchService!=null && generalSwitchService.isOpen_Online_Customers()){
            onlineCustomersOpen = true;
        }else {
            onlineCustomersOpen = false;
        }
    }

    /**
     * Builds the Dagger component from the app component and this view and injects this fragment's
     * dependencies.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMyFragmentComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Dispatches by view id. Most branches return early when AppUtils.isFastClick reports a
     * repeated tap. The ad row and the member status block have no such guard.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.frame_setting_ad) {
            if (!TextUtils.isEmpty(adUrl)){
                AppJumpUtils.getInstance().goToApplicationMarket(getActivity(),adUrl);
            }
        }else if (i == R.id.frame_my_vip) {
            if (AppUtils.isFastClick()) {
                return;
            }
            timber.log.Timber.tag("hbq").i("click vip");
            // Each web row opens SimpleWebActivity with the page address under "webView" and the
            // screen title under "title". Only the string resources differ between the rows.
            String webUrl = CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_url);
            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", webUrl);
            intent.putExtra("title", getResources().getString(R.string.frame_my_vip));
            startActivity(intent);

        } else if (i == R.id.frame_automatic_vip) {
            if (AppUtils.isFastClick()) {
                return;
            }
            String webUrl = CommonApplication.getAppContext().getString(R.string.mobile_automatic_vip_agreement_url);
            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", webUrl);
            intent.putExtra("title", getResources().getString(R.string.frame_automatic_vip));
            startActivity(intent);

        } else if (i == R.id.frame_my_about) {
            if (AppUtils.isFastClick()) {
                return;
            }
            timber.log.Timber.tag("hbq").i("click about");
            startActivity(new Intent(getActivity(), FrameAboutActivity.class));

        } else if (i == R.id.frame_my_setting) {
            if (AppUtils.isFastClick()) {
                return;
            }
            timber.log.Timber.tag("hbq").i("click setting");
            startActivity(new Intent(getActivity(), FrameSettingActivity.class));

        } else if (i == R.id.frame_my_complaint) {
            if (AppUtils.isFastClick()) {
                return;
            }

        } else if (i == R.id.fragment_my_vip_problem) {
            if (AppUtils.isFastClick()) {
                return;
            }
            String webUrl = CommonApplication.getAppContext().getString(R.string.mobile_vip_agreement_pro_url);
            Intent intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", webUrl);
            intent.putExtra("title", getResources().getString(R.string.frame_my_vip_pro));
            startActivity(intent);
        } else if (i == R.id.frame_pay_button) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Both pay entries open the same route only when a network is present, otherwise they
            // show a toast. They differ only in the pageScene value, which tells the button apart
            // from the VIP banner.
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "My")
                        .withString("pageFunction", "FUNCTION_GRZX")
                        .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_LJKT")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_myframe")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (i == R.id.frame_vip_frameLayout) {
            if (AppUtils.isFastClick()) {
                return;
            }
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "My")
                        .withString("pageFunction", "FUNCTION_GRZX")
                        .withString("pageScene", "FUNCTIONINFOTYPE_GRZX_HYTQ")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_myframe")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (i == R.id.frame_my_onlineservice) {
            if (AppUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity").navigation();
        } else if (i == R.id.frame_my_userName) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // The name is read back from the view, so whatever refreshVipState last displayed is
            // what gets copied. An empty name copies nothing.
            String userName = userNameText.getText().toString();
            if (!TextUtils.isEmpty(userName)) {
                copyToClipboard(userName);
            }
        } else if (i == R.id.frame_my_loin_right_button) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Lets the user fetch membership again by hand. The result comes through the same
            // presenter path as the one started in onResume.
            requestPayComment();
            ToastUtils.showShort("正在获取会员信息");
        } else if (i == R.id.frame_isvip_linearLayout) {
            ToastUtils.showShort("请前往首页使用功能");
        }

    }

    /**
     * Uses getContext(), which returns null when the fragment is detached, so it is only reached
     * from a click while the view is shown. The "Label" text is the clip's description, not its
     * content.
     */
    private void copyToClipboard(String text) {
        // 获取系统剪切板
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪切数据对象
        ClipData clip = ClipData.newPlainText("Label", text);
        // 把数据集设置（复制）到剪切板
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort("已复制用户昵称");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the pulse started in onResume. helper comes from initView, so this relies on the
        // view having been created.
        helper.stopAnimation();
    }

    /**
     * Order matters here: the membership request is sent first, then refreshSwitches updates
     * openVipStatus and isVip from the providers as they are now, and only then is the title bar
     * chosen from those two values.
     */
    @Override
    public void onResume() {
        super.onResume();// 规定动作
        requestPayComment();
        refreshSwitches();
        helper.startAnimation(payButton);
        // With the switch off and no membership, the login title row is shown on a light
        // background with a matching status-bar color. Otherwise it is hidden and the top color is
        // used.
        if (!"1".equals(openVipStatus) && !isVip){
            loginTitleLayout.setBackgroundColor(Color.parseColor("#F8F8FF"));
            ImmersionBar.with(getActivity())
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.public_color_F8F8FF)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            loginTitleLayout.setVisibility(View.VISIBLE);
        }else {
            loginTitleLayout.setBackgroundColor(getResources().getColor(com.seldeno.adlibrary.R.color.public_color_myframe_top));
            ImmersionBar.with(getActivity())
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.public_color_myframe_top)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
            loginTitleLayout.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void onStart() {
        super.onStart(); // 规定动作
    }

    @Override
    public void onStop() {
        super.onStop(); // 规定动作
    }

    /**
     * Inflates the layout, looks up every view that the refresh methods and onClick use, and
     * registers this fragment as the click listener for each tappable row. The toolbar title is
     * cleared here and only refreshVipState sets it, in the hidden-member case.
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        toolbarTitle = view.findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText("");
        toolbarBack = view.findViewById(R.id.public_toolbar_back);
        toolbarBack.setVisibility(View.GONE);
        toolbarView = view.findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);

        // The ad row gets its listener now even though it may stay hidden. A tap before a card is
        // built finds adUrl empty and is ignored.
        settingAdLayout = view.findViewById(R.id.frame_setting_ad);
        settingAdImage = view.findViewById(R.id.frame_setting_ad_left_img);
        settingAdTitle = view.findViewById(R.id.frame_setting_ad_title);
        settingAdContent = view.findViewById(R.id.frame_setting_ad_content);
        settingAdLayout.setOnClickListener(this);
        vipProblemLayout = view.findViewById(R.id.fragment_my_vip_problem);
        myVipLayout = view.findViewById(R.id.frame_my_vip);
        automaticVipLayout = view.findViewById(R.id.frame_automatic_vip);
        automaticVipView = view.findViewById(R.id.frame_automatic_vip_view);
        complaintLayout = view.findViewById(R.id.frame_my_complaint);
        settingLayout = view.findViewById(R.id.frame_my_setting);
        aboutLayout = view.findViewById(R.id.frame_my_about);
        loginTitleLayout = view.findViewById(R.id.frame_my_loin_title_linearLayout);
        vipStatusLayout = view.findViewById(R.id.frame_isvip_linearLayout);
        vipStatusLayout.setOnClickListener(this);
        vipProblemLayout.setOnClickListener(this);
        automaticVipLayout.setOnClickListener(this);
        myVipLayout.setOnClickListener(this);
        complaintLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        payButton = view.findViewById(R.id.frame_pay_button);
        payButton.setOnClickListener(this);

        userImage = view.findViewById(R.id.frame_my_user_image);
        userNameText = view.findViewById(R.id.frame_my_userName);
        userNameText.setOnClickListener(this);
        userInfoText = view.findViewById(R.id.frame_my_userInfo);
        loginLayout = view.findViewById(R.id.frame_my_loin_linearLayout);
        privacyBoxText = view.findViewById(R.id.frame_my_vip_tx1);
        privacyCleanText = view.findViewById(R.id.frame_my_vip_tx2);
        changeIconText = view.findViewById(R.id.frame_my_vip_tx3);
        myVipDivider = view.findViewById(R.id.frame_view_my_vip);
        automaticVipDivider = view.findViewById(R.id.frame_view_automatic_vip);
        vipFrameLayout = view.findViewById(R.id.frame_vip_frameLayout);
        vipFrameLayout.setOnClickListener(this);
        onlineServiceLayout = view.findViewById(R.id.frame_my_onlineservice);
        onlineServiceLayout.setOnClickListener(this);
        onlineServiceView = view.findViewById(R.id.frame_my_onlineservice_View);
        // Created with the views so that onResume can start it on payButton.
        helper = new HeartBeatAnimation();
        loginRightButton = view.findViewById(R.id.frame_my_loin_right_button);
        loginRightButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void showLoading() {
        // Calls the interface's default method rather than BaseFragment's, because
        // VipFragmentView.super selects that default explicitly.
        VipFragmentView.super.showLoading();
    }

    @Override
    public void hideLoading() {
        VipFragmentView.super.hideLoading();
    }

    @Override
    public Fragment getFragment() {
        // Returns this fragment itself as the Fragment that the VipFragmentView contract asks for.
        return this;
    }
    
}
