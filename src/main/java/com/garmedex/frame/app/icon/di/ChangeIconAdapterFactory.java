/*
 * Produces a ChangeIconAdapter for injection: get asks the list provider for a list and passes it
 * to ChangeIconModule.provideChangeIconAdapter, rejecting a null result. create builds the factory
 * around a provider, and provideAdapter offers the same construction as a static call for a list
 * already in hand.
 */
package com.garmedex.frame.app.icon.di;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ChangeIconAdapterFactory implements Factory<ChangeIconAdapter> {
  private final Provider<List<ChangeIconBean>> listProvider;

  public ChangeIconAdapterFactory(Provider<List<ChangeIconBean>> listProvider) {
    this.listProvider = listProvider;
  }

  @Override
  public ChangeIconAdapter get() {
    // Nothing is cached here, so each get calls the provider again and builds a new adapter.
    return provideAdapter(listProvider.get());
  }

  public static ChangeIconAdapterFactory create(Provider<List<ChangeIconBean>> listProvider) {
    return new ChangeIconAdapterFactory(listProvider);
  }

  public static ChangeIconAdapter provideAdapter(List<ChangeIconBean> list) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        ChangeIconModule.provideChangeIconAdapter(list),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
