package com.seldeno.adlibrary.mvp.component;

import com.seldeno.adlibrary.finishpage.model.FinishPageForAnimationModel;
import com.seldeno.adlibrary.finishpage.model.FinishPageForAnimationModelFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenter;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForAnimationPresenterFactory;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity;
import com.seldeno.adlibrary.mvp.contract.AnimationPageContext;
import com.jess.arms.a.a.a_2;
import com.jess.arms.integration.k;

import javax.inject.Provider;

/**
 * Injects the presenter into FinishPageForAnimationActivity. Instances come only from builder(),
 * because the constructor is private.
 */
public final class DaggerAnimationPageComponent implements AnimationPageComponent {
    private Provider<k> appManagerProvider;

    private Provider<FinishPageForAnimationModel> modelProvider;

    private Provider<AnimationPageContext> contextProvider;

    private Provider<FinishPageForAnimationPresenter> presenterProvider;

    private DaggerAnimationPageComponent(a_2 appComponentParam, AnimationPageContext contextModuleParam) {
        // All providers are assigned here, so inject() never sees a null provider.
        initialize(appComponentParam, contextModuleParam);
    }

    public static AnimationPageComponent.Builder builder() {
        return new DaggerAnimationPageComponent.Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final a_2 appComponentParam, final AnimationPageContext contextModuleParam) {
        // Order matters: each factory receives provider fields assigned above it, so the model
        // provider must exist before the presenter factory is created.
        this.appManagerProvider = new AppManagerFactory(appComponentParam);
        this.modelProvider = dagger.internal.a_2.b(FinishPageForAnimationModelFactory.create(appManagerProvider));
        this.contextProvider = dagger.internal.c_2.a(contextModuleParam);
        this.presenterProvider = dagger.internal.a_2.b(FinishPageForAnimationPresenterFactory.create(modelProvider, contextProvider));
    }

    private FinishPageForAnimationActivity injectActivity(FinishPageForAnimationActivity instance) {
        // Fetches a presenter from presenterProvider on every inject call and passes it along with
        // the activity.
        com.jess.arms.base.c_2.a(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FinishPageForAnimationActivity activity) {
        injectActivity(activity);
    }

    private static final class Builder implements AnimationPageComponent.Builder {
        private a_2 appComponent;

        private AnimationPageContext contextModule;

        private Builder() {
        }

        @Override
        public Builder appComponent(a_2 appComponent) {
            this.appComponent = dagger.internal.d_2.b(appComponent);
            return this;
        }

        @Override
        public Builder contextModule(AnimationPageContext contextModule) {
            this.contextModule = dagger.internal.d_2.b(contextModule);
            return this;
        }

        @Override
        public AnimationPageComponent build() {
            // Both appComponent and contextModule must be set before build(); each is passed with
            // its expected type before the component is created.
            dagger.internal.d_2.a(contextModule, AnimationPageContext.class);
            dagger.internal.d_2.a(appComponent, a_2.class);
            return new DaggerAnimationPageComponent(appComponent, contextModule);
        }
    }

    /**
     * Asks the app component on every get() and stores nothing itself.
     */
    private static class AppManagerFactory implements Provider<k> {
        private final a_2 appComponent;

        AppManagerFactory(a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public k get() {
            return dagger.internal.d_2.c(appComponent.f(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
