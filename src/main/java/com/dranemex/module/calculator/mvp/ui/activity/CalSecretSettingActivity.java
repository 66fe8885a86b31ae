/*
 * Lets the user set, change or delete the calculator password by opening the verify screen with a
 * type code. initData injects the two ARouter services and wires the rows, and onResume then shows
 * the rows that fit the stored password. Setting a password may first pass a VIP gate that reads
 * the remote switches, the VIP state and a reward-credit counter kept in the shared preferences.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * The calculator password settings. With a password stored ("cal_secret_change_type" 2) it offers
 * change and delete, without one (type 1) it offers setting one; on every return to the front the
 * rows follow the password stored now. Both open CalChangeVerifyAcitivty, whose types are 3 set,
 * 2 change, 1 delete.
 */
@Route(path = "/calculator/CalSecretSettingActivity")
public class CalSecretSettingActivity extends BaseActivity {

    /**
     * Injected by ARouter in initData; a null value counts as not VIP in setPassword.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipProvider vipInfoService;

    /**
     * When this stays null, setPassword asks for no VIP at all.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    SwitchProvider generalSwitchService;

    private View setRow, changeRow, deleteRow;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.cal_secret_setting_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before any click, since setPassword reads both injected services.
        ARouter.getInstance().inject(this);
        setRow = findViewById(R.id.cal_secret_setting_set);
        changeRow = findViewById(R.id.cal_secret_setting_change);
        deleteRow = findViewById(R.id.cal_secret_setting_delete);
        setRow.setOnClickListener(v -> setPassword());
        changeRow.setOnClickListener(v -> openVerify(2));
        deleteRow.setOnClickListener(v -> openVerify(1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each return to the front, so rows reflect a password just set or
        // deleted on the verify screen.
        boolean hasPassword = !TextUtils.isEmpty(CalVerifyUtil.getVerifyCode());
        setRow.setVisibility(hasPassword ? View.GONE : View.VISIBLE);
        changeRow.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        deleteRow.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
    }

    /**
     * With the "open-vip" and "open-SetPassword-vip" switches on, a user who isn't VIP sets a
     * password only by spending a reward credit; with none left the VIP page opens instead.
     */
    private void setPassword() {
        // The gate holds only when both switches are on and the user is not VIP.
        boolean vipNeeded = generalSwitchService != null && generalSwitchService.isOpenVip()
                && generalSwitchService.isOpen_SetPassword_Vip()
                && (vipInfoService == null || !vipInfoService.isVip());
        // Each reward credit pays for one password setting; a missing counter reads as 0.
        int num = PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForCalsettingIsuser, 0);
        // Example: with the gate on and 0 credits, the VIP page opens and the verify screen does
        // not.
        if (vipNeeded && num <= 0) {
            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "SetPassword")
                    .withString("pageStyle", "default")
                    .withString("toType", "unlock_ccomefrom_calsetting")
                    .withBoolean("showVideoAds", true)
                    .navigation(this);
            return;
        }
        if (vipNeeded) {
            // Only reached with num of at least 1, so the count never goes below 0; for example, 2
            // credits become 1 and the verify screen opens.
            PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForCalsettingIsuser, num - 1);
        }
        openVerify(3);
    }

    private void openVerify(int type) {
        ARouter.getInstance().build("/calculator/CalChangeVerifyAcitivty")
                .withInt("cal_secret_change_type", type)
                .navigation(this);
    }
}
