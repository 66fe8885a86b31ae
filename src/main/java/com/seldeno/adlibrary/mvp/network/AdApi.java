/*
 * Retrofit service for the ad endpoints. Both calls post a prebuilt JSON body and return RxJava
 * Observables: one reports ad events, the other fetches ad configuration.
 */
package com.seldeno.adlibrary.mvp.network;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AdApi {

    /**
     * 上报广告点击展示
     *
     * @param body
     * @return
     */
    @Headers("Content-Type:application/json")
    @POST("https://service.example/api/app/advertStatistic/reportAdvertInfo")
    Observable<Object> reportAdvertInfo(@Body RequestBody body);

    /**
     * The response JSON is parsed into AdControllerInfo by whatever converter the Retrofit
     * instance uses.
     */
    @Headers("Content-Type:application/json")
    @POST("https://service.example/api/app/advertSwitch/app/findAdvertInfo")
    Observable<AdControllerInfo> findAdvertInfo(@Body RequestBody body);

}
