package com.dranemex.module.picrestore.mvp.model.api;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PicService {
    /** The VIP products offered for one function type. */
    @GET("https://pay.example/api/app/vipProduct/app/list")
    Observable<PayList> getPayDataList(@Query("type") String type);
}
