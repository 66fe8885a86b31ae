package com.garmedex.frame.app.vippay;

import com.jess.arms.mvp.a_2;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import io.reactivex.Observable;

/**
 * Model that only loads vip info; the caller subscribes to the result.
 */
public interface VipInfoModel extends a_2 {

    Observable<VipInfoList> requestVipInfo(PayCommentBean payCommentBean);

}
