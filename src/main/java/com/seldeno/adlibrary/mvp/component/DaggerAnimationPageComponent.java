/*
 * Dagger component that wires the animation finish page's MVP objects and injects the presenter
 * into its activity. The builder collects the app component and the page's context view.
 * initialize then chains providers: repository manager, then the model that uses it, then the
 * presenter built from the model and the context. inject sets the activity's presenter from that
 * chain.
 */
package com.seldeno.adlibrary.mvp.component;

import com.seldeno.adlibrary.finishpage.model.FinishPageForAnimationModel;
import com.seldeno.adlibrary.finishpage.model.FinishPageForAnimationModelFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenter;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenterFactory;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;
import com.seldeno.adlibrary.mvp.contract.AnimationPageContext;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class DaggerAnimationPageComponent implements AnimationPageComponent {
    /**
     * Reads the repository manager from the app component on each get; it is not cached here.
     */
    private Provider<IRepositoryManager> appManagerProvider;

    /**
     * Model and presenter providers are wrapped in DoubleCheck, so each lives once per component
     * instance.
     */
    private Provider<FinishPageForAnimationModel> modelProvider;

    private Provider<AnimationPageContext> contextProvider;

    private Provider<FinishPageForAnimationPresenter> presenterProvider;

    private DaggerAnimationPageComponent(AppComponent appComponentParam, AnimationPageContext contextModuleParam) {
        initialize(appComponentParam, contextModuleParam);
    }

    public static AnimationPageComponent.Builder builder() {
        return new DaggerAnimationPageComponent.Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam, final AnimationPageContext contextModuleParam) {
        // The order matters: each provider is built from the ones assigned before it, so the model
        // needs appManagerProvider and the presenter needs both modelProvider and contextProvider.
        this.appManagerProvider = new AppManagerFactory(appComponentParam);
        this.modelProvider = dagger.internal.DoubleCheck.provider(FinishPageForAnimationModelFactory.create(appManagerProvider));
        // InstanceFactory hands back the same context object on every get.
        this.contextProvider = dagger.internal.InstanceFactory.create(contextModuleParam);
        // The raw Provider cast on the model provider is what the unchecked suppression on this
        // method covers.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(FinishPageForAnimationPresenterFactory.create((Provider) modelProvider, contextProvider));
    }

    private FinishPageForAnimationActivity injectActivity(FinishPageForAnimationActivity instance) {
        // Because presenterProvider is double-checked, injecting two activities through one
        // component gives both the same presenter.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FinishPageForAnimationActivity activity) {
        injectActivity(activity);
    }

    private static final class Builder implements AnimationPageComponent.Builder {
        private AppComponent appComponent;

        private AnimationPageContext contextModule;

        private Builder() {
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException at once instead of failing later in
            // build().
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder contextModule(AnimationPageContext contextModule) {
            this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
            return this;
        }

        @Override
        public AnimationPageComponent build() {
            // Throws IllegalStateException naming the missing type if either setter was skipped.
            dagger.internal.Preconditions.checkBuilderRequirement(contextModule, AnimationPageContext.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerAnimationPageComponent(appComponent, contextModule);
        }
    }

    private static class AppManagerFactory implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        AppManagerFactory(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public IRepositoryManager get() {
            // Turns a null repository manager from the app component into a NullPointerException
            // at the point of use.
            return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
