/*
 * Sends function and behavior reports to the behavior endpoint. reportFunctionRequest logs each
 * field of a FunctionReportInfo and passes it with the application context to reportFunctionInfo.
 * reportFunctionInfo builds the request body, runs the call on an IO thread and handles the reply
 * on the main thread. When a report whose behavior is VipPaySuccess fails, it counts a UMeng
 * event: errType "2" when the call itself errors and "1" when the server answers with a code other
 * than 200. One shared instance is reached through getInstance.
 */
package com.seldeno.adlibrary.finishpage.ad;

import android.content.Context;

import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionResponseInfo;
import com.seldeno.adlibrary.mvp.network.BehaviorApi;
import com.seldeno.adlibrary.mvp.network.BehaviorRequestBodyFactory;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.open.umeng.push.UMengAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class FunctionReportUtils {

    /**
     * Created when the class loads and never set to null, so getInstance returns it without
     * entering the lock.
     */
    private static FunctionReportUtils ourInstance = new FunctionReportUtils();

    public static FunctionReportUtils getInstance() {
        if (ourInstance == null) {
            // The lock object is AdReportUtils.class, the same one AdReportUtils.getInstance uses,
            // not this class.
            synchronized (AdReportUtils.class) {
                if (ourInstance == null) {
                    ourInstance = new FunctionReportUtils();
                }
            }
        }
        return ourInstance;
    }

    private FunctionReportUtils() {
    }

    /**
     * A null info is ignored and nothing is sent. Each field is passed to timber.log.Timber before the
     * request is made.
     */
    public void reportFunctionRequest(FunctionReportInfo functionReportInfo) {

        if (functionReportInfo != null) {
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 所属功能: " + functionReportInfo.getPageFunction());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 页面位置: " + functionReportInfo.getPageScene());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 页面样式: " + functionReportInfo.getPageStyle());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 用户是否会员: " + functionReportInfo.getUserVip());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 点击类型: " + functionReportInfo.getClickState());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐id: " + functionReportInfo.getProductId());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐名称: " + functionReportInfo.getProductName());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 套餐时长: " + functionReportInfo.getDuration());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付方式: " + functionReportInfo.getPayType());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付状态: " + functionReportInfo.getPayStatus());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 上报类型: " + functionReportInfo.getBehavior());
            timber.log.Timber.tag("function_req").d("FunctionReportUtils reportFunctionResponse 支付错误类型: " + functionReportInfo.getFailReason());
            // Always uses the application context, whatever screen the caller is on.
            reportFunctionInfo(CommonApplication.getContext(), functionReportInfo);

        }
    }


    /**
     * 功能上报的实际执行业务
     *
     * @param currentContext
     * @param functionReportInfo         上报数据的封装
     */
    public void reportFunctionInfo(Context currentContext, FunctionReportInfo functionReportInfo) {

        // The component and context are passed to timber.log.Timber before the null check, so a missing
        // component still shows up there before the report is dropped.
        AppComponent appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(currentContext);
        timber.log.Timber.tag("function_req").d("FunctionReportUtils  FunctionInfo appComponent  : " + appComponent + " context " + currentContext);
        if (appComponent == null) {
            // A null component drops the report without any UMeng count.
            return;
        }

        // The reply is parsed into a FunctionResponseInfo; the subscription is not kept, so the
        // call cannot be cancelled and the method returns before it completes.
        appComponent.repositoryManager()
                .obtainRetrofitService(BehaviorApi.class)
                .reportBehavior(BehaviorRequestBodyFactory.getInstance().getRequestBody(functionReportInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<FunctionResponseInfo>(RxErrorHandler.builder().with(currentContext).responseErrorListener(new ResponseErrorListener() {
                    // Runs when the call fails outright; only a VipPaySuccess report is counted,
                    // with errType "2".
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // Checking for null first keeps equals from being called on a missing
                        // behavior.
                        if (functionReportInfo.getBehavior() != null) {
                            if (functionReportInfo.getBehavior().equals(BehaviorType.BEHAVIORTPYE_VIPPAYSUCCESS)) {
                                Map<String, String> proMap = new HashMap<>();
                                proMap.put("errType", "2");
                                UMengAgent.onEventCount(CommonApplication.getContext(), "vip_pay_success_server_err", proMap);
                            }
                        }
                        timber.log.Timber.tag("FunctionReportUtils1").d("FunctionReportUtils handleResponseError getMessage: " + t.getMessage());
                    }
                }).build()) {

                    @Override
                    public void onNext(FunctionResponseInfo functionResponseInfo) {
                        // Only code 200 counts as success; any other code is logged the same way
                        // and, for VipPaySuccess, counted with errType "1", which keeps it
                        // separate from the "2" used in handleResponseError.
                        if (functionResponseInfo.getCode() == 200) {
                            timber.log.Timber.tag("FunctionReportUtils1").d("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                        } else {
                            timber.log.Timber.tag("FunctionReportUtils1").d("FunctionReportUtils functionResponseInfo.getCode: " + functionResponseInfo.getCode());
                            if (functionReportInfo.getBehavior() != null) {
                                if (functionReportInfo.getBehavior().equals(BehaviorType.BEHAVIORTPYE_VIPPAYSUCCESS)) {
                                    Map<String, String> proMap = new HashMap<>();
                                    proMap.put("errType", "1");
                                    UMengAgent.onEventCount(CommonApplication.getContext(), "vip_pay_success_server_err", proMap);
                                }
                            }
                        }

                    }

                });
    }
}
