/*
 * MVP model contract whose single method requests the VIP info list as an RxJava Observable built
 * from a PayCommentBean.
 */
package com.garmedex.frame.app.vippay;

import com.jess.arms.mvp.IModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

public interface VipInfoModel extends IModel {

    Observable<VipInfoList> requestVipInfo(PayCommentBean payCommentBean);

}
