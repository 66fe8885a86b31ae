package com.dranemex.module.vip.easypay.di;

import com.jess.arms.a.a.a_2;
import com.jess.arms.integration.k;
import com.dranemex.module.vip.contract.easypay.EasypayVipSecondViewContract;
import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel;
import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds one lazily built model and presenter. They live as long as this component and are reused
 * for every injected activity.
 */
public final class DaggerEasypayVipSecondComponent implements EasypayVipSecondComponent {
  private Provider<k> serviceProvider;

  private Provider<EasypayVipSecondModel> modelProvider;

  private Provider<EasypayVipSecondViewContract> viewProvider;

  private Provider<EasypayVipSecondPresenter> presenterProvider;

  private DaggerEasypayVipSecondComponent(a_2 appComponentParam, EasypayVipSecondViewContract viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static EasypayVipSecondComponent.Builder builder() {
    return new DaggerEasypayVipSecondComponent.Builder();
  }

  private void initialize(final a_2 appComponentParam, final EasypayVipSecondViewContract viewParam) {

    // The service provider must exist before the model factory, and both model and view before the
    // presenter factory, because each factory keeps the provider it is given.
    this.serviceProvider = new ServiceProvider(appComponentParam);
    this.modelProvider = dagger.internal.DoubleCheck.provider(EasypayVipSecondModel_Factory.create(serviceProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(EasypayVipSecondPresenter_Factory.create(modelProvider, viewProvider));
  }

  @Override
  public void inject(EasypayVipSecondMessageActivity arg0) {
    injectEasypayVipSecondMessageActivity(arg0);
  }

  private EasypayVipSecondMessageActivity injectEasypayVipSecondMessageActivity(
      EasypayVipSecondMessageActivity instance) {
    // Nothing is created until this get. The presenter, the model and the f() lookup all happen on
    // the first inject.
    com.jess.arms.base.c_2.a(instance, presenterProvider.get());
    return instance;
  }

  private static class ServiceProvider implements Provider<k> {

    private final a_2 appComponent;

    ServiceProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public k get() {
      // If f() returns null, this throws NullPointerException with the message below instead of
      // building a model from null.
      return Preconditions.checkNotNull(
          appComponent.f(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements EasypayVipSecondComponent.Builder {
    private a_2 appComponent;

    private EasypayVipSecondViewContract viewContract;

    @Override
    public Builder setView(EasypayVipSecondViewContract viewContract) {
      this.viewContract = Preconditions.checkNotNull(viewContract);
      return this;
    }

    @Override
    public Builder setAppComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EasypayVipSecondComponent build() {
        // The view is checked before the app component, so when both are missing the error names
        // the view contract.
        Preconditions.checkBuilderRequirement(viewContract, EasypayVipSecondViewContract.class);
        Preconditions.checkBuilderRequirement(appComponent, a_2.class);
        return new DaggerEasypayVipSecondComponent(appComponent, viewContract);
    }
  }
}
