/*
 * Wires the preferential easypay screen's presenter, model and view for one activity. The builder
 * collects the view and the AppComponent, and the constructor turns them into a chain of
 * providers. The repository manager feeds the model, and the model and view feed the presenter.
 * inject then asks the top provider for a presenter and hands it to the activity's base class.
 */
package com.dranemex.module.vip.easypay.di;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.dranemex.module.vip.contract.easypay.EasypayPreferentialViewContract;
import com.dranemex.module.vip.mvp.model.EasypayPreferentialModel;
import com.dranemex.module.vip.mvp.model.EasypayPreferentialModel_Factory;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter;
import com.dranemex.module.vip.mvp.presenter.EasypayPreferentialPresenter_Factory;
import com.dranemex.module.vip.mvp.ui.activity.EasypayPreferentialActivity;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerEasypayPreferentialComponent implements EasypayPreferentialComponent {
  private Provider<IRepositoryManager> serviceProvider;

  private Provider<EasypayPreferentialModel> modelProvider;

  private Provider<EasypayPreferentialViewContract> viewProvider;

  private Provider<EasypayPreferentialPresenter> presenterProvider;

  private DaggerEasypayPreferentialComponent(AppComponent appComponentParam, EasypayPreferentialViewContract viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static EasypayPreferentialComponent.Builder builder() {
    return new DaggerEasypayPreferentialComponent.Builder();
  }

  /**
   * Providers are built in dependency order, because each factory is handed the provider it reads
   * from: serviceProvider must exist before modelProvider, and both modelProvider and viewProvider
   * before presenterProvider.
   */
  private void initialize(final AppComponent appComponentParam, final EasypayPreferentialViewContract viewParam) {

    this.serviceProvider = new ServiceProvider(appComponentParam);
    // DoubleCheck memoizes the factory: the first get builds the model, and every later get on
    // this component returns that same instance, so one component holds at most one model.
    this.modelProvider = dagger.internal.DoubleCheck.provider(EasypayPreferentialModel_Factory.create(serviceProvider));
    // Every get returns the exact object passed to setView; no copy or new view is made.
    this.viewProvider = InstanceFactory.create(viewParam);
    // Also memoized, so injecting two activities through one component gives both the same
    // presenter; a fresh presenter needs a fresh component from builder().
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(EasypayPreferentialPresenter_Factory.create((Provider) modelProvider, viewProvider));
  }

  @Override
  public void inject(EasypayPreferentialActivity arg0) {
    injectEasypayPreferentialActivity(arg0);
  }

  private EasypayPreferentialActivity injectEasypayPreferentialActivity(EasypayPreferentialActivity instance) {
    // The first get builds the model and calls repositoryManager() through ServiceProvider. A null from it
    // surfaces here as a NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Adapts AppComponent.repositoryManager() to a Provider. It caches nothing, so each get asks the
   * AppComponent anew.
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
   * Setters may be called in either order; each rejects null at once with a NullPointerException
   * rather than waiting for build.
   */
  private static final class Builder implements EasypayPreferentialComponent.Builder {
    private AppComponent appComponent;

    private EasypayPreferentialViewContract view;

    @Override
    public Builder setView(EasypayPreferentialViewContract view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EasypayPreferentialComponent build() {
        // Throws IllegalStateException naming the missing type if a setter was never called; the
        // view is checked first, so with both missing the error names the view contract.
        Preconditions.checkBuilderRequirement(view, EasypayPreferentialViewContract.class);
        Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
        return new DaggerEasypayPreferentialComponent(appComponent, view);
    }
  }
}
