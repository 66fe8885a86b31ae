/*
 * Hosts the settings screen: on first creation it adds a SettingFragment created with true into
 * fragmentContainer, and on each resume it restyles the status bar with fitsSystemWindows enabled.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.fragment.SettingFragment;

@Route(path = "/frame/FrameSettingActivity")
public class FrameSettingActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_setting_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // After a recreation the fragment manager restores the fragment it already holds, so
        // returning here keeps a second SettingFragment from being stacked in the container.
        if (savedInstanceState != null) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fragmentContainer, SettingFragment.newInstance(true));
        fragmentTransaction.commit();
    }


    @Override
    public void onResume() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_F6F7FF).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }
}
