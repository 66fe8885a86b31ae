/*
 * Declares how the insert page activity receives its dependencies: the builder takes a view and
 * the app component, then builds the component.
 */
package com.garmedex.frame.app.ad.insert;

import com.jess.arms.di.component.AppComponent;

public interface InsertPageComponent {
	void inject(InsertPageActivity activity);

	interface Builder {
		Builder view(InsertPageViewContract view);

		Builder appComponent(AppComponent appComponent);

		InsertPageComponent build();
	}
}
