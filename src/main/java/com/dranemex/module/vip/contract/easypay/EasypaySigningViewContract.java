/*
 * Declares what the signing view must offer: the same VIP info and pay item display as the
 * preferential view, plus showVipTypes for a whole list of VIP type entries, and a Context through
 * getActivity for code that needs one.
 */
package com.dranemex.module.vip.contract.easypay;

import android.content.Context;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import java.util.List;

public interface EasypaySigningViewContract extends com.jess.arms.mvp.IView {

    /**
     * 显示vip信息
     * @param vipInfoListBean
     */
    void showVipInfo(VipInfoList.VipInfoListBean vipInfoListBean);

    /**
     * 显示支付信息
     * @param payItem
     */
    void showPayItem(PayList.PayListBean payItem, String vipType);



    /**
     * 显示vip类型
     * @param vipInfoListBeans
     */
    void showVipTypes(List<VipTypeList.VipTypeListBean> vipInfoListBeans);

    Context getActivity();
}
