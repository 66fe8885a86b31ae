// Small working replacement for MVPArms' GlobalHttpHandler, written from its callers: sees every
// request before it is sent and every response before it is handed back.
package com.jess.arms.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    @NonNull
    Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request);

    /** host is the host of the request that was sent. */
    @NonNull
    Response onHttpResultResponse(@Nullable String host, @NonNull Interceptor.Chain chain, @NonNull Response response);
}
