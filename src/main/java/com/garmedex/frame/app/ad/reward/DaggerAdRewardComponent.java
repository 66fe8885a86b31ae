/*
 * Wires the reward ad page from an AppComponent and a RewardView. The builder requires both, the
 * constructor runs initialize once to chain the providers, and inject() gives the activity its
 * presenter. The model, the ad list and the presenter are wrapped in DoubleCheck, so each is
 * created once per component, on its first get(). The repository manager and the error handler are
 * read from the AppComponent only when one of those objects is built.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.integration.IRepositoryManager;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAdRewardComponent implements AdRewardComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<AdRewardModel> modelProvider;

  private Provider<RewardView> viewProvider;

  private Provider<RxErrorHandler> errorHandlerProvider;
  private Provider<List<AdControllerInfo>> adListProvider;

  private Provider<AdRewardPresenter> presenterProvider;

  private DaggerAdRewardComponent(AppComponent appComponentParam, RewardView viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static AdRewardComponent.Builder builder() {
    return new BuilderImpl();
  }

  // Each provider must exist before any provider built from it, so repositoryManagerProvider comes
  // before modelProvider, and all four inputs come before presenterProvider. Nothing is
  // constructed here.
  private void initialize(final AppComponent appComponentParam, final RewardView viewParam) {
    this.repositoryManagerProvider = new AdRewardComponent_RepositoryManagerProvider(appComponentParam);
    this.modelProvider = DoubleCheck.provider(AdRewardModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(viewParam);
    this.errorHandlerProvider = new AdRewardComponent_RxErrorHandlerProvider(appComponentParam);
    this.adListProvider = DoubleCheck.provider(AdInfoListFactory.create());
    // The raw Provider cast lets the AdRewardModel provider serve where the presenter factory
    // expects Provider<RewardModel>. This holds because AdRewardModel implements RewardModel.
    this.presenterProvider = DoubleCheck.provider(AdRewardPresenter_Factory.create((Provider) modelProvider, viewProvider, errorHandlerProvider, adListProvider));

  }

  private RewardOrFullVideoAdActivity injectRewardOrFullVideoAdActivity(RewardOrFullVideoAdActivity instance) {
    // presenterProvider is a DoubleCheck, so injecting twice from one component yields the same
    // presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  @Override
  public void inject(RewardOrFullVideoAdActivity activity) {
    injectRewardOrFullVideoAdActivity(activity);
  }

  private static final class BuilderImpl implements Builder {
    private AppComponent appComponent;

    private RewardView view;

    @Override
    public BuilderImpl appComponent(AppComponent appComponent) {

      // A null argument throws at once, so build() only ever sees null when a setter was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;}

    @Override
    public BuilderImpl view(RewardView view) {

      this.view = Preconditions.checkNotNull(view);
      return this;}

    @Override
    public AdRewardComponent build() {
      // Each setter rejects null, so these checks catch only a parameter that was never set.
      if (view == null) {
        throw new IllegalStateException(RewardView.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdRewardComponent(appComponent, view);
    }
  }

  // Reads the repository manager from the AppComponent on each get(), and throws a
  // NullPointerException if the AppComponent returns null.
  private static class AdRewardComponent_RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AdRewardComponent_RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AdRewardComponent_RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AdRewardComponent_RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
