/*
 * Works as a hub with three buttons that open the zhihu, gank and gold home screens by route path.
 * initData injects the three optional providers first, then binds the buttons, then initServices
 * calls each provider or disables its button when the provider is null. Injection must come before
 * initServices, and so must the button lookups, because the null branch touches the buttons.
 * Leaving the screen with back takes two presses within two seconds.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.armscomponent.commonservice.blankservice.BlankProvider;
import com.garmedex.armscomponent.commonservice.placeholderservice.PlaceholderProvider;
import com.garmedex.armscomponent.commonservice.vacantservice.VacantProvider;
import com.garmedex.frame.app.R;

@Route(path = "/frame/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener {

  Button zhihuButton;
  Button gankButton;
  Button goldButton;

  /**
   * May be null after injection; initZhihuService then disables zhihuButton instead of calling it.
   */
  @Autowired(name = "/zhihu/service/ZhihuInfoService")
  VacantProvider zhihuInfoService;

  @Autowired(name = "/gank/service/GankInfoService")
  PlaceholderProvider gankInfoService;

  @Autowired(name = "/gold/service/GoldInfoService")
  BlankProvider goldInfoService;

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.frame_activity_main;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    ARouter.getInstance().inject(this);
    zhihuButton = findViewById(R.id.bt_zhihu);
    gankButton = findViewById(R.id.bt_gank);
    goldButton = findViewById(R.id.bt_gold);

    zhihuButton.setOnClickListener(this);
    gankButton.setOnClickListener(this);
    goldButton.setOnClickListener(this);

    initServices();

  }

  private void initServices() {
    initZhihuService();
    initGankService();
    initGoldService();
  }

  private void initZhihuService() {
    if (zhihuInfoService != null) {
      zhihuInfoService.getVacant();
    } else {
      zhihuButton.setEnabled(false);
    }

  }

  private void initGankService() {
    if (gankInfoService != null) {
      gankInfoService.getPlaceholder();
    } else {
      gankButton.setEnabled(false);
    }
  }

  private void initGoldService() {
    if (goldInfoService != null) {
      goldInfoService.getBlank();
    } else {
      goldButton.setEnabled(false);
    }
  }

  /**
   * Starts at 0, so the first back press always takes the toast branch.
   */
  private long lastBackPressTime;

  @Override
  public void onBackPressed() {
    long timeMillis = System.currentTimeMillis();
    // Example: a press at time t shows the toast and stores t; a press at t+1500 ms exits, while
    // one at t+2500 ms shows the toast again and restarts the window.
    if (timeMillis - lastBackPressTime > 2000) {
      ArmsUtils.makeText(getApplicationContext(),
          "再按一次退出" + ArmsUtils.getString(getApplicationContext(), R.string.public_app_name));
      lastBackPressTime = timeMillis;
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.bt_zhihu) {
      Utils.navigation(this, "/zhihu/HomeActivity");
    } else if (id == R.id.bt_gank) {
      Utils.navigation(this, "/gank/HomeActivity");
    } else if (id == R.id.bt_gold) {
      Utils.navigation(this, "/gold/HomeActivity");
    }
  }
}
