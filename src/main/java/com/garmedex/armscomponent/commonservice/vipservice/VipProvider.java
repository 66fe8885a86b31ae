/*
 * ARouter service interface giving other modules the current VipInfo plus the isVip and
 * isOverdueVip boolean answers, whose logic lies with each implementation.
 */
package com.garmedex.armscomponent.commonservice.vipservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.vipmodel.VipInfo;

/**
 * 其他模块可以通过 ARouter 调用此接口
 */
public interface VipProvider extends IProvider {

    /*模块间传递数据的抛出对象*/
    VipInfo getVipInfo();

    boolean isVip();

    boolean isOverdueVip();

}
