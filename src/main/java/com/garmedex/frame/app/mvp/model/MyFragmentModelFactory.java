package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.k;

import d.a.a_2;

import dagger.internal.Factory;

/**
 * Builds a new MyFragmentModel on every get(). appManagerProvider.get() is called each time, so
 * nothing is cached here.
 */
public final class MyFragmentModelFactory implements Factory<MyFragmentModel> {
  private final a_2<k> appManagerProvider;

  public MyFragmentModelFactory(a_2<k> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public MyFragmentModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static MyFragmentModelFactory create(a_2<k> appManagerProvider) {
    return new MyFragmentModelFactory(appManagerProvider);
  }

  public static MyFragmentModel newInstance(k appManager) {
    return new MyFragmentModel(appManager);
  }
}
