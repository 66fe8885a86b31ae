package com.garmedex.frame.app.mvp.model;

import com.jess.arms.integration.k;

import d.a.a_2;

import dagger.internal.Factory;

/**
 * Builds a new FrameHomeModel on every get(). appManagerProvider.get() is called each time, so
 * nothing is cached here.
 */
public final class FrameHomeModelFactory implements Factory<FrameHomeModel> {
  private final a_2<k> appManagerProvider;

  public FrameHomeModelFactory(a_2<k> appManagerProvider) {
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public FrameHomeModel get() {
    return newInstance(appManagerProvider.get());
  }

  public static FrameHomeModelFactory create(a_2<k> appManagerProvider) {
    return new FrameHomeModelFactory(appManagerProvider);
  }

  public static FrameHomeModel newInstance(k appManager) {
    return new FrameHomeModel(appManager);
  }
}
