/*
 * Shows the first-launch protocol screen and runs its permission prompts, while ProtocolViewModel
 * holds the screen state and decides when to leave for the splash page. Each value the view model
 * posts on permissionEvent drives requestPermissions, whose callbacks record results with
 * PermissionResultRecorder and, for the app-use group, call enterApp. A SystemDialogReceiver is
 * registered in initData and unregistered in onDestroy; it forwards home-key and recent-apps
 * presses to the view model. The back key never reaches the default handling, so it only leaves
 * the screen through enterApp when empowerFlag is set.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dranemex.basemvvmlibrary.bus.ProtocolBaseActivity;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.dranemex.permissionsdk.sdk23permission.PermissionUtil;
import com.dranemex.permissionsdk.sdk23permission.lib.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionResultRecorder;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBinding;
import com.open.umeng.push.UMengAgent;

import java.util.List;

public class ProtocolActivity extends ProtocolBaseActivity<FrameActivityProtocolBinding,
        ProtocolViewModel> {

    /**
     * Created in initData and kept so onDestroy can unregister the same instance; the null check
     * covers a destroy that comes before initData has run.
     */
    private SystemDialogReceiver receiver;

    /**
     * Listens for ACTION_CLOSE_SYSTEM_DIALOGS, which carries a reason extra telling which system
     * action closed the dialogs.
     */
    private static class SystemDialogReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";
        /**
         * Held for the receiver's lifetime, which ends when the activity unregisters it in
         * onDestroy.
         */
        private ProtocolViewModel viewModel;

        public SystemDialogReceiver(ProtocolViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra(reasonKey);
                // Other reasons and a missing extra are ignored; equals is called on the extra
                // rather than on the constant, so this null check is what keeps a reason-less
                // broadcast from throwing.
                if (reason != null) {
                    if (reason.equals(homeKeyValue)) {
                        viewModel.onHomeKeyPressed();
                        com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger.exi(com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger.ljl, "InnerRecevier-onReceive-"+"94"+"-", "HOME 键"); //home键
                    } else if (reason.equals(recentAppsValue)) {
                        viewModel.onRecentAppsPressed();
                    }
                }
            }
        }
    }

    @Override
    public int initVariableId() {
        return com.garmedex.frame.app.FrameStates.stateDone;
    }

    @Override
    public void observeViewModel() {
        // Each posted value reaches requestPermissions as state, which only matters when exactly
        // one of the two groups has entries.
        viewModel.permissionEvent.observe(this, state -> requestPermissions(state));
    }

    /**
     * Callbacks for the app-use group when both groups are requested separately; this group, not
     * the overlay one, decides when the screen moves on.
     */
    private void onFirstGroupGranted(List<String> permissions) {
        PermissionResultRecorder.record(permissions, true);
        viewModel.enterApp();
    }

    private void onFirstGroupDenied(List<String> permissions) {
        PermissionResultRecorder.record(permissions, false);
        viewModel.enterApp();
    }

    /**
     * Picks the groups from the PermissionStatus flags: app-use only when askAppUsedPermission,
     * overlay only when askStatePhonePermission and an overlay request is possible; with neither
     * flag set both groups are taken. For example askAppUsedPermission true and
     * askStatePhonePermission false gives only the app-use group, so the state branch below
     * requests it alone.
     */
    private void requestPermissions(Boolean state) {
        boolean m_askAppUsedPermission = PermissionStatus.askAppUsedPermission();
        boolean m_askStatePhonePermission = PermissionStatus.askStatePhonePermission();
        String[] overlayPermissions = new String[0];
        String[] appUsePermission = new String[0];
        if (m_askAppUsedPermission) {
            appUsePermission = PermissionStatus.appUsePermissions;
        }
        if (m_askStatePhonePermission && PermissionUtil.canRequestOverlay()) {
            overlayPermissions = PermissionStatus.overlayPermissions;
        }

        if (!m_askAppUsedPermission && !m_askStatePhonePermission) {
            appUsePermission = PermissionStatus.appUsePermissions;
            if (PermissionUtil.canRequestOverlay()) {
                overlayPermissions = PermissionStatus.overlayPermissions;
            }
        }

        // With nothing to ask, the screen moves on at once instead of waiting for a callback that
        // would never come.
        if ((overlayPermissions == null || overlayPermissions.length <= 0) && (appUsePermission == null || appUsePermission.length <= 0)) {
            viewModel.enterApp();
            return;
        }

        try {
            // Both groups present: the overlay request only records its result, and the app-use
            // request that follows carries the callbacks that call enterApp.
            if ((overlayPermissions != null && overlayPermissions.length > 0) && (appUsePermission != null && appUsePermission.length > 0)) {
                PermissionUtil.onOverlayRequest();
                PermissionRequester.with(ProtocolActivity.this)
                        .runtime()
                        .permission(overlayPermissions)
                        .onGranted(permissions -> PermissionResultRecorder.record(permissions, true))
                        .onDenied(permissions -> PermissionResultRecorder.record(permissions, false))
                        .start();

                PermissionRequester.with(ProtocolActivity.this)
                        .runtime()
                        .permission(appUsePermission)
                        .onGranted(permissions -> onFirstGroupGranted(permissions))
                        .onDenied(permissions -> onFirstGroupDenied(permissions))
                        .start();
            } else if (state) {
                // One group is empty here; state decides whether a single request passing both
                // arrays is made at all.
                if (overlayPermissions != null && overlayPermissions.length > 0) {
                    PermissionUtil.onOverlayRequest();
                }
                // Effectively final copies so the lambdas can capture them, since the originals
                // are reassigned above.
                String[] finalOverlayPermissions = overlayPermissions;
                String[] finalAppUsedPermission = appUsePermission;
                PermissionRequester.with(ProtocolActivity.this)
                        .runtime()
                        .permissions(overlayPermissions, appUsePermission)
                        .onGranted(permissions -> onSecondGroupGranted(finalOverlayPermissions, finalAppUsedPermission, permissions))
                        .onDenied(permissions -> onSecondGroupDenied(finalOverlayPermissions, finalAppUsedPermission, permissions))
                        .start();
            }
        } catch (Exception e) {
            // Any failure while building or starting a request still lets the user leave the
            // screen.
            e.printStackTrace();
            viewModel.enterApp();
        }
    }

    private void onSecondGroupGranted(String[] overlayPermissions, String[] appUsagePermissions, List<String> permissions) {
        PermissionResultRecorder.record(permissions, true);
        viewModel.enterApp();
    }

    private void onSecondGroupDenied(String[] overlayPermissionDeniedCount, String[] appUsagePermissionsDeniedCount, List<String> permissions) {
        PermissionResultRecorder.record(permissions, false);
        viewModel.enterApp();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onBackPressed() {
        // Both the event and the exit hinge on empowerFlag; when it is false nothing runs and
        // super is never called, so the activity stays up.
        if (viewModel.empowerFlag.get()) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_empower_closeclick");
        }
        if (viewModel.empowerFlag.get()) {
            viewModel.enterApp();
        } else {
            if (viewModel.protocolVisible.get()) {
                //点击返回不退出应用
            } else {
                if (viewModel.exitDialogVisible.get()) {
                    //点击返回不退出应用
                }
            }
        }
    }

    @Override
    public int initLayout(Bundle savedInstanceState) {
        if (immersionBar != null) {
            immersionBar.reset();
        }
        // Transparent status bar with dark status icons for this screen.
        immersionBar.statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f).init();

        return R.layout.frame_activity_protocol;
    }

    @Override
    public void initData() {
        super.initData();
        // The receiver gets the same view model the activity observes, so presses reach the object
        // that tracks closeReported.
        receiver = new SystemDialogReceiver(viewModel);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(receiver, filter);
    }
}
