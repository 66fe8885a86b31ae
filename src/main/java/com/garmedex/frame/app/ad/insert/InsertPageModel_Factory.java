/*
 * Factory that builds an InsertPageModel from a repository manager provider; the component wraps
 * it in DoubleCheck so it runs once.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InsertPageModel_Factory implements Factory<InsertPageModel> {
	private final Provider<IRepositoryManager> integrationProvider;

	public InsertPageModel_Factory(Provider<IRepositoryManager> integrationProvider) {
		this.integrationProvider = integrationProvider;
	}
	/**
	 * Each get reads the repository manager provider again and returns a new model; caching is
	 * left to the caller.
	 */
	@Override public InsertPageModel get() {
		return provideInsertPageModel(integrationProvider.get());
	}

	public static InsertPageModel_Factory create (Provider<IRepositoryManager> integrationProvider) {
		return new InsertPageModel_Factory(integrationProvider);
	}

	public static InsertPageModel provideInsertPageModel(IRepositoryManager integration) {
		return new InsertPageModel(integration);
	}
}
