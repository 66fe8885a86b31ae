/*
 * Loads payment options, the user's VIP status and the list of VIP types through the model, and
 * hands each result to the view. Every request follows the same chain: the model's Observable runs
 * on an IO thread, is retried per RetryWithDelay, delivers on the main thread, is bound to the
 * view's lifecycle, and sends errors to a ResponseErrorListener built around the view's activity.
 * Payment and status results reach the view only when their code is "200". The type list is
 * instead cached under "all_vipTypeList" on success and read back from that cache when a response
 * has no data or the request fails.
 */
package com.dranemex.module.vip.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.vip.contract.easypay.EasypayVipSecondModelContract;
import com.dranemex.module.vip.contract.easypay.EasypayVipSecondViewContract;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class EasypayVipSecondPresenter  extends BasePresenter<EasypayVipSecondModelContract, EasypayVipSecondViewContract> {


    //VipType
    List<VipTypeList.VipTypeListBean> mDatas = new ArrayList<>();


    public EasypayVipSecondPresenter(EasypayVipSecondModelContract easypaySigningModelContract, EasypayVipSecondViewContract easypayVipSecondViewContract) {
        super(easypaySigningModelContract, easypayVipSecondViewContract);
    }


    /**
     * Fetches the payment options for payCommentBean and passes the data to showPayItem; payFrom
     * is not read here, only passed through unchanged to showPayItem.
     */
    public void requestPayData(PayCommentBean payCommentBean, String payFrom) {
        Observable<PayList> payListObservable =  mModel.getPayInfoList(payCommentBean);
        // The first subscribeOn fixes the IO thread for the model call, while the second one only
        // decides where doOnSubscribe runs, so showLoading is called on the main thread.
        // RetryWithDelay(0, 0) allows no retries, so a failed call goes straight to the error
        // listener.
        payListObservable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayList>
                        (RxErrorHandler
                                .builder()
                                .with(mRootView.getActivity())
                                .responseErrorListener(new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        // Hides the loading view started in doOnSubscribe before
                                        // reporting the failure with a short toast.
                                        mRootView.hideLoading();
                                        Timber.tag("hbqvip").d("EasypayVipPresenter  handleResponseError   : " + t.getMessage());
                                        ToastUtils.showShort("支付失败");
                                    }
                                })
                                .build()) {
                    @Override
                    public void onNext(PayList pairList) {
                        // Loading is hidden before any check, so a null, code-less or non-200
                        // response still dismisses it but shows nothing else.
                        mRootView.hideLoading();
                        Timber.tag("hbqvip").d("EasypayVipPresenter  onNext   : ");
                        if (pairList == null || pairList.getCode() == null) {
                            return;
                        }
                        Timber.tag("hbqvip").d("pairList.getCode() : " + pairList.getCode());
                        // The code is compared as a string; any other value, or a "200" with null
                        // data, leaves the view unchanged and gives no feedback.
                        if ("200".equals(pairList.getCode())) {
                            if (pairList.getData() != null) {
                                Timber.tag("hbqvip").d("gotoPay   : ");
                                mRootView.showPayItem(pairList.getData(),payFrom);
                            }
                        }

                    }
                });
    }

    /**
     * Fetches the user's VIP status and passes its data to showVipInfo only when the data is
     * present and the code is "200". No loading view is shown at subscribe time, yet the error
     * path still calls hideLoading.
     */
    public void requestVipData(PayCommentBean payCommentBean) {
        Timber.tag(Logger.hbq).d("requestVipData   : ");
        Observable<VipInfoList> vipInfoListObservable =  mModel.getVipDataList(payCommentBean);
        // RetryWithDelay(2, 2) lets the call be retried up to two times, with a delay between
        // tries, before the error listener sees the failure.
        vipInfoListObservable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 2))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>
                        (RxErrorHandler
                                .builder()
                                .with(mRootView.getActivity())
                                .responseErrorListener(new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        mRootView.hideLoading();
                                        Timber.tag(Logger.hbq).d("requestVipData  handleResponseError   : " + t.toString());
                                        ToastUtils.showShort("支付失败");
                                    }
                                })
                                .build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        // Checks run outermost first, so a null response or null data ends here
                        // before the code is read.
                        if (vipInfoList != null) {
                            if (vipInfoList.getData() != null) {
                                if ("200".equals(vipInfoList.getCode())) {
                                    mRootView.showVipInfo(vipInfoList.getData());
                                }
                            }
                        }

                    }
                });
    }


    /**
     * Fetches the VIP type list, caches a successful result and shows it. When the response has no
     * data or the request fails, the copy saved by an earlier success is shown instead; if neither
     * the network nor the cache yields data, showVipTypes is not called.
     */
    public void requestVipInfo(PayCommentBean payCommentBean) {
        Timber.tag(Logger.hbq).d("requestVipInfo   : ");
        // Clearing up front drops the previous types before the request runs, so on total failure
        // the list stays empty.
        mDatas.clear();
        Observable<VipTypeList> vipTypeListObservable =  mModel.getVipInfoList(payCommentBean);
        // RetryWithDelay(1, 1) allows a single retry before the error path falls back to the
        // cache.
        vipTypeListObservable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1))
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipTypeList>
                        (RxErrorHandler
                                .builder()
                                .with(mRootView.getActivity())
                                .responseErrorListener(new ResponseErrorListener() {
                                    @Override
                                    public void handleResponseError(Context context, Throwable t) {
                                        mRootView.hideLoading();
                                        // Reads the list last saved by onNext under the same key;
                                        // without a saved list only the log line below runs.
                                        VipTypeList vipTypeList = PrefsUtil.getInstance().getObject("all_vipTypeList",VipTypeList.class);
                                        if (vipTypeList != null) {
                                            if (vipTypeList.getData() != null) {
                                                mDatas.clear();
                                                mDatas.addAll(vipTypeList.getData());
                                                mRootView.showVipTypes(mDatas);
                                                Timber.tag(Logger.hbq).d("EasypayVipPresenter  handleResponseError===   : " + mDatas.size());
                                            }
                                        }
                                        Timber.tag(Logger.hbq).d("requestVipInfo  handleResponseError   : " + t.toString());

                                    }
                                })
                                .build()) {
                    @Override
                    public void onNext(VipTypeList pairList) {
                        if (pairList != null && pairList.getData() != null) {
                            // Replaces rather than appends, so repeated successful calls do not
                            // duplicate entries in mDatas.
                            mDatas.clear();
                            mDatas.addAll(pairList.getData());
                            Timber.tag(Logger.hbq).d("EasypayVipPresenter  onNext===   : " + mDatas.size());
                            // The whole response is saved, in the same shape the fallback branches
                            // read back as VipTypeList.class.
                            PrefsUtil.getInstance().putObject("all_vipTypeList",pairList);
                            mRootView.showVipTypes(mDatas);
                        } else {
                            // Same cache fallback as the error path, used here when the server
                            // answers but sends no data.
                            VipTypeList vipTypeList = PrefsUtil.getInstance().getObject("all_vipTypeList",VipTypeList.class);
                            if (vipTypeList != null) {
                                if (vipTypeList.getData() != null) {
                                    mDatas.clear();
                                    mDatas.addAll(vipTypeList.getData());
                                    mRootView.showVipTypes(mDatas);
                                }
                            }
                        }
                    }
                });
    }

}
