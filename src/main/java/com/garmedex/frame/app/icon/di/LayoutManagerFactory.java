/*
 * Supplies a RecyclerView layout manager for injection: get asks the provider for the VipPayView
 * and passes it to ChangeIconModule.provideLayoutManager, which builds a three-column grid, and a
 * null result is rejected. create and the static provideLayoutManager offer the same construction
 * without an instance.
 */
package com.garmedex.frame.app.icon.di;

import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.vippay.VipPayView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<VipPayView> activityProvider;

  public LayoutManagerFactory(Provider<VipPayView> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    // Each call builds a new layout manager, which matters because a RecyclerView layout manager
    // can be attached to only one RecyclerView at a time.
    return provideLayoutManager(activityProvider.get());
  }

  public static LayoutManagerFactory create(Provider<VipPayView> activityProvider) {
    return new LayoutManagerFactory(activityProvider);
  }

  public static RecyclerView.LayoutManager provideLayoutManager(VipPayView view) {
    return Preconditions.checkNotNull(
        ChangeIconModule.provideLayoutManager(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
