/*
 * Builds the dependency graph for the signing activity. Builder input, the view and the
 * AppComponent, becomes four providers linked so that the presenter draws on the model and the
 * view, and the model draws on the repository manager. The single entry point, inject, pulls the
 * presenter and sets it on the activity.
 */
package com.dranemex.module.vip.easypay.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.dranemex.module.vip.contract.easypay.EasypaySigningViewContract;
import com.dranemex.module.vip.mvp.model.EasypaySigningModel;
import com.dranemex.module.vip.mvp.model.EasypaySigningModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypaySigningPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypaySigningActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerEasypaySigningComponent implements EasypaySigningComponent {
  private Provider<IRepositoryManager> serviceProvider;

  private Provider<EasypaySigningModel> modelProvider;

  private Provider<EasypaySigningViewContract> viewProvider;

  private Provider<EasypaySigningPresenter> presenterProvider;

  private DaggerEasypaySigningComponent(AppComponent appComponentParam, EasypaySigningViewContract viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static EasypaySigningComponent.Builder builder() {
    return new DaggerEasypaySigningComponent.Builder();
  }

  /**
   * Order matters here: each factory captures the provider passed to it, so creating
   * presenterProvider before modelProvider would hand it a null provider.
   */
  private void initialize(final AppComponent appComponentParam, final EasypaySigningViewContract viewParam) {

    this.serviceProvider = new ServiceProvider(appComponentParam);
    // Wrapped in DoubleCheck, so only the first get runs the factory; later gets reuse that model
    // for the life of this component.
    this.modelProvider = dagger.internal.DoubleCheck.provider(EasypaySigningModel_Factory.create(serviceProvider));
    // Holds the view given to setView and returns that same object on every get.
    this.viewProvider = InstanceFactory.create(viewParam);
    // Memoized like the model: repeated inject calls on one component share a single presenter, so
    // each activity needs its own component to get its own presenter.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(EasypaySigningPresenter_Factory.create((Provider) modelProvider, viewProvider));
  }

  @Override
  public void inject(EasypaySigningActivity arg0) {
    injectEasypaySigningActivity(arg0);
  }

  private EasypaySigningActivity injectEasypaySigningActivity(EasypaySigningActivity instance) {
    // Building the presenter also builds the model and runs repositoryManager(). A null result from it is
    // reported here with the ServiceProvider message.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Bridges the AppComponent's repository manager into the graph as a Provider; it stores only the
   * component and calls repositoryManager() on every get.
   */
  private static class ServiceProvider implements Provider<IRepositoryManager> {

    private final AppComponent appComponent;

    ServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs; null passed to either setter fails immediately with a
   * NullPointerException.
   */
  private static final class Builder implements EasypaySigningComponent.Builder {
    private AppComponent appComponent;

    private EasypaySigningViewContract view;

    @Override
    public Builder setView(EasypaySigningViewContract view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EasypaySigningComponent build() {
        // Both checks throw IllegalStateException when a setter was skipped, view first, so a
        // build with neither set reports the missing view contract.
        Preconditions.checkBuilderRequirement(view, EasypaySigningViewContract.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new DaggerEasypaySigningComponent(appComponent, view);
    }
  }
}
