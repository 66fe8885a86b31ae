/*
 * MVP view contract for a fragment screen that shows VIP info and returns the Fragment it is bound
 * to.
 */
package com.garmedex.frame.app.vippay;

import androidx.fragment.app.Fragment;

import com.jess.arms.mvp.IView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

public interface VipFragmentView extends IView {

    void showVipInfo(VipInfoList.VipInfoListBean vipInfoList);

    //获取当前界面绑定的Fragment
    Fragment getFragment();

}
