/*
 * Creates InsertPagePresenter instances. The model and view go through the constructor, then the
 * error handler is set as a field through the members injector. Each get reads all three providers
 * and builds a new presenter; the component's DoubleCheck wrapper is what limits it to one.
 */
package com.garmedex.frame.app.ad.insert;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InsertPagePresenter_Factory implements Factory<InsertPagePresenter> {
	private final Provider<InsertPageModelContract> modelProvider;

	private final Provider<InsertPageViewContract> viewProvider;

	private final Provider<RxErrorHandler> rxErrorHandlerProvider;

	public InsertPagePresenter_Factory (Provider<InsertPageModelContract> modelProvider, Provider<InsertPageViewContract> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
		this.modelProvider = modelProvider;
		this.viewProvider = viewProvider;
		this.rxErrorHandlerProvider = rxErrorHandlerProvider;
	}

	@Override
	public InsertPagePresenter get() {
		// The argument order follows the constructor signature: model first, then view.
		InsertPagePresenter instance = provideInsertPagePresenter (modelProvider.get (), viewProvider.get ());
		// Field injection happens after construction, so the constructor itself cannot rely on
		// rxErrorHandler being set.
		InsertPagePresenter_MembersInjector.injectRxErrorHandler (instance, rxErrorHandlerProvider.get ());
		return instance;
	}

	public static InsertPagePresenter_Factory create(Provider<InsertPageModelContract> modelProvider, Provider<InsertPageViewContract> viewProvider, Provider<RxErrorHandler> rxErrorHandlerProvider) {
		return new InsertPagePresenter_Factory (modelProvider, viewProvider, rxErrorHandlerProvider);
	}

	public static InsertPagePresenter provideInsertPagePresenter(InsertPageModelContract model, InsertPageViewContract view) {
		return new InsertPagePresenter (model, view);
	}
}
