/*
 * Wires the scan result screen. From the app component and the view, it builds a model, a scan
 * engine and a presenter, then injects the presenter and the engine into the activity. The
 * presenter factory receives the engine provider itself, while the activity receives the engine
 * through a separate injector.
 */
package com.dranemex.module.picrestore.di.component;

import com.dranemex.module.picrestore.PicScanEngine;
import com.dranemex.module.picrestore.arch.contract.PicRestoreRefactorModelContract;
import com.dranemex.module.picrestore.arch.contract.PicRestoreRefactorViewContract;
import com.dranemex.module.picrestore.mvp.model.PicRestoreRefactorModel_Factory;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenter;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenterFactory;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivityInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One model, one presenter and one scan engine per component: the activity and the presenter get
 * the same engine.
 */
public final class DaggerPicRestoreRefactorComponent {
    private final Provider<PicScanEngine> engineProvider;
    private final Provider<PicRestoreRefactorPresenter> presenterProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private DaggerPicRestoreRefactorComponent(AppComponent appComponent, PicRestoreRefactorViewContract view) {
        Provider<PicRestoreRefactorModelContract> modelProvider = (Provider) DoubleCheck.provider(
                PicRestoreRefactorModel_Factory.create(() -> Preconditions.checkNotNull(appComponent.repositoryManager(),
                        "Cannot return null from a non-@Nullable component method")));
        // Under DoubleCheck, the PicScanEngine constructor runs at most once per component, on the
        // first get.
        engineProvider = DoubleCheck.provider((Provider<PicScanEngine>) PicScanEngine::new);
        // Passing the memoized provider rather than a freshly made engine is what keeps a single
        // engine across the presenter and the activity.
        presenterProvider = DoubleCheck.provider(PicRestoreRefactorPresenterFactory.create(modelProvider,
                InstanceFactory.create(view), engineProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PicRestoreRefactorActivity activity) {
        // The presenter is injected first and the engine second; because both providers are
        // memoized, this order does not change which instances the activity receives.
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
        PicRestoreRefactorActivityInjector.injectPicScanEngine(activity, engineProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PicRestoreRefactorViewContract view;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(PicRestoreRefactorViewContract view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerPicRestoreRefactorComponent build() {
            // build throws IllegalStateException if either setter was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PicRestoreRefactorViewContract.class);
            return new DaggerPicRestoreRefactorComponent(appComponent, view);
        }
    }
}
