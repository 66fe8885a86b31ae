/*
 * Shows an about screen. initData binds a version label, three tappable rows and the shared
 * toolbar, sets the title and version text, and sends taps to one onClick. The agreement and
 * privacy rows each open SimpleWebActivity with a URL taken from string resources.
 * setupActivityComponent injects nothing, so this screen works without a presenter.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.webview.SimpleWebActivity;

/**
 * 关于页
 */
public class FrameAboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These references stay null until initData looks them up, so listeners and text are set only
     * from there.
     */
    private TextView versionName;
    private RelativeLayout updateLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout privacyLayout;
    private TextView toolbarTitle;
    private View toolbarView;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        versionName = findViewById(R.id.frame_about_version_name);
        updateLayout = findViewById(R.id.frame_about_update);
        agreementLayout = findViewById(R.id.frame_about_agreement);
        privacyLayout = findViewById(R.id.frame_about_privacy);
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarView = findViewById(R.id.public_toolbar_view);

        versionName.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

        toolbarTitle.setText(getResources().getString(R.string.frame_about));
        toolbarView.setVisibility(View.GONE);

        // Shows the label 版本名： followed by the version_name string resource, not a version read
        // from the installed package.
        versionName.setText("版本名：" + getResources().getString(R.string.version_name));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_about;
    }

    @Override
    public void onClick(View v) {
        // Each branch tests the id on its own, and the ids differ, so at most one branch acts per
        // tap.
        int id = v.getId();
        if (id == R.id.frame_about_update) {
        }
        if (id == R.id.frame_about_agreement) {

            // Passes the URL under the extra key webView and the page heading under title; the
            // privacy branch below uses the same two keys.
            String webView = getApplication().getString(R.string.app_user_agreement_url);
            Intent intent = new Intent(this, SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", webView);
            intent.putExtra("title", getResources().getString(R.string.frame_about_agreement));
            startActivity(intent);
        }
        if (id == R.id.frame_about_privacy) {

            // Same launch as the agreement branch, differing only in the URL and title resources.
            String webView = getApplication().getString(R.string.user_privacy_policy_default_url);
            Intent intent = new Intent(this, SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", webView);
            intent.putExtra("title", getResources().getString(R.string.frame_my_privacy_policy));
            startActivity(intent);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        // Reapplies the status bar color and dark icons on every resume, so the styling returns
        // after coming back from the web page.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_color_F6F7FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
