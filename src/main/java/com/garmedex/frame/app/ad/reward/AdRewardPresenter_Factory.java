/*
 * Builds AdRewardPresenter instances from four providers. The model and view go to the
 * constructor, and then the error handler and the ad list are set on fields through
 * AdRewardPresenter_MembersInjector. Each get() asks every provider again, so whether these parts
 * are shared depends on the providers passed to create(); in DaggerAdRewardComponent, the model
 * and the list are cached.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdRewardPresenter_Factory implements Factory<AdRewardPresenter> {
  private final Provider<RewardModel> modelProvider;

  private final Provider<RewardView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<List<AdControllerInfo>> adListProvider;

  public AdRewardPresenter_Factory(Provider<RewardModel> modelProvider,
      Provider<RewardView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<AdControllerInfo>> adListProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.adListProvider = adListProvider;
  }

  @Override
  public AdRewardPresenter get() {
    // The fields are set only after the constructor returns, so the presenter's constructor cannot
    // see the injected error handler or ad list.
    AdRewardPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    AdRewardPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AdRewardPresenter_MembersInjector.injectAdList(instance, adListProvider.get());
    return instance;
  }

  public static AdRewardPresenter_Factory create(Provider<RewardModel> modelProvider,
      Provider<RewardView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<List<AdControllerInfo>> adListProvider) {
    return new AdRewardPresenter_Factory(modelProvider, viewProvider, errorHandlerProvider, adListProvider);
  }

  // Sets only the constructor arguments. A caller that uses this directly must set errorHandler
  // and adControllerInfos itself through AdRewardPresenter_MembersInjector.
  public static AdRewardPresenter newInstance(RewardModel model, RewardView rootView) {
    return new AdRewardPresenter(model, rootView);
  }
}
