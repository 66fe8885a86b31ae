/*
 * Sets the presenter's package-private rxErrorHandler field, which lets the factory inject it
 * after construction.
 */
package com.garmedex.frame.app.ad.insert;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InsertPagePresenter_MembersInjector {
	public static void injectRxErrorHandler(InsertPagePresenter instance, RxErrorHandler rxErrorHandler) {
		instance.rxErrorHandler = rxErrorHandler;
	}
}
