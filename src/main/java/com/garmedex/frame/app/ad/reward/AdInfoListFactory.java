/*
 * Supplies the presenter's ad list as a Dagger Factory. Both get() and provideAdList() return the
 * empty list from AdRewardModule.provideEmptyAdList(), and a null result would throw a
 * NullPointerException with the given message.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdInfoListFactory implements Factory<List<AdControllerInfo>> {
  @Override
  public List<AdControllerInfo> get() {
    return provideAdList();
  }

  // Returns the one shared factory, which is built when InstanceHolder is first loaded on the
  // first call.
  public static AdInfoListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static List<AdControllerInfo> provideAdList() {
    return Preconditions.checkNotNull(AdRewardModule.provideEmptyAdList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final AdInfoListFactory INSTANCE = new AdInfoListFactory();
  }
}
