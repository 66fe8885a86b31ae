package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.k;

import d.a.a_2;

import dagger.internal.Factory;

/**
 * Builds a new ChangeIconModel on every get(). appManagerProvider.get() is called each time, so
 * nothing is cached here.
 */
public final class ChangeIconModelFactory implements Factory<ChangeIconModel> {
  private final a_2<k> appManagerProvider;

  public ChangeIconModelFactory(a_2<k> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public ChangeIconModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static ChangeIconModelFactory create(a_2<k> appManagerProvider) {
    return new ChangeIconModelFactory(appManagerProvider);
  }

  public static ChangeIconModel newInstance(k appManager) {
    return new ChangeIconModel(appManager);
  }
}
