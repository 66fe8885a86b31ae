/*
 * Shows the splash screen and starts ad loading according to how it was entered. initData hands
 * each view from the data binding, plus the activity itself, to NormalSplashViewModel's observable
 * fields and only then calls initIntent. initIntent reads the entrance type from the intent extras
 * and tells the view model which splash type to show and which ad configurations to load. The
 * entrance type stored there also decides whether onPause and onDestroy send analytics events,
 * which they do only for entrance 2. initContentView sets the bar styling and returns the layout
 * id.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityNormalSplashBindingImpl;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.open.umeng.push.UMengAgent;

/**
 * 闪屏的界面
 */

public class NormalSplashActivity extends BaseActivity<FrameActivityNormalSplashBindingImpl, NormalSplashViewModel> {
    /**
     * Zero until initIntent finds extras, then 1 by default or the value carried by an
     * EntranceEntity; only the values 1 and 2 lead to view-model setup, ad loading or events.
     */
    private int entranceType;

    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        // Extras may carry a nested Bundle under BaseViewModel.ParameterField.BUNDLE; when that
        // key is absent the top-level extras are read instead, and a non-Bundle value under the
        // key throws ClassCastException.
        Bundle bundleExtra = extras != null ? (Bundle) extras.get(BaseViewModel.ParameterField.BUNDLE) : null;
        if (extras != null && bundleExtra == null) {
            bundleExtra = extras;
        }
        if (bundleExtra != null) {
            this.entranceType =1;
            // An EntranceEntity stored under "ENTRANCE_KEY" overrides the default:
            // getJumpEntrance() returning 2 selects the protocol branch, while a missing entity
            // keeps the value at 1.
            EntranceEntity serializable = (EntranceEntity) bundleExtra.getSerializable("ENTRANCE_KEY");
            if (serializable != null) {
                this.entranceType = serializable.getJumpEntrance();
            }
            if (this.entranceType == 1) {
                UMengAgent.onEvent(CommonApplication.getInstance(),"show_normal_splash_page");
                ((NormalSplashViewModel)this.viewModel).splashType.set(1);
                // The "pic_openpagead_switch" preference defaults to true, so ads load unless it
                // was saved as false; this branch requests the primary and then the backup
                // configuration.
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch",true)) {
                    Logger.d("MainAd","MainAd"," MainSplashActivity initIntent icon进入: ");
                    ((NormalSplashViewModel)this.viewModel).loadAdConfig("open_normal_kp");
                    ((NormalSplashViewModel)this.viewModel).loadAdConfig("open_normal_kp_backup1");
                }
            } else if (this.entranceType == 2) {
                // Entrance 2 sends its own event, sets splash type 2 and requests a single
                // configuration, with no backup.
                UMengAgent.onEvent(CommonApplication.getInstance(),"show_protocol_splash_page_oncreate");
                ((NormalSplashViewModel)this.viewModel).splashType.set(2);
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch",true)) {
                    Logger.d("MainAd","MainAd"," MainSplashActivity initIntent 协议页进入: ");
                    ((NormalSplashViewModel)this.viewModel).loadAdConfig("open_protocol_kp");
                }
            }
        }
    }

    @Override
    public int initVariableId() {
        return com.garmedex.frame.app.FrameStates.stateActive;
    }

    @Override
    public void initData() {
        ((NormalSplashViewModel)this.viewModel).expressContainer.set(((FrameActivityNormalSplashBindingImpl)this.binding).expressContainer);
        ((NormalSplashViewModel)this.viewModel).statusBarView.set(((FrameActivityNormalSplashBindingImpl)this.binding).statusBarView);
        ((NormalSplashViewModel)this.viewModel).skipText.set(((FrameActivityNormalSplashBindingImpl)this.binding).skipText);
        ((NormalSplashViewModel)this.viewModel).adContainer.set(((FrameActivityNormalSplashBindingImpl)this.binding).adContainer);
        ((NormalSplashViewModel)this.viewModel).expressViewGroup.set(((FrameActivityNormalSplashBindingImpl)this.binding).expressViewGroup);
        ((NormalSplashViewModel)this.viewModel).logoImage.set(((FrameActivityNormalSplashBindingImpl)this.binding).logoImage);
        ((NormalSplashViewModel)this.viewModel).adComplianceView.set(((FrameActivityNormalSplashBindingImpl)this.binding).adComplianceView);
        ((NormalSplashViewModel)this.viewModel).picContainer.set(((FrameActivityNormalSplashBindingImpl)this.binding).picContainer);
        ((NormalSplashViewModel)this.viewModel).picImage.set(((FrameActivityNormalSplashBindingImpl)this.binding).picImage);
        ((NormalSplashViewModel)this.viewModel).videoView.set(((FrameActivityNormalSplashBindingImpl)this.binding).videoView);
        ((NormalSplashViewModel)this.viewModel).actionText.set(((FrameActivityNormalSplashBindingImpl)this.binding).actionText);
        ((NormalSplashViewModel)this.viewModel).contentLayout.set(((FrameActivityNormalSplashBindingImpl)this.binding).contentLayout);
        ((NormalSplashViewModel)this.viewModel).titleText.set(((FrameActivityNormalSplashBindingImpl)this.binding).titleText);
        ((NormalSplashViewModel)this.viewModel).descText.set(((FrameActivityNormalSplashBindingImpl)this.binding).descText);
        ((NormalSplashViewModel)this.viewModel).gdtLogo.set(((FrameActivityNormalSplashBindingImpl)this.binding).gdtLogo);
        ((NormalSplashViewModel)this.viewModel).activity.set(this);
        // Runs last, so the view model already holds every bound view and the activity reference
        // when splashType is set and ad configurations are requested.
        initIntent();
    }

    @Override
    public void onDestroy() {
        // The destroy event is sent only for entrance 2, matching the create event sent in
        // initIntent.
        if (this.entranceType == 2) {
            Logger.d("MainAd","MainAd"," MainSplashActivity initIntent 协议页销毁: ");
            UMengAgent.onEvent(CommonApplication.getInstance(),"show_protocol_splash_page_ondestroy");
        }
        super.onDestroy();
    }

    // Back and home keys are swallowed while the splash is showing
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Because of the short-circuit, super.onKeyDown is called only for keys other than back
        // and home; for those two the method returns true without reaching it.
        return i == KeyEvent.KEYCODE_BACK || i == KeyEvent.KEYCODE_HOME || super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onPause() {
        // The pause event is likewise sent only when the splash was opened through entrance 2.
        if (this.entranceType == 2) {
            Logger.d("MainAd","MainAd"," MainSplashActivity initIntent 协议页onPause: ");
            UMengAgent.onEvent(CommonApplication.getInstance(),"show_protocol_splash_page_onpause");
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int initContentView(Bundle bundle) {
        // Hides the status bar and colors the navigation bar before returning the layout id the
        // base class uses as this screen's content.
        ImmersionBar.with(this).statusBarColor(R.color.public_color_splash).navigationBarEnable(true).navigationBarColor(R.color.public_black).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        return R.layout.frame_activity_normal_splash;
    }
}
