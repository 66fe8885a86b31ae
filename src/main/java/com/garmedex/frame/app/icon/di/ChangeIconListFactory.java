/*
 * Supplies the ChangeIconBean list for injection by calling ChangeIconModule.provideChangeIconList
 * and rejecting a null result. The factory holds no state, so create hands out one shared instance
 * kept in a holder class, while each get still yields a new list.
 */
package com.garmedex.frame.app.icon.di;

import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ChangeIconListFactory implements Factory<List<ChangeIconBean>> {
  @Override
  public List<ChangeIconBean> get() {
    return provideChangeIconList();
  }

  public static ChangeIconListFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static List<ChangeIconBean> provideChangeIconList() {
    return Preconditions.checkNotNull(
        ChangeIconModule.provideChangeIconList(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class is initialized on the first create call, and the JVM's class initialization
   * rules make that creation happen only once across threads.
   */
  private static final class SingletonHolder {
    private static final ChangeIconListFactory INSTANCE = new ChangeIconListFactory();
  }
}
