/*
 * Builds the dependency graph for FrameChangeIconActivity from an app component and a VipPayView.
 * initialize wires every provider once when the component is constructed. It links the
 * repository-backed model, one icon list, an adapter built over that list, a presenter that
 * combines them, and a layout manager derived from the view. DoubleCheck memoizes each wrapped
 * binding, so repeated get() calls on one component instance return the same object. The required
 * order is builder(), both setters, build(), then inject(activity).
 */
package com.garmedex.frame.app.di.component;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.garmedex.frame.app.vippay.VipPayPresenter;
import com.garmedex.frame.app.vippay.VipPayView;
import com.garmedex.frame.app.icon.di.ChangeIconAdapterFactory;
import com.garmedex.frame.app.icon.di.ChangeIconListFactory;
import com.garmedex.frame.app.icon.di.LayoutManagerFactory;
import com.garmedex.frame.app.mvp.model.ChangeIconModel;
import com.garmedex.frame.app.mvp.model.ChangeIconModelFactory;
import com.garmedex.frame.app.mvp.model.bean.ChangeIconBean;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenter;
import com.garmedex.frame.app.mvp.presenter.ChangeIconPresenterFactory;
import com.garmedex.frame.app.mvp.ui.activity.ChangeIconActivityFieldSetter;
import com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity;
import com.garmedex.frame.app.mvp.ui.adapter.ChangeIconAdapter;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerChangeIconComponent implements ChangeIconComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<VipPayPresenter> modelProvider;

  private Provider<VipPayView> viewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<Application> applicationProvider;

  private Provider<ChangeIconAdapter> adapterProvider;

  private Provider<List<ChangeIconBean>> iconListProvider;

  private Provider<ChangeIconPresenter> presenterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  /**
   * Only reachable through Builder.build(), which has already checked both arguments.
   */
  private DaggerChangeIconComponent(com.jess.arms.di.component.AppComponent appComponentParam, VipPayView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static ChangeIconComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final com.jess.arms.di.component.AppComponent appComponentParam, final VipPayView viewParam) {

    // This provider reads the repository manager from the app component on each get(). The model
    // factory that uses it is memoized, so the model is created once, on first request.
    this.repositoryManagerProvider = new RepositoryManagerProvider(appComponentParam);
    this.modelProvider =
        DoubleCheck.provider((Provider) ChangeIconModelFactory.create(repositoryManagerProvider));

    // The view passed to the builder is wrapped as a provider that always returns that same
    // object.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponentParam);
    this.appManagerProvider = new AppManagerProvider(appComponentParam);
    this.applicationProvider = new ApplicationProvider(appComponentParam);
    // The adapter and the presenter are both built from this one memoized provider, so every get()
    // either of them makes returns the same list object.
    this.iconListProvider =
        DoubleCheck.provider(ChangeIconListFactory.create());
    this.adapterProvider = DoubleCheck.provider(ChangeIconAdapterFactory.create(iconListProvider));
    // The presenter is created lazily on its first get(). It is built from the model, the view,
    // the app-level error handler, the app manager, the application, the adapter and the icon
    // list.
    this.presenterProvider =
        DoubleCheck.provider(
            ChangeIconPresenterFactory.create(
                modelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                appManagerProvider,
                applicationProvider,
                adapterProvider,
                iconListProvider));
    // The layout manager is built from the injected view and memoized like the other bindings.
    this.layoutManagerProvider =
        DoubleCheck.provider(LayoutManagerFactory.create(viewProvider));
  }

  /**
   * The presenter is set through the base activity's members injector, and the layout manager and
   * adapter through ChangeIconActivityFieldSetter. Because the providers are memoized, injecting a
   * second activity with the same component reuses the same presenter and adapter.
   */
  private FrameChangeIconActivity injectFrameChangeIconActivity(
      FrameChangeIconActivity instance) {
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    ChangeIconActivityFieldSetter.setLayoutManager(instance, layoutManagerProvider.get());
    ChangeIconActivityFieldSetter.setAdapter(instance, adapterProvider.get());
    return instance;
  }

  @Override
  public void inject(FrameChangeIconActivity activity) {
    injectFrameChangeIconActivity(activity);
  }

  private static final class Builder implements ChangeIconComponent.Builder {
    private com.jess.arms.di.component.AppComponent appComponent;

    private VipPayView viewModule;

    @Override
    public ChangeIconComponent build() {
      // build() throws IllegalStateException if either setter was never called, so a
      // half-configured component cannot be created.
      Preconditions.checkBuilderRequirement(viewModule, VipPayView.class);
      Preconditions.checkBuilderRequirement(appComponent, com.jess.arms.di.component.AppComponent.class);
      return new DaggerChangeIconComponent(appComponent, viewModule);
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      // A null argument is rejected at once with NullPointerException rather than at build() time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewModule(VipPayView view) {
      this.viewModule = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * This provider and the three below it are thin adapters that call the app component on every
   * get() and do not cache the result. A null from the app component becomes a
   * NullPointerException with the message shown.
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
