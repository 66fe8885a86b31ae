/*
 * Shows a privacy settings screen with four permission rows and two ad toggles. initData binds the
 * views, routes row clicks to onClick, and loads both toggle states from PrefsUtil (default true)
 * before attaching their listeners, so loading the saved state neither re-saves it nor pushes it
 * to the ad SDKs. Each toggle change is stored first and then applied to the SDKs. onResume
 * re-checks every permission each time the screen becomes visible, so coming back from a system
 * settings page shows the current on/off state.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kwad.sdk.api.KsAdSDK;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonHeightItemView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Target26Helper;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.app.task.AdConfigHelper;
import com.qq.e.comm.managers.setting.GlobalSetting;

public class FramePermissionsSettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Status labels filled only in onResume; each shows the on string in grey or the off string in
     * red.
     */
    private TextView cameraText,storageText,deviceInfoText,positionText,toolbarTitle;
    private RelativeLayout cameraLayout, storageLayout, deviceInfoLayout, positionLayout;
    private LinearLayout recommendLayout;
    private View toolbarView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_permissions;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        cameraLayout = findViewById(R.id.frame_permissions_camera);
        storageLayout = findViewById(R.id.frame_permissions_storage);
        deviceInfoLayout = findViewById(R.id.frame_permissions_device_information);
        positionLayout = findViewById(R.id.frame_permissions_position);
        cameraText = findViewById(R.id.frame_permissions_camera_tx);
        storageText = findViewById(R.id.frame_permissions_storage_tx);
        deviceInfoText = findViewById(R.id.frame_permissions_device_information_tx);
        positionText = findViewById(R.id.frame_permissions_position_tx);
        recommendLayout = findViewById(R.id.frame_recommend_llyt);
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarView = findViewById(R.id.public_toolbar_view);
        // All four rows share this activity as listener; onClick tells them apart by view id.
        cameraLayout.setOnClickListener(this);
        storageLayout.setOnClickListener(this);
        deviceInfoLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        toolbarTitle.setText(getResources().getString(R.string.frame_setting_pre));
        toolbarView.setVisibility(View.GONE);
        // The recommendation section is visible only for the PACKAGE_FOR_PIC and PACKAGE_FOR_CLEAN
        // package types and hidden for every other type.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_PIC || AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_CLEAN){
            recommendLayout.setVisibility(View.VISIBLE);
        }else {
            recommendLayout.setVisibility(View.GONE);
        }
        // Both flags default to true, so on a fresh install both toggles start checked, and
        // nothing is sent to the SDKs until the user flips one.
        boolean personalRecommendState = PrefsUtil.getInstance().getBoolean(AdKeys.adRecommendKey, true);
        boolean programmedAdState = PrefsUtil.getInstance().getBoolean(AdKeys.adProgramKey, true);
        CommonHeightItemView commonHeightItemRecommendView = findViewById(R.id.item_personalized_recommend);
        CommonHeightItemView commonHeightItemProgramedView = findViewById(R.id.item_programed_advertisement);
        // When either item view is not found in the layout, its flag is neither shown nor editable
        // on this screen.
        if (commonHeightItemRecommendView != null) {
            commonHeightItemRecommendView.setCheck(personalRecommendState);
            commonHeightItemRecommendView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The preference is written before the SDK calls, so the choice is kept even
                    // if applying it fails.
                    PrefsUtil.getInstance().putBoolean(AdKeys.adRecommendKey, b);
                    applyPersonalRecommend(b);
                }
            });
        }

        if (commonHeightItemProgramedView != null){
            commonHeightItemProgramedView.setCheck(programmedAdState);
            commonHeightItemProgramedView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    PrefsUtil.getInstance().putBoolean(AdKeys.adProgramKey, b);
                    applyProgrammaticRecommend(b);
                }
            });
        }

    }

    /**
     * The programmatic flag goes to KsAdSDK only; the other two SDKs are not told about it here.
     */
    private void applyProgrammaticRecommend(boolean b) {
        Logger.exi(Logger.acan,"Personal-程序化推荐开关", b);
        KsAdSDK.setProgrammaticRecommend(b);
    }

    /**
     * Applies the personalization flag to three SDKs with different encodings: KsAdSDK takes the
     * boolean, GlobalSetting gets 0 when on and 1 when off, and the TT config data is built from 1
     * when on and 0 when off. Example: b = true gives GlobalSetting 0 and
     * getPersonalizationData(1); b = false gives GlobalSetting 1 and getPersonalizationData(0).
     */
    private void applyPersonalRecommend(boolean b) {
        Logger.exi(Logger.acan,"Personal-开关状态：", String.format("%s个性化推荐", (b ? "开启":"关闭")));
        KsAdSDK.setPersonalRecommend(b);
        GlobalSetting.setPersonalizedState(!b ? 1:0);
        //1 不屏蔽（开启个性化推荐）， 非1屏蔽（关闭个性化推荐）
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().data( AdConfigHelper.getPersonalizationData(b?1:0)).build());
        Logger.exi(Logger.acan,"Personal-TTAdSdk", AdConfigHelper.getPersonalizationData(b?1:0),"1 不屏蔽（开启个性化推荐）， 非1屏蔽（关闭个性化推荐）" );
        // Reads the state back from GlobalSetting, so the log shows what that SDK now holds, not
        // the value passed in.
        Logger.exi(Logger.acan,"Personal-GDTSDK", GlobalSetting.getPersonalizedState(), "非1开启（开启个性化推荐），1 屏蔽（关闭个性化推荐）");

    }

    /**
     * The camera, device-information and location rows all open the same system permission
     * manager; only the storage row goes through PublicPermissionUtil, with the argument 0.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.frame_permissions_camera) {
            Target26Helper.openSystemPermissionManager(FramePermissionsSettingActivity.this);
        } else if (id == R.id.frame_permissions_storage) {
            PublicPermissionUtil.toSetOpenInBackgroundPermission(FramePermissionsSettingActivity.this, 0);
        } else if (id == R.id.frame_permissions_device_information) {
            Target26Helper.openSystemPermissionManager(FramePermissionsSettingActivity.this);
        } else if (id == R.id.frame_permissions_position) {
            Target26Helper.openSystemPermissionManager(FramePermissionsSettingActivity.this);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        ImmersionBar.with(this).statusBarColor(R.color.public_color_F6F7FF).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
        // Each of the four blocks below maps one PermissionStatus check to a label; a new row
        // needs the same block here plus its view lookup and click wiring in initData.
        if (PermissionStatus.hasCameraPermission()) {
            cameraText.setText(getResources().getString(R.string.frame_permissions_on));
            cameraText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            cameraText.setText(getResources().getString(R.string.frame_permissions_off));
            cameraText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        if (PermissionStatus.hasStoragePermission()) {
            storageText.setText(getResources().getString(R.string.frame_permissions_on));
            storageText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            storageText.setText(getResources().getString(R.string.frame_permissions_off));
            storageText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        if (PermissionStatus.hasPhoneStatePermission()) {
            deviceInfoText.setText(getResources().getString(R.string.frame_permissions_on));
            deviceInfoText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            deviceInfoText.setText(getResources().getString(R.string.frame_permissions_off));
            deviceInfoText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        if (PermissionStatus.hasLocationPermission()) {
            positionText.setText(getResources().getString(R.string.frame_permissions_on));
            positionText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            positionText.setText(getResources().getString(R.string.frame_permissions_off));
            positionText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

    }
}
