package com.garmedex.armscomponent.commonservice.switchservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;

/**
 * Read-only view of the general switch configuration for other modules. Most checks return
 * boolean. isShow_FuncItem_SelfAd_Pkg, isShow_Tab_SelfAd_Pkg, isOpen_Home_VipPop and
 * open_VipPay_showAdOrCoupon return String despite their is- and open- names, so callers must
 * compare the text rather than use it as a flag.
 */
public interface SwitchProvider extends IProvider {

    //返回当前所有的开关配置
    GeneralSwitchBean getSwitchInfo();

    //浮窗广告开关
    boolean isOpen_Kpad();

    //Cpad开关
    boolean isOpen_Vip_Cpad();

    //倒计时Cpad开关
    boolean isOpen_CountDown_Cpad();

    //功能页 返回键广告开关
    boolean isOpen_FunctionHome_Cpad();

    //vip开关
    boolean isOpenVip();

    //广告完成页开关
    boolean isOpen_Ad_Finish();

    //保险箱开关
    boolean isOpen_SafeBox_Vip();

    //功能页返回 配置开关
    boolean isOpen_FunctionBack_Switch();

    //分发页广告开关
    boolean isOpen_DetailsPage();

    //激励视频 完成广告
    boolean isOpen_Finish_VideoAd();

    //设置密码的VIP开关
    boolean isOpen_SetPassword_Vip();

    //激励视频 设置密码解锁广告
    boolean isOpen_SetPassword_Unlock_VideoAd();

    //插屏广告
    boolean isOpen_Home_Insert_Ad();

    //单插屏广告
    boolean isOpen_Home_Single_insert_Ad();

    //主页到功能页插屏广告
    boolean isOpen_Next_Either_Or();

    //功能页到主页插屏广告
    boolean isOpen_Resume_Either_Or();

    //功能icon广告开关
    boolean isOpen_Func_Item_SelfAd();

    //自定义广告标志位 如为true 显示自定义广告
    String isShow_FuncItem_SelfAd_Pkg();

    //item tab  广告开关
    boolean isOpen_Tab_Item_SelfAd();

    //item tab  自定义广告标志位 如为true 显示自定义广告
    String isShow_Tab_SelfAd_Pkg();

    //首页vip弹窗配置
    String isOpen_Home_VipPop();


    //切换简约风格开关
    boolean isOpen_ChangeTab_Switch();

    //更换ICON Vip弹窗
    boolean isOpen_ChangeIcon_Vip();


    //删除图片 弹窗
    boolean isOpen_DeletePic_VideoPop();

    //删除视频 弹窗
    boolean isOpen_Delete_Either_Or();

    //清理瘦身弹窗
    boolean isOpen_Pic_VideoPop();

    //相册保险箱弹窗
    boolean isOpen_Safebox_VideoPop();


    //支付失败 优惠开关
    boolean isOpen_PayFail_Preferentiallock();

    //vip广告或者coupon
    String open_VipPay_showAdOrCoupon();


    //恢复成功 解锁视频广告
    boolean isOpen_PicRestore_Result_VideoUnLock();

    //主页删除视频解锁开关
    boolean isOpen_Home_Delete_VideoUnlock();

    //退出页面是 是否显示在线客服
    boolean isOpen_Online_Customers();

    //照片恢复开关
    boolean isShow_PhotoRecovery_Switch();

}
