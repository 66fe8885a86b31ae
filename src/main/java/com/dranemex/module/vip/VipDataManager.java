/*
 * Singleton that sends the membership HTTP requests and starts the coupon flow.
 * requestCouponAndNavigate builds the common request bean and loads the coupon list into a
 * CouponFlowCallback. That callback may call loadVipTypes, whose result decides between the coupon
 * page and showRewardOrFullVideo. Both requests are made through the Retrofit service from the app
 * component, run on the io scheduler and report back on the main thread. Network failures reach
 * the callback's onError through the RxErrorHandler listener. vipTypeList is shared state: each
 * loadVipTypes call clears and refills it.
 */
package com.dranemex.module.vip;

import android.content.Context;

import com.seldeno.adlibrary.adconfig.RewardAdConfig;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.dranemex.module.vip.mvp.model.api.EasypayService;
import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.dranemex.module.vip.popup.VipPopupTracker;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VipDataManager {

    /**
     * Created when the class loads, so getInstance returns this object without entering its
     * synchronized block.
     */
    private static VipDataManager instance = new VipDataManager();

    /**
     * The same list object is handed to every VipTypeListCallback, so its contents change when the
     * next loadVipTypes call clears and refills it.
     */
    private List<VipTypeList.VipTypeListBean> vipTypeList = new ArrayList<>();

    private List<VipSecuritiesTypeList.VipSecuritiesTypeListBean> mVipSecuritiesTypeList = new ArrayList<>();

    private VipDataManager() {

    }

    /**
     * Both requests send the bean as a UTF-8 JSON body through this method.
     */
    private RequestBody buildRequestBody(PayCommentBean payCommentBean) {
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, JsonUtils.toJson(payCommentBean));
    }


    public static VipDataManager getInstance() {
        if (instance == null) {
            synchronized (VipDataManager.class) {
                if (instance == null) {
                    instance = new VipDataManager();
                }
            }
        }
        return instance;
    }

    /**
     *获取会员基础信息
     */
    public void loadVipTypes(PayCommentBean payCommentBean, VipTypeListCallback callback) {
        // The list is emptied before the request starts, so it stays empty while the request runs
        // and after a failure.
        vipTypeList.clear();
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        // Without an app component the method returns before sending anything, and neither
        // callback method runs.
        if (appComponent == null) return;
        appComponent.repositoryManager().obtainRetrofitService(EasypayService.class).getVipInfoList(this.buildRequestBody(payCommentBean)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder().with(CommonApplication.getAppContext()).responseErrorListener(new ResponseErrorListener() {
            @Override
            public void handleResponseError(Context context, Throwable t) {
                callback.onError();
            }
        }).build()) {
            @Override
            public void onNext(VipTypeList vipTypeList) {
                Timber.tag("function_req").d("FunctionReportUtils FunctionInfo onNext  adCode : " + vipTypeList);

                // The whole response object is also cached in prefs under "all_vipTypeList",
                // before the in-memory list is refilled.
                PrefsUtil.getInstance().putObject("all_vipTypeList", vipTypeList);

                VipDataManager.this.vipTypeList.clear();
                VipDataManager.this.vipTypeList.addAll(vipTypeList.getData());
                // The callback receives the shared list, not a copy.
                callback.onSuccess(VipDataManager.this.vipTypeList);
            }

        });
    }


    /**
     * Passes the response's data bean straight to the callback, so onSuccess can receive null.
     * CouponFlowCallback treats null as a case for the ad fallback.
     */
    public void loadPreferentialList(PayCommentBean payCommentBean, VipSecuritiesCallback callback) {
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(CommonApplication.getAppContext());
        if (appComponent == null) return;
        appComponent.repositoryManager().obtainRetrofitService(EasypayService.class).getPreferentialList(this.buildRequestBody(payCommentBean)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorHandleSubscriber<VipSecuritiesTypeList>(RxErrorHandler.builder().with(CommonApplication.getAppContext()).responseErrorListener(new ResponseErrorListener() {
            @Override
            public void handleResponseError(Context context, Throwable t) {
                callback.onError();
                Timber.tag("function_req").d("AdReportUtils reportAdInfo handleResponseError   : " + t.getMessage());
            }
        }).build()) {
            @Override
            public void onNext(VipSecuritiesTypeList vipTypeList) {
                Timber.tag("function_req").d("FunctionReportUtils FunctionInfo onNext  adCode : " + vipTypeList);
                callback.onSuccess(vipTypeList.getData());
            }

        });

    }

    /**
     * Starts the coupon flow. The coupon list comes first, and CouponFlowCallback then decides
     * whether to load the membership types or show an ad.
     */
    public void requestCouponAndNavigate(boolean isShowAds, String pageFunction, String pageScene, String businessPath, String adPosition) {
        PayCommentBean mPayCommentBean = new PayCommentBean();
        HttpCommonDataUtil.getHttpCommentBean(mPayCommentBean);

        // businessPath and adPosition go into the toType and fullCode slots of the callback.
        loadPreferentialList(mPayCommentBean, new CouponFlowCallback(this, isShowAds, pageFunction, businessPath, pageScene, adPosition));
    }

    /**
     * Does nothing when isShowAds is false. isShowAds must not be null, because it is unboxed in
     * the test.
     */
    public void showRewardOrFullVideo(String businessPath, String adPosition, Boolean isShowAds) {
        if (isShowAds) {
            // Popup sources get a RewardAdConfig countdown for the ad position. All other sources
            // are routed to the full-video ad activity with the ad position as an extra.
            if (VipPopupTracker.isVipPopupSource(businessPath)) {
                new RewardAdConfig().startCountDown(CommonApplication.getAppContext(), 3, adPosition);
            } else {
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", adPosition)
                        .navigation(CommonApplication.getAppContext());
            }
        }
    }

}
