package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garmedex.frame.app.R;

/** Guide shown over the system settings: where to switch the storage permission on. */
public class PermissionRepairGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity_repair_guide);
        findViewById(R.id.permission_guide_ok).setOnClickListener(v -> finish());
    }
}
