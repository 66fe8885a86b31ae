package com.seldeno.adlibrary.mvp.component;

import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModel;
import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModelFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenter;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenterFactory;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.seldeno.adlibrary.mvp.contract.PicPageContext;
import com.jess.arms.a.a.a_2;
import com.jess.arms.integration.k;

import javax.inject.Provider;

/**
 * Injects the presenter into FinishPageForPicActivity. Instances come only from builder(), because
 * the constructor is private.
 */
public final class DaggerPicPageComponent implements PicPageComponent {
    private Provider<k> appManagerProvider;

    private Provider<FinishPageForPicModel> modelProvider;

    private Provider<PicPageContext> contextProvider;

    private Provider<FinishPageForPicPresenter> presenterProvider;

    private DaggerPicPageComponent(a_2 appComponentParam, PicPageContext contextModuleParam) {
        // All providers are assigned here, so inject() never sees a null provider.
        initialize(appComponentParam, contextModuleParam);
    }

    public static PicPageComponent.Builder builder() {
        return new DaggerPicPageComponent.Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final a_2 appComponentParam, final PicPageContext contextModuleParam) {
        // Order matters: each factory receives provider fields assigned above it, so the model
        // provider must exist before the presenter factory is created.
        this.appManagerProvider = new AppManagerFactory(appComponentParam);
        this.modelProvider = dagger.internal.a_2.b(FinishPageForPicModelFactory.create(appManagerProvider));
        this.contextProvider = dagger.internal.c_2.a(contextModuleParam);
        this.presenterProvider = dagger.internal.a_2.b(FinishPageForPicPresenterFactory.create(modelProvider, contextProvider));
    }

    private FinishPageForPicActivity injectActivity(FinishPageForPicActivity instance) {
        // Fetches a presenter from presenterProvider on every inject call and passes it along with
        // the activity.
        com.jess.arms.base.c_2.a(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FinishPageForPicActivity activity) {
        injectActivity(activity);
    }

    private static final class Builder implements PicPageComponent.Builder {
        private a_2 appComponent;

        private PicPageContext contextModule;

        private Builder() {
        }

        @Override
        public Builder appComponent(a_2 appComponent) {
            this.appComponent = dagger.internal.d_2.b(appComponent);
            return this;
        }

        @Override
        public Builder contextModule(PicPageContext contextModule) {
            this.contextModule = dagger.internal.d_2.b(contextModule);
            return this;
        }

        @Override
        public PicPageComponent build() {
            // Both appComponent and contextModule must be set before build(); each is passed with
            // its expected type first.
            dagger.internal.d_2.a(contextModule, PicPageContext.class);
            dagger.internal.d_2.a(appComponent, a_2.class);
            return new DaggerPicPageComponent(appComponent, contextModule);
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
