/*
 * Declares the VIP second-message screen's model with the same three lookups as the signing model:
 * VIP data, pay info, and getVipInfoList returning VIP types, each built from a PayCommentBean and
 * returned as an Observable.
 */
package com.dranemex.module.vip.contract.easypay;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

public interface EasypayVipSecondModelContract extends com.jess.arms.mvp.IModel {
    Observable<VipInfoList> getVipDataList(PayCommentBean payCommentBean);
    Observable<PayList> getPayInfoList(PayCommentBean payCommentBean);
    Observable<VipTypeList> getVipInfoList(PayCommentBean payCommentBean);
}
