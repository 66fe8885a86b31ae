/*
 * Declares what the VIP second-message view must offer, matching the signing view method for
 * method: one VIP info entry, a pay item paired with its VIP type string, a list of VIP types, and
 * a Context from getActivity.
 */
package com.dranemex.module.vip.contract.easypay;

import android.content.Context;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import java.util.List;

public interface EasypayVipSecondViewContract extends com.jess.arms.mvp.IView {

    /**
     * 显示vip信息
     * @param vipService
     */
    void showVipInfo(VipInfoList.VipInfoListBean vipService);

    /**
     * 显示支付信息
     * @param payItem
     */
    void showPayItem(PayList.PayListBean payItem, String vipType);


    /**
     * 显示vip类型
     * @param vipTypeServices
     */
    void showVipTypes(List<VipTypeList.VipTypeListBean> vipTypeServices);

    Context getActivity();
}
