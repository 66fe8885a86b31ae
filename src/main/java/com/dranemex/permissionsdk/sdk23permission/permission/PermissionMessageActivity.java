package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.garmedex.frame.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Explanation page of the storage permission: it says what the permission is for while the
 * system dialog asks for it, hands the answer to PermissionRequester and closes.
 */
public class PermissionMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity_message);
        com.dranemex.permissionsdk.sdk23permission.lib.PermissionRequester.with(this)
                .runtime()
                .permission(PermissionStatus.appUsePermissions)
                .onGranted(permissions -> answer(permissions, true))
                .onDenied(permissions -> answer(permissions, false))
                .start();
    }

    private void answer(List<String> permissions, boolean granted) {
        PermissionResultRecorder.record(permissions, granted);
        PermissionRequester.onResult(this, granted ? new ArrayList<>() : permissions);
        finish();
    }
}
