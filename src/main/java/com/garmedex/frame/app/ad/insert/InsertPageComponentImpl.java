/*
 * Wires the insert page presenter from an app component and a view. The builder checks both
 * inputs, the constructor builds a provider chain once, and inject hands the activity its
 * presenter. App-level services are pulled lazily from the app component through two small adapter
 * providers. The model and presenter are each created at most once per component instance, so
 * repeated inject calls on one component share one presenter.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InsertPageComponentImpl implements InsertPageComponent {
	private Provider<InsertPageViewContract> viewProvider;

	private Provider<IRepositoryManager> integrationProvider;

	private Provider<InsertPageModel> modelProvider;

	private Provider<RxErrorHandler> rxErrorHandlerProvider;

	private Provider<InsertPagePresenter> presenterProvider;

	public static InsertPageComponent.Builder builder() {
		return new InsertPageComponentBuilder();
	}

	private void initialize(AppComponent appComponent, InsertPageViewContract view) {
		// DoubleCheck caches the first model built, so the repository manager is requested from
		// the app component only when the presenter is first needed.
		this.modelProvider = DoubleCheck.provider(InsertPageModel_Factory.create(integrationProvider = new IntegrationProvider(appComponent)));
		this.viewProvider = InstanceFactory.create(view);
		this.rxErrorHandlerProvider = new RxErrorHandlerProvider(appComponent);
		// The presenter provider needs the model, view and error handler providers, so it is
		// assigned last; DoubleCheck makes it one presenter per component.
		this.presenterProvider = DoubleCheck.provider(InsertPagePresenter_Factory.create((Provider) modelProvider, viewProvider, rxErrorHandlerProvider));
	}

	@Override
	public void inject(InsertPageActivity activity) {
		injectInsertPageActivity(activity);
	}

	private InsertPageActivity injectInsertPageActivity(InsertPageActivity instance) {
		BaseActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
		return instance;
	}

	private InsertPageComponentImpl(AppComponent appComponent, InsertPageViewContract view) {
		initialize(appComponent, view);
	}

	private static final class InsertPageComponentBuilder implements Builder {
		private InsertPageViewContract view;

		private AppComponent appComponent;

		@Override
		public InsertPageComponent build() {
			// Either missing value makes build throw IllegalStateException instead of producing a
			// component with a null dependency.
			Preconditions.checkBuilderRequirement(view, InsertPageViewContract.class);
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new InsertPageComponentImpl(appComponent, view);
		}

		@Override
		public InsertPageComponentBuilder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		@Override
		public InsertPageComponentBuilder view(InsertPageViewContract view) {
			this.view = Preconditions.checkNotNull(view);
			return this;
		}
	}

	private static class IntegrationProvider implements Provider<IRepositoryManager> {
		private final AppComponent appComponent;

		IntegrationProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public IRepositoryManager get() {
			// A null from the app component fails here with NullPointerException rather than
			// reaching the model.
			return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
		}
	}

	private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
		private final AppComponent appComponent;

		RxErrorHandlerProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public RxErrorHandler get() {
			return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
		}
	}
}
