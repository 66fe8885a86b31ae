/*
 * Declares what the preferential easypay view must offer: display of one VIP info entry, display
 * of one pay item together with its VIP type string, and a Context through getActivity.
 */
package com.dranemex.module.vip.contract.easypay;

import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

public interface EasypayPreferentialViewContract extends com.jess.arms.mvp.IView {

    /**
     * 显示vip信息
     * @param vipInfoListBean
     */
    void showVipInfo(VipInfoList.VipInfoListBean vipInfoListBean);

    /**
     * 显示支付信息
     * @param payInfoList
     */
    void showPayItem(PayList.PayListBean payInfoList, String vipType);

    Context getActivity();
}
