/*
 * Shows a static online-service screen whose only action, the close button, finishes the activity.
 * Each resume restyles the status bar.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;

public class FrameOlineServiceActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout closeButton;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The close container is the only view bound and the only click source.
        closeButton = (RelativeLayout) findViewById(R.id.frame_online_close);
        closeButton.setOnClickListener(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_onlineservice_activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.frame_online_close) {
            finish();
        }
    }

    /**
     * Empty because this screen has no dependencies to inject.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        // The status bar is set before super on each resume, matching the home screen's order.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }
}
