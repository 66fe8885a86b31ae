package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.R;

/**
 * Shown once the backend confirms VIP after a payment or signing: the VIP time the backend
 * returned ("vipTime") and a button that closes the page.
 */
public class EasypayVipSuccessActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.easypay_vip_success_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        String vipTime = getIntent().getStringExtra("vipTime");
        TextView timeText = findViewById(R.id.easypay_vip_success_time);
        timeText.setText(TextUtils.isEmpty(vipTime) ? "" : "会员有效期至 " + vipTime);
        findViewById(R.id.easypay_vip_success_button).setOnClickListener(v -> finish());
    }
}
