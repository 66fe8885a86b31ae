/*
 * Wires the restore history screen. The builder takes the app component and the view; from these
 * the component builds a model on the app's repository manager, then a presenter from that model
 * and the view, and puts the presenter into the activity. Each provider is wrapped in DoubleCheck,
 * so each object is created on its first request and then reused for the component's lifetime.
 */
package com.dranemex.module.picrestore.di.component;

import com.dranemex.module.picrestore.arch.contract.PicRestoreHistoryModelContract;
import com.dranemex.module.picrestore.arch.contract.PicRestoreHistoryViewContract;
import com.dranemex.module.picrestore.mvp.model.PicRestoreHistoryModel_Factory;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreHistoryPresenter;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreHistoryPresenterFactory;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreHistoryActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One model and one presenter per component.
 */
public final class DaggerPicRestoreHistoryComponent {
    private final Provider<PicRestoreHistoryPresenter> presenterProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private DaggerPicRestoreHistoryComponent(AppComponent appComponent, PicRestoreHistoryViewContract view) {
        // The repository manager is fetched only when the model is first built; if the app
        // component returns null, creation fails there with the message below.
        Provider<PicRestoreHistoryModelContract> modelProvider = (Provider) DoubleCheck.provider(
                PicRestoreHistoryModel_Factory.create(() -> Preconditions.checkNotNull(appComponent.repositoryManager(),
                        "Cannot return null from a non-@Nullable component method")));
        // The view is supplied as a fixed instance rather than being created, so the presenter
        // talks to the very view that was passed to the builder.
        presenterProvider = DoubleCheck.provider(PicRestoreHistoryPresenterFactory.create(modelProvider,
                InstanceFactory.create(view)));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(PicRestoreHistoryActivity activity) {
        // Repeated inject calls hand out the same presenter, because its provider is memoized.
        BaseActivity_MembersInjector.injectMPresenter(activity, presenterProvider.get());
    }

    public static final class Builder {
        private AppComponent appComponent;
        private PicRestoreHistoryViewContract view;

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException immediately, instead of failing later in
            // build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder view(PicRestoreHistoryViewContract view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        public DaggerPicRestoreHistoryComponent build() {
            // build throws IllegalStateException if either setter was never called.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            Preconditions.checkBuilderRequirement(view, PicRestoreHistoryViewContract.class);
            return new DaggerPicRestoreHistoryComponent(appComponent, view);
        }
    }
}
