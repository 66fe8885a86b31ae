/*
 * MVP view contract for an Activity-backed screen that receives the VIP info list and the general
 * switch settings, and returns its host Activity.
 */
package com.garmedex.frame.app.vippay;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

public interface VipInfoView extends IView {

    void showVipInfo(VipInfoList.VipInfoListBean vipInfoList);

    void showGeneralSwitch(GeneralSwitchBean generalSwitchBean);

    //获取当前界面绑定的Activity
    Activity getActivity();

}
