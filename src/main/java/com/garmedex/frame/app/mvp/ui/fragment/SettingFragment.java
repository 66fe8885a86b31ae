/*
 * Builds the settings screen. initView inflates the layout, reads the comeFrom argument and runs
 * ARouter injection so generalSwitchService is filled before it is checked, then registers this
 * fragment as click listener on every row. When the switch service turns on the self-ad row and
 * supplies a package string, RecommendAppHelper picks a package and builds a card asynchronously,
 * and its callback fills the row and sets adPackageName. onClick dispatches on view id: back
 * finishes the host activity, the ad row opens the market page, and the other rows start
 * activities, four of them a web page whose URL and title come from string resources. onResume
 * restyles the status bar.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.adconfig.RecommendAppHelper;
import com.seldeno.adlibrary.bean.RecommendCard;
import com.seldeno.adlibrary.callback.RecommendCallback;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import java.util.List;

//设置
@Route(path = "/frame/SettingFragment")
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout adLayout;
    private RelativeLayout permissionsLayout;
    private RelativeLayout otherLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout personalInfoLayout;
    private RelativeLayout abstractLayout;
    private RelativeLayout aboutLayout;

    private RelativeLayout toolbarBack;
    private TextView toolbarTitle;
    private View toolbarView;

    private ImageView adLeftImage;
    private TextView adTitle;
    private TextView adContent;
    /**
     * Set only inside the card callback, so it stays null for the whole life of the fragment when
     * the switch service is missing or the self-ad switch is off.
     */
    private String adPackageName;

    /**
     * Assigned by ARouter.getInstance().inject(this) in initView, not at construction; stays null
     * when nothing is routed at this path, and initView then skips all ad-row setup.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    /**
     * The argument is stored under "comeFrom", the key initView reads back; because putBoolean
     * takes a primitive, passing a null Boolean throws NullPointerException on unboxing.
     */
    public static SettingFragment newInstance(Boolean comeFrom) {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("comeFrom", comeFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True keeps the toolbar back button visible; false, which is also the value when the fragment
     * has no arguments, hides it.
     */
    private boolean comeFrom;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_fragment_setting, container, false);
        // A fragment built without newInstance has no arguments, so comeFrom keeps its default
        // false and the back button ends up hidden.
        if (getArguments() != null) {
            comeFrom = getArguments().getBoolean("comeFrom");
        }

        // Must come before the switch-service check below, because this injection is what assigns
        // generalSwitchService.
        ARouter.getInstance().inject(this);

        adLayout = view.findViewById(R.id.frame_setting_ad);
        adLeftImage = view.findViewById(R.id.frame_setting_ad_left_img);
        adTitle = view.findViewById(R.id.frame_setting_ad_title);
        adContent = view.findViewById(R.id.frame_setting_ad_content);
        adLayout.setOnClickListener(this);

        if (generalSwitchService != null) {
            // Both conditions are needed: with the switch on but an empty or null package string,
            // the row's visibility is left as the layout sets it and no card is requested.
            if (generalSwitchService.isOpen_Func_Item_SelfAd() && (!TextUtils.isEmpty(generalSwitchService.isShow_FuncItem_SelfAd_Pkg()))) {
                adLayout.setVisibility(View.VISIBLE);
                RecommendAppHelper helper = new RecommendAppHelper();
                // The configured string is split into a package list, one entry is chosen from it
                // by pickUninstalledPackage, and only that chosen package is passed to buildCard.
                List<String> recommendAppPkgList = helper.splitPackageList(generalSwitchService.isShow_FuncItem_SelfAd_Pkg());
                String recommendAppPkg = helper.pickUninstalledPackage(recommendAppPkgList);
                // The card arrives through a callback, so adPackageName stays null until
                // onCardBuilt runs; taps on the row before then are ignored in onClick.
                helper.buildCard(recommendAppPkg, new RecommendCallback() {
                    @Override
                    public void onCardBuilt(RecommendCard recommend) {
                        // Storing the package name here is what makes the ad row clickable, since
                        // onClick ignores taps while adPackageName is empty.
                        adPackageName = recommend.getPackageName();
                        adTitle.setText(recommend.getTitle());
                        adContent.setText(recommend.getContent());
                        adLeftImage.setBackground(recommend.getIcon());
                    }
                });
            }
        }

        toolbarTitle = view.findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.frame_setting_setting));

        toolbarView = view.findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);

        toolbarBack = view.findViewById(R.id.public_toolbar_back);
        toolbarBack.setOnClickListener(this);

        if (!comeFrom) {
            toolbarBack.setVisibility(View.GONE);
        }
        permissionsLayout = view.findViewById(R.id.frame_setting_pre);
        otherLayout = view.findViewById(R.id.frame_setting_other);
        privacyLayout = view.findViewById(R.id.frame_setting_privacy);
        personalInfoLayout = view.findViewById(R.id.frame_setting_personal_information);
        abstractLayout = view.findViewById(R.id.frame_my_abstract);
        permissionsLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        abstractLayout.setOnClickListener(this);

        aboutLayout = view.findViewById(R.id.frame_my_about);
        aboutLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Every registered row funnels through this single listener, matched by view id; an id not
     * listed falls through every branch and does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        String urlStr;
        if (v.getId() == R.id.public_toolbar_back) {
            // Finishes the whole host activity, not just this fragment; the button is reachable
            // only when comeFrom was true.
            getActivity().finish();
        } else if (v.getId() == R.id.frame_setting_ad) {
            if (!TextUtils.isEmpty(adPackageName)) {
                AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), adPackageName);
            }
        } else if (v.getId() == R.id.frame_setting_pre) {
            startActivity(new Intent(getContext(), FramePermissionsSettingActivity.class));

        } else if (v.getId() == R.id.frame_setting_other) {
            // The URL is read through the application instance and the title through the
            // fragment's resources; both go to SimpleWebActivity under the extra keys "webView"
            // and "title", and the privacy, personal-information and abstract branches below
            // repeat this pattern with different strings.
            urlStr = CommonApplication.getInstance().getString(R.string.other_info_share_list_url);
            intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", urlStr);
            intent.putExtra("title", getResources().getString(R.string.frame_setting_other));
            startActivity(intent);
        } else if (v.getId() == R.id.frame_setting_privacy) {
            urlStr = CommonApplication.getInstance().getString(R.string.user_privacy_policy_default_url);
            intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", urlStr);
            intent.putExtra("title", getResources().getString(R.string.frame_my_privacy_policy));
            startActivity(intent);
        } else if (v.getId() == R.id.frame_setting_personal_information) {
            urlStr = CommonApplication.getInstance().getString(R.string.personal_info_display_list_url);
            intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", urlStr);
            intent.putExtra("title", getResources().getString(R.string.frame_setting_personal_information));
            startActivity(intent);
        } else if (v.getId() == R.id.frame_my_abstract) {
            urlStr = CommonApplication.getInstance().getString(R.string.mobile_abstract_agreement_url);
            intent = new Intent(getContext(), SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", urlStr);
            intent.putExtra("title", getResources().getString(R.string.frame_my_abstract));
            startActivity(intent);
        } else if (v.getId() == R.id.frame_my_about) {
            // Logs under the tag "dev" before opening the about screen.
            timber.log.Timber.tag("dev").i("click about");
            startActivity(new Intent(getContext(), FrameAboutActivity.class));
        }
    }

    @Override
    public void onResume() {
        // Reapplied on every resume, before super.onResume, so coming back from any activity
        // started in onClick restores this screen's status bar color and dark icons.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F6F7FF).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }
}
