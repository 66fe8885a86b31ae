/*
 * MVP view contract for the VIP pay screen: selects a tab by index and returns its Activity.
 */
package com.garmedex.frame.app.vippay;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * 描述：会员支付界面的V层接口
 **/
public interface VipPayView extends IView {
    void selectTab(int index);

    //获取当前界面绑定的Activity
    Activity getActivity();
}
