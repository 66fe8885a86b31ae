package com.dranemex.module.vip.mvp.model.api;

import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * <pre>
 *     desc   : 支付服务api
 * </pre>
 */
public interface EasypayService {

    /**
     * 支付接口
     *
     * @param list 支付参数
     */
    @Headers("Content-Type:application/json")
    @POST("https://pay.example/api/app/vipRecord/buyVip")
    Observable<PayList> getPayList(@Body RequestBody list);


    /**
     * 获取会员信息接口
     *
     * @param list 请求参数
     */
    @Headers("Content-Type:application/json")
    @POST("https://pay.example/api/app/phone/app/findInfo")
    Observable<VipInfoList> getVipDataList(@Body RequestBody list);

    /**
     * 获取vip 列表接口
     */
    @Headers("Content-Type:application/json")
    @POST("https://pay.example/api/app/vipProduct/app/list")
    Observable<VipTypeList> getVipInfoList(@Body RequestBody list);

    /**
     * 获取当前优惠券信息
     */
    @Headers("Content-Type:application/json")
    @POST("https://pay.example/api/app/couponUser/app/sceneCoupon")
    Observable<VipSecuritiesTypeList> getPreferentialList(@Body RequestBody list);


}
