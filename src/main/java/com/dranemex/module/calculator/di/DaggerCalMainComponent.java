/*
 * Wires the calculator main screen's dependencies. The builder collects the view and the
 * application component, initialize chains providers from the repository manager to the model and
 * on to the presenter, and inject hands the presenter to the activity. The model and presenter
 * providers are wrapped in DoubleCheck, so each component creates at most one of each and reuses
 * them on later inject calls. Providers are set up once in the constructor and resolved only when
 * inject runs.
 */
package com.dranemex.module.calculator.di;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.dranemex.module.calculator.contract.CalMainViewContract;
import com.dranemex.module.calculator.mvp.model.CalMainModel;
import com.dranemex.module.calculator.mvp.model.CalMainModelFactory;
import com.dranemex.module.calculator.mvp.presenter.CalMainPresenter;
import com.dranemex.module.calculator.mvp.presenter.CalMainPresenterFactory;
import com.dranemex.module.calculator.mvp.ui.activity.CalMainActivity;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

public final class DaggerCalMainComponent implements CalMainComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<CalMainModel> modelProvider;

  private Provider<CalMainViewContract> viewProvider;

  private Provider<CalMainPresenter> presenterProvider;

  private DaggerCalMainComponent(AppComponent appComponent, CalMainViewContract view) {

    initialize(appComponent, view);

  }

  public static Builder builder() {
    return new BuilderImpl();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final AppComponent appComponent, final CalMainViewContract view) {

    this.repositoryManagerProvider = new CalMainComponent_appComponent_repositoryManager(appComponent);

    this.modelProvider = DoubleCheck.provider(CalMainModelFactory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(view);

    // The raw Provider cast lets the Provider<CalMainModel> serve where a
    // Provider<CalMainModelContract> is expected, since CalMainModel implements that contract.
    this.presenterProvider = DoubleCheck.provider(CalMainPresenterFactory.create((Provider) modelProvider, viewProvider));

  }

  @Override
  public void inject(CalMainActivity activity) {

    injectCalMainActivity(activity);
  }

  private CalMainActivity injectCalMainActivity(CalMainActivity instance) {

    // Fetching from the cached provider builds the model and presenter on the first inject only.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());

    return instance;
  }

  private static final class BuilderImpl implements Builder {
    private AppComponent appComponent;

    private CalMainViewContract view;

    @Override
    public BuilderImpl appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BuilderImpl view(CalMainViewContract view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CalMainComponent build() {
      // Fails if view or appComponent was never set; the setters already reject null.
      Preconditions.checkBuilderRequirement(view, CalMainViewContract.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCalMainComponent(appComponent, view);
    }
  }

  private static class CalMainComponent_appComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    CalMainComponent_appComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Runs on every get and rejects a null repository manager from the application component.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
