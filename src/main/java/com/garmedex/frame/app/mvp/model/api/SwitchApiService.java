/*
 * Retrofit interface for three JSON POST endpoints. Each method takes a RequestBody that was
 * already built and returns an RxJava Observable of the parsed reply. Because each @POST holds an
 * absolute URL, it overrides any base URL set on the Retrofit instance, and each method fixes its
 * own Content-Type header.
 */
package com.garmedex.frame.app.mvp.model.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SwitchApiService {

    @POST("https://api.example/api/demo-app/phone/app/findInfo")
    @Headers("Content-Type:application/json")
    Observable<VipInfoList> getVipDataList(
            @Body RequestBody requestBody
    );

    @POST("https://api.example/api/demo-app/switch/app/findSwitchConfig")
    @Headers("Content-Type:application/json")
    Observable<GeneralSwitchBean> findSwitchConfig(
            @Body RequestBody requestBody
    );

    /**
     * Replies arrive in the same VipInfoList shape as the findInfo call, although the endpoint
     * differs.
     */
    @POST("https://api.example/api/demo-app/phone/app/activation")
    @Headers("Content-Type:application/json")
    Observable<VipInfoList> activate(
            @Body RequestBody requestBody
    );
}
