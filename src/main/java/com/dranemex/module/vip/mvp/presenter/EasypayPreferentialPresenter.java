/*
 * Drives the coupon-payment screen: it sends the buy request and the member-info request through
 * the model and pushes results to the view. Both requests run on an IO thread, show loading as
 * they start, deliver on the main thread and are bound to the view's lifecycle. A failure goes to
 * a ResponseErrorListener that hides loading, logs and shows a toast. A reply counts as success
 * only with code "200" and non-null data.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.dranemex.module.vip.contract.easypay.EasypayPreferentialModelContract;
import com.dranemex.module.vip.contract.easypay.EasypayPreferentialViewContract;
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
 *     desc   : 优惠券支付
 * </pre>
 */
public class EasypayPreferentialPresenter extends BasePresenter<EasypayPreferentialModelContract, EasypayPreferentialViewContract> {
    List<VipTypeList.VipTypeListBean> mDatas = new ArrayList<>();

    public EasypayPreferentialPresenter(EasypayPreferentialModelContract model, EasypayPreferentialViewContract rootView) {
        super(model, rootView);
    }


    /**
     * The buy request uses RetryWithDelay(0, 0), so a failed payment call is not resent. The
     * second subscribeOn sits below doOnSubscribe, so showLoading runs on the main thread while
     * the first subscribeOn keeps the network call on IO. bindToLifecycle disposes the chain when
     * the view ends, so no callback reaches a destroyed screen.
     */
    public void requestPayData(PayCommentBean payCommentBean, String uMengSuccessStr) {
        mModel.getPayInfoList(payCommentBean).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(0, 0))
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
                        // Example: code "200" with data calls showPayItem. Code "500", a null code
                        // or null data only hides loading and shows nothing, so the user gets no
                        // message in those cases.
                        if (payListResult != null&&payListResult.getCode()!=null && "200".equals(payListResult.getCode()) && payListResult.getData() != null) {
                            mRootView.showPayItem(payListResult.getData(), uMengSuccessStr);
                        }
                    }
                });


    }


    /**
     * vip 信息请求
     */
    public void requestVipData(PayCommentBean payCommentBean) {
        Timber.tag(Logger.hbq).d("requestVipData   : ");
        // Member info retries up to twice, two seconds apart, before the error listener runs.
        // Loading stays visible across the retries, because retryWhen resubscribes only the part
        // of the chain above doOnSubscribe.
        mModel.getVipDataList(payCommentBean).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler.builder().with(mRootView.getActivity())
                        .responseErrorListener(new ResponseErrorListener() {
                            @Override
                            public void handleResponseError(Context context, Throwable t) {
                                mRootView.hideLoading();
                                Timber.tag(Logger.hbq).d("requestVipData  handleResponseError   : " + t.toString());
                                ToastUtils.showShort("支付失败");

                            }
                        }).build()) {
                    @Override
                    public void onNext(VipInfoList vipResult) {
                        mRootView.hideLoading();
                        if (vipResult != null) {
                            // Only code "200" with data updates the view; any other reply is
                            // dropped after loading is hidden.
                            if (vipResult.getData() != null && vipResult.getCode().equals("200")) {
                                mRootView.showVipInfo(vipResult.getData());
                            }
                        }
                    }
                });


    }


}
