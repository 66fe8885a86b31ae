/*
 * Creates and connects the presenter, model and view of the VIP second-message activity. The
 * builder takes the view and the AppComponent, and the private constructor turns them into
 * providers: the repository manager goes into the model, and the model plus view go into the
 * presenter. inject is the only way in; it fetches the presenter and places it on the activity
 * through the base class injector.
 */
package com.dranemex.module.vip.easypay.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.dranemex.module.vip.contract.easypay.EasypayVipSecondViewContract;
import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel;
import com.dranemex.module.vip.mvp.model.EasypayVipSecondModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypayVipSecondPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerEasypayVipSecondComponent implements EasypayVipSecondComponent {
  private Provider<IRepositoryManager> serviceProvider;

  private Provider<EasypayVipSecondModel> modelProvider;

  private Provider<EasypayVipSecondViewContract> viewProvider;

  private Provider<EasypayVipSecondPresenter> presenterProvider;

  private DaggerEasypayVipSecondComponent(AppComponent appComponentParam, EasypayVipSecondViewContract viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static EasypayVipSecondComponent.Builder builder() {
    return new DaggerEasypayVipSecondComponent.Builder();
  }

  /**
   * The four providers must be created in this order, since each factory keeps a reference to the
   * providers passed in at creation time.
   */
  private void initialize(final AppComponent appComponentParam, final EasypayVipSecondViewContract viewParam) {

    this.serviceProvider = new ServiceProvider(appComponentParam);
    // DoubleCheck runs the model factory once; every later get on this component returns the model
    // built the first time.
    this.modelProvider = dagger.internal.DoubleCheck.provider(EasypayVipSecondModel_Factory.create(serviceProvider));
    // Returns the very view object given to setView on every get.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(EasypayVipSecondPresenter_Factory.create((Provider) modelProvider, viewProvider));
  }

  @Override
  public void inject(EasypayVipSecondMessageActivity arg0) {
    injectEasypayVipSecondMessageActivity(arg0);
  }

  private EasypayVipSecondMessageActivity injectEasypayVipSecondMessageActivity(
      EasypayVipSecondMessageActivity instance) {
    // Nothing is created until this get. The presenter, the model and the repositoryManager() lookup all happen on
    // the first inject.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Exposes AppComponent.repositoryManager() as a Provider; nothing is cached here, so each get
   * repeats the lookup.
   */
  private static class ServiceProvider implements Provider<IRepositoryManager> {

    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If repositoryManager() returns null, this throws NullPointerException with the message below instead of
      // building a model from null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The field is named viewContract but is set through setView; setters take effect in any order
   * and throw NullPointerException on null.
   */
  private static final class Builder implements EasypayVipSecondComponent.Builder {
    private AppComponent appComponent;

    private EasypayVipSecondViewContract viewContract;

    @Override
    public Builder setView(EasypayVipSecondViewContract viewContract) {
      this.viewContract = Preconditions.checkNotNull(viewContract);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EasypayVipSecondComponent build() {
        // If either setter was skipped, build throws IllegalStateException naming the missing
        // type; the view is tested first, so with both missing the message names the view
        // contract.
        Preconditions.checkBuilderRequirement(viewContract, EasypayVipSecondViewContract.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new DaggerEasypayVipSecondComponent(appComponent, viewContract);
    }
  }
}
