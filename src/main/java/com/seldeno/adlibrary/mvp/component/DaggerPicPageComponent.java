/*
 * Dagger component for the picture finish page, wired the same way as the animation one. The
 * builder takes the app component and the page's context view. initialize chains the repository
 * manager, a once-per-component model, the context instance and a once-per-component presenter.
 * inject stores that presenter in the activity's presenter field.
 */
package com.seldeno.adlibrary.mvp.component;

import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModel;
import com.seldeno.adlibrary.finishpage.model.FinishPageForPicModelFactory;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenter;
import com.seldeno.adlibrary.finishpage.presenter.FinishPageForPicPresenterFactory;
import com.seldeno.adlibrary.finishpage.ui.FinishPageForPicActivity;
import com.seldeno.adlibrary.mvp.contract.PicPageContext;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class DaggerPicPageComponent implements PicPageComponent {
    /**
     * Delegates each get to the app component's repositoryManager without caching.
     */
    private Provider<IRepositoryManager> appManagerProvider;

    private Provider<FinishPageForPicModel> modelProvider;

    private Provider<PicPageContext> contextProvider;

    private Provider<FinishPageForPicPresenter> presenterProvider;

    private DaggerPicPageComponent(AppComponent appComponentParam, PicPageContext contextModuleParam) {
        initialize(appComponentParam, contextModuleParam);
    }

    public static PicPageComponent.Builder builder() {
        return new DaggerPicPageComponent.Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam, final PicPageContext contextModuleParam) {
        this.appManagerProvider = new AppManagerFactory(appComponentParam);
        // DoubleCheck makes the model a single instance for this component, shared by every
        // presenter request.
        this.modelProvider = dagger.internal.DoubleCheck.provider(FinishPageForPicModelFactory.create(appManagerProvider));
        this.contextProvider = dagger.internal.InstanceFactory.create(contextModuleParam);
        // This must follow the model and context assignments, since the presenter factory captures
        // both providers at creation.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(FinishPageForPicPresenterFactory.create((Provider) modelProvider, contextProvider));
    }

    private FinishPageForPicActivity injectActivity(FinishPageForPicActivity instance) {
        // Repeated inject calls on one component hand out the same presenter instance.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
        return instance;
    }

    @Override
    public void inject(FinishPageForPicActivity activity) {
        injectActivity(activity);
    }

    private static final class Builder implements PicPageComponent.Builder {
        private AppComponent appComponent;

        private PicPageContext contextModule;

        private Builder() {
        }

        @Override
        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here with a NullPointerException rather than being stored.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder contextModule(PicPageContext contextModule) {
            this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
            return this;
        }

        @Override
        public PicPageComponent build() {
            // Both requirements are checked, so build() never constructs a component with a
            // missing dependency.
            dagger.internal.Preconditions.checkBuilderRequirement(contextModule, PicPageContext.class);
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerPicPageComponent(appComponent, contextModule);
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
            // A null repository manager from the app component throws here with a descriptive
            // message.
            return dagger.internal.Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
