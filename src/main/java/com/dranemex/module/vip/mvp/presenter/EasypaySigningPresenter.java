/*
 * Drives the continuous-monthly payment screen: it requests the VIP product list, the member info
 * and the buy call through the model, and pushes each result to the view. Every request runs on an
 * IO thread, calls showLoading as it starts, delivers on the main thread and is disposed with the
 * view's lifecycle. The product list accumulates in mDatas, which the view receives by reference.
 * Only the buy failure shows a toast; the other two failures just hide loading, and the list
 * failure also logs.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.dranemex.module.vip.contract.easypay.EasypaySigningModelContract;
import com.dranemex.module.vip.contract.easypay.EasypaySigningViewContract;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/**
 * <pre>
 *     desc   : 连续包月支付
 * </pre>
 */
public class EasypaySigningPresenter extends BasePresenter<EasypaySigningModelContract, EasypaySigningViewContract> {
    /**
     * Shared across calls. Each successful requestVipInfo appends, so two loads of three products
     * leave six entries, and the view holds this same list.
     */
    List<VipTypeList.VipTypeListBean> mDatas = new ArrayList<>();

    public EasypaySigningPresenter(EasypaySigningModelContract model, EasypaySigningViewContract rootView) {
        super(model, rootView);
    }


    /**
     * 支付请求
     */
    public void requestPayData(PayCommentBean commentBean,String uMengSuccessStr) {
        // No retries for the buy call, so a failed payment is not resent. The later subscribeOn
        // keeps showLoading on the main thread while the request itself stays on IO.
        mModel.getPayInfoList(commentBean).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 0))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayList>(RxErrorHandler.builder().with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();

                                Timber.tag(Logger.hbq).d("EasypayVipPresenter  handleResponseError   : " + t.getMessage());
                                ToastUtils.showShort("支付失败");

                            }
                        }).build()) {
                    @Override
                    public void onNext(PayList payListResult) {
                        mRootView.hideLoading();
                        Timber.tag(Logger.hbq).d("EasypayVipPresenter  onNext   : ");
                        // "200".equals tolerates a null code. Any other code, or null data, just
                        // clears loading with no message; for example, "401" shows nothing.
                        if ("200".equals(payListResult.getCode()) && payListResult.getData() != null) {
                            mRootView.showPayItem(payListResult.getData(),uMengSuccessStr);
                        }
                    }
                });


    }


    /**
     * vip 信息请求
     */
    public void requestVipData(PayCommentBean payCommentBean) {
        // One retry after a one-second delay, fewer than the two retries the coupon-payment
        // presenter uses for the same request.
        mModel.getVipDataList(payCommentBean).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder().with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            // Clears loading only, so the user sees no message when member info
                            // fails.
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList vipResult) {
                        if (vipResult.getData() != null && vipResult.getCode().equals("200")) {
                            mRootView.showVipInfo(vipResult.getData());
                        }
                        // Loading is hidden after showVipInfo here, the opposite order from the
                        // buy callback, so the view updates while the spinner is still up.
                        mRootView.hideLoading();
                    }
                });


    }

    /**
     * vip 列表请求
     */
    public void requestVipInfo(PayCommentBean payCommentBean) {
        Timber.tag(Logger.hbq).d("requestVipInfo   : ");
        // One retry after one second. Loading shows only once, because retryWhen sits above
        // doOnSubscribe and a retry resubscribes only upstream.
        mModel.getVipInfoList(payCommentBean).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipTypeList>(RxErrorHandler.builder().with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();
                                Timber.tag(Logger.hbq).d("requestVipInfo  handleResponseError   : " + t.toString());
                            }
                        }).build()) {
                    @Override
                    public void onNext(VipTypeList vipResult) {
                        // A null list skips both the append and showVipTypes. An empty list still
                        // calls showVipTypes with whatever mDatas already holds.
                        if (vipResult.getData() != null) {
                            mDatas.addAll(vipResult.getData());
                            Timber.tag(Logger.hbq).d("EasypayVipPresenter  onNext===   : " + mDatas.size());
                            // The view receives mDatas itself, not a copy, so later appends change
                            // what the view holds.
                            mRootView.showVipTypes(mDatas);
                        }
                        mRootView.hideLoading();

                    }
                });


    }


}
