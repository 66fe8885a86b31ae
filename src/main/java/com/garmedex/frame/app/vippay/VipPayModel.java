/*
 * MVP model contract for the VIP pay screen; each method returns an RxJava Observable for one
 * request.
 */
package com.garmedex.frame.app.vippay;

import com.jess.arms.mvp.IModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

import io.reactivex.Observable;

/**
 * 描述：会员支付界面的M层接口
 **/
public interface VipPayModel extends IModel {

    Observable<VipInfoList> requestVipInfo(PayCommentBean payCommentBean);

    /**
     * Takes a SwitchBean of switch parameters, such as one from
     * SwitchConfigProvider.createSwitchBean, and emits a GeneralSwitchBean.
     */
    Observable<GeneralSwitchBean> requestGeneralSwitch(SwitchBean vipbate);

    /**
     * Takes and emits the same types as requestVipInfo.
     */
    Observable<VipInfoList> requestVipPayInfo(PayCommentBean payCommentBean);

}
