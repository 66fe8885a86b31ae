/*
 * Shows a splash layout for two seconds, then opens FrameHomeActivity with an ENTRANCE_KEY bundle
 * whose jump entrance is 1. It finishes itself so that back does not return to it.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/frame/SplashActivity")
public class SplashActivity extends BaseActivity {

  /**
   * Holds the timer subscription; it is null until initData runs, which is why onDestroy checks
   * it.
   */
  private Disposable mDisposable;

  @Override public void setupActivityComponent(@NonNull AppComponent appComponent) {
  }

  @Override public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.frame_activity_splash;
  }

  @Override @SuppressLint("CheckResult")public void initData(@Nullable Bundle savedInstanceState) {
    // The subscription is kept and disposed in onDestroy, so the timer does not fire
    // after this screen is destroyed.
    mDisposable = Observable.timer(2, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
          // Runs on the main thread because of observeOn, since RxJava's timer emits on its
          // computation scheduler by default.
          @Override public void accept(Long aLong) throws Exception {
            Bundle bundle = new Bundle();
            EntranceEntity entity = new EntranceEntity().setJumpEntrance(1);
            bundle.putSerializable("ENTRANCE_KEY", entity);
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, FrameHomeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
          }
        });
  }

  @Override protected void onDestroy() {
    if (mDisposable != null) {
      mDisposable.dispose();
    }
    super.onDestroy();
  }
}
