/*
 * Declares the signing screen's model: the same VIP data and pay info lookups as the preferential
 * model, plus getVipInfoList, which answers with a VipTypeList rather than a VipInfoList, all
 * driven by a PayCommentBean.
 */
package com.dranemex.module.vip.contract.easypay;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

public interface EasypaySigningModelContract extends com.jess.arms.mvp.IModel {
    Observable<VipInfoList> getVipDataList(PayCommentBean payCommentBean);
    Observable<PayList> getPayInfoList(PayCommentBean payCommentBean);
    Observable<VipTypeList> getVipInfoList(PayCommentBean payCommentBean);
}
