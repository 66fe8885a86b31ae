/*
 * Presenter for the home screen that runs three network calls through a VipPayModel and reports
 * the results to a VipInfoView: the switch configuration, the activation report and the VIP
 * information. Each call follows the same chain. The request runs on the io scheduler and failures
 * are retried after a delay. The loading indicator is shown on the main thread when the chain is
 * subscribed, results arrive on the main thread, and the stream is bound to the view's lifecycle.
 * A reply counts as a success only when its code string equals "200", and the loading indicator is
 * hidden both after each delivered reply and in the error listener.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.vippay.VipInfoView;
import com.garmedex.frame.app.vippay.VipPayModel;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public class FrameHomePresenter extends BasePresenter<VipPayModel, VipInfoView> {

    RxErrorHandler rxErrorHandler;
    com.jess.arms.integration.AppManager appManager;
    Application application;

    List<SwitchBean.SwitchBeanInfo> switchInfoList = new ArrayList<>();
    List<GeneralSwitchBean.GeneralSwitchBeanInfo> generalSwitchInfoList = new ArrayList<>();

    public FrameHomePresenter(VipPayModel vipPayModel, VipInfoView vipInfoView) {
        super(vipPayModel, vipInfoView);
    }

    public void getSwitchConfig(SwitchBean switchBean) {
        // RetryWithDelay(2, 3) resubscribes up to two more times, three seconds apart, so a
        // request that keeps failing is sent three times before the error listener runs. The
        // second subscribeOn, on the main thread, makes doOnSubscribe show the loading indicator
        // there, while the io subscribeOn nearer the source still carries the request.
        mModel.requestGeneralSwitch(
                switchBean
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> showLoadingForSwitch(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<GeneralSwitchBean>(RxErrorHandler
                        .builder().with(mRootView.getActivity()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // A failure changes no stored switch values, so whatever the preferences
                        // held before stays in place.
                        Timber.tag("hbq12").i("=getSwitch22 ===err==" + t.getMessage());
                        mRootView.hideLoading();
                    }
                }).build()) {
                    @Override
                    public void onNext(GeneralSwitchBean generalSwitchBean) {
                        // A null reply or a code other than "200" skips both the preference write
                        // and the view callback, but the loading indicator is still hidden.
                        if(generalSwitchBean != null && generalSwitchBean.getCode().equals("200")){
                            List<GeneralSwitchBean.GeneralSwitchBeanInfo> infos = generalSwitchBean.getData();
                            for (GeneralSwitchBean.GeneralSwitchBeanInfo info : infos) {
                                // Only the entry with this code is saved to preferences: status
                                // "1" stores true, and any other status, including null, stores
                                // false. If several entries share the code, the last one wins.
                                if (info.getCode().equals("open_gdt_adfilter_ad")) {
                                    PrefsUtil.getInstance().putBoolean("open_gdt_adfilter_ad", "1".equals(info.getStatus()));
                                }
                            }
                            // The view is called after the preference write, so it can already
                            // read the updated flag.
                            mRootView.showGeneralSwitch(generalSwitchBean);
                        }
                        mRootView.hideLoading();
                    }
                });
    }

    public void reportActivation(PayCommentBean payCommentBean) {
        // RetryWithDelay(1, 3) allows one retry after three seconds, which makes two attempts in
        // all.
        mModel.requestVipPayInfo(
                payCommentBean
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 3))
                .doOnSubscribe(disposable -> showLoadingForActivation(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler
                        .builder().with(mRootView.getActivity()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        mRootView.hideLoading();
                        Timber.tag("hbq12").i("=reportActivation ===err==" + t.getMessage());
                    }
                }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        // Only a "200" reply sets key_reportActivation to true; a failure or any
                        // other code leaves the flag unchanged.
                        if(vipInfoList.getCode().equals("200")) {
                            Timber.tag("hbq123").i("=reportActivation ===200==");
                            PrefsUtil.getInstance().putBoolean("key_reportActivation", true);
                        }
                        mRootView.hideLoading();
                    }
                });

    }

    /**
     * RetryWithDelay(3, 2) allows up to three retries two seconds apart, which makes four attempts
     * in all.
     */
    public void getVipMessage(PayCommentBean payCommentBean) {
        mModel.requestVipInfo(
                payCommentBean
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> showLoadingForVipMessage(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler
                        .builder().with(mRootView.getActivity()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Timber.tag("hbq").i("=getVipMessage==err==");
                        mRootView.hideLoading();
                    }
                }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        Timber.tag("hbq").i("=getVipMessage==success==");
                        if (vipInfoList.getCode().equals("200")) {
                            // Only the data part of the reply is passed to the view, not the
                            // wrapper with its code.
                            mRootView.showVipInfo(vipInfoList.getData());
                        }
                        mRootView.hideLoading();
                    }
                });

    }

    /**
     * Run on the main thread by the doOnSubscribe step of getSwitchConfig; each of these three
     * helpers serves one request chain.
     */
    private void showLoadingForSwitch(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showLoadingForActivation(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void showLoadingForVipMessage(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }
}
