/*
 * Retrofit service with a single endpoint that posts a JSON behavior record and emits the parsed
 * FunctionResponseInfo as an RxJava Observable.
 */
package com.seldeno.adlibrary.mvp.network;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionResponseInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BehaviorApi {

    /**
     * 行为上报
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("https://service.example/api/app/behaviorRecord/reportBehavior")
    Observable<FunctionResponseInfo> reportBehavior(@Body RequestBody body);

}
