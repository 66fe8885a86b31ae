// Small working replacement for RxErrorHandler's ResponseErrorListener, written from its callers:
// receives every error that an ErrorHandleSubscriber gets.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
