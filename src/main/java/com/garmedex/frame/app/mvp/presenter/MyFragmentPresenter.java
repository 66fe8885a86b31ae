/*
 * Presenter for the fragment screen that fetches VIP information through a VipInfoModel and passes
 * it to a VipFragmentView. Its chain matches the home presenter's getVipMessage: the request runs
 * on the io scheduler with up to three retries two seconds apart, the loading indicator is shown
 * on the main thread when the chain is subscribed, results arrive on the main thread, and the
 * subscription is bound to the view's lifecycle.
 */
package com.garmedex.frame.app.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.jess.arms.mvp.BasePresenter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.vippay.VipFragmentView;
import com.garmedex.frame.app.vippay.VipInfoModel;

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

public class MyFragmentPresenter extends BasePresenter<VipInfoModel, VipFragmentView> {

    RxErrorHandler rxErrorHandler;
    com.jess.arms.integration.AppManager appManager;
    Application application;

    List<SwitchBean.SwitchBeanInfo> switchInfoList = new ArrayList<>();
    List<GeneralSwitchBean.GeneralSwitchBeanInfo> generalSwitchInfoList = new ArrayList<>();

    public MyFragmentPresenter(VipInfoModel vipInfoModel, VipFragmentView vipFragmentView) {
        super(vipInfoModel, vipFragmentView);
    }

    /**
     * The error handler is built from the fragment's context, and Fragment.getContext() returns
     * null while the fragment is detached, so call this only while the fragment is attached.
     */
    public void getVipMessage(PayCommentBean payCommentBean) {
        mModel.requestVipInfo(
                payCommentBean
        ).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VipInfoList>(RxErrorHandler
                        .builder().with(mRootView.getFragment().getContext()).responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Timber.tag("hbq").i("=myfragment==getVipMessage==err==");
                        mRootView.hideLoading();
                    }
                }).build()) {
                    @Override
                    public void onNext(VipInfoList vipInfoList) {
                        Timber.tag("hbq").i("=myfragment=getVipMessage==success==");
                        // Data is passed on only for a "200" code, and the loading indicator is
                        // hidden in either case.
                        if(vipInfoList.getCode().equals("200")) {
                            mRootView.showVipInfo(vipInfoList.getData());
                        }
                        mRootView.hideLoading();
                    }
                });
    }

    /**
     * Run on the main thread by the doOnSubscribe step of getVipMessage.
     */
    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }
}
