/*
 * Builds the dependency graph for FrameHomeActivity from an app component and a VipInfoView.
 * initialize creates a memoized model from the repository manager, wraps the given view, and
 * combines these with the app component's error handler, app manager and application into one
 * memoized presenter. Injection sets only that presenter on the activity. Callers use builder(),
 * appComponent and view, then build(), then inject(activity).
 */
package com.garmedex.frame.app.di.component;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.garmedex.frame.app.vippay.VipInfoView;
import com.garmedex.frame.app.mvp.model.FrameHomeModel;
import com.garmedex.frame.app.mvp.model.FrameHomeModelFactory;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenterFactory;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerHomeComponent implements HomeComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<FrameHomeModel> modelProvider;

  private Provider<VipInfoView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<FrameHomePresenter> presenterProvider;

  /**
   * Reached only from Builder.build(), after both dependencies have been checked.
   */
  private DaggerHomeComponent(com.jess.arms.di.component.AppComponent appComponentParam, VipInfoView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static HomeComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final com.jess.arms.di.component.AppComponent appComponentParam, final VipInfoView viewParam) {

    // Reads the repository manager from the app component on every get(). The model built from it
    // is wrapped by DoubleCheck, so it is constructed once per component.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.modelProvider =
        DoubleCheck.provider(FrameHomeModelFactory.create(repositoryManagerProvider));

    // Every request for the view returns the exact VipInfoView given to the builder.
    this.viewProvider = InstanceFactory.create(viewParam);

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);

    this.appManagerProvider = new AppManagerProvider(appComponentParam);

    this.applicationProvider = new ApplicationProvider(appComponentParam);

    // The presenter is memoized, so each activity injected by this component instance receives the
    // same presenter. Nothing is created until the first injection calls get().
    this.presenterProvider =
        DoubleCheck.provider(
            FrameHomePresenterFactory.create(
                (Provider) modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                applicationProvider));
  }

  /**
   * The presenter is assigned through the base activity's members injector, which is the only
   * field this component fills in.
   */
  private FrameHomeActivity injectFrameHomeActivity(FrameHomeActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(FrameHomeActivity activity) {
    injectFrameHomeActivity(activity);
  }

  private static final class Builder implements HomeComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private VipInfoView viewModule;

    @Override
    public HomeComponent build() {
      // Both setters must have been called before build(), or it throws IllegalStateException
      // naming the missing type.
      Preconditions.checkBuilderRequirement(viewModule, VipInfoView.class);
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.component.AppComponent.class);
      return new DaggerHomeComponent(appComponent, viewModule);
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // Null is refused here with NullPointerException, before build() is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(VipInfoView view) {
      // Stores the view that the presenter and injections will receive.
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * These four nested providers forward to the app component on each get() without caching. A null
   * result is turned into a NullPointerException carrying the message below.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
