/*
 * Declares the model side of the preferential easypay screen: two data lookups, each taking the
 * same PayCommentBean request and answering with an RxJava Observable of its result list.
 */
package com.dranemex.module.vip.contract.easypay;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

public interface EasypayPreferentialModelContract extends com.jess.arms.mvp.IModel {
    Observable<VipInfoList> getVipDataList(PayCommentBean payCommentBean);
    Observable<PayList> getPayInfoList(PayCommentBean payCommentBean);
}
