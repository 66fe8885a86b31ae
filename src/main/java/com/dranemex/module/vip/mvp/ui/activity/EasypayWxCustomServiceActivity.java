package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.dranemex.module.vip.popup.WxCustomerServiceLauncher;

/**
 * The "online service" entry of the My page: hands over to the WeChat customer-service chat and
 * closes, so the user returns to where they were.
 */
@Route(path = "/vip/EasypayWxCustomServiceActivity")
public class EasypayWxCustomServiceActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        WxCustomerServiceLauncher.openCustomerService(this);
        finish();
    }
}
