/*
 * Builds the default switch parameters as a SwitchBean whose entries depend on the package type.
 * createSwitchBean creates the bean, passes it to HttpCommonDataUtil.getHttpCommentBean, then
 * builds a list of SwitchBeanInfo entries, each a display label, a key and a string value of "1"
 * or "0", and attaches that list with setSwitchInfos before returning the bean. The order of
 * entries in the list is the order they are added below, common entries first.
 */
package com.garmedex.frame.app.config;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：提供切换开关默认带的参数信息
 **/
public class SwitchConfigProvider {

    /**
     * Every package type gets the 15 common entries; AppUtils.PACKAGE_FOR_PIC and
     * PACKAGE_FOR_PICMONKEY also get 20 photo recovery, vault and paywall entries, 35 in total,
     * while every other type ends with just the 15.
     */
    public static SwitchBean createSwitchBean(int packageType) {
        SwitchBean switchBean = new SwitchBean();
        List<SwitchBean.SwitchBeanInfo> list = new ArrayList<>();

        // This runs on the bean before any switch entries exist; the list is only attached at the
        // end by setSwitchInfos.
        HttpCommonDataUtil.getHttpCommentBean(switchBean);

        // Of the common entries, the membership, splash ad, finish-page ad and finish-page video
        // ad switches default to "1"; the home, tab, countdown, pay dialog and self-ad placements
        // all default to "0".
        list.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "1"));
        list.add(new SwitchBean.SwitchBeanInfo("开启开屏广告", "open-kpad", "1"));
        list.add(new SwitchBean.SwitchBeanInfo("开启完成页广告", "open-ad-finish", "1"));
        list.add(new SwitchBean.SwitchBeanInfo("开启完成页返回视频广告", "open-finish-videoad", "1"));
        list.add(new SwitchBean.SwitchBeanInfo("开启首页广告", "open-home-insert-ad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("开启首页广告插屏独立开关", "open-home-single-insert-ad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("关闭信息流广告过滤机制", "open_gdt_adfilter_ad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("首页切换tab插屏广告开关", "home_change_tab_cpad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("功能页返回首页展示广告", "open-tab-cpad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("首页停留倒计时展示广告开关", "open-countdown-cpad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("首页进入功能页展示插屏开关", "open-functionhome-cpad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("会员展示开屏广告开关", "open-vip-cpad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("支付弹窗展示视频广告开关", "open-vippay-showad", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("开启自有广告贴片功能位置", "open-func-item-selfAd", "0"));
        list.add(new SwitchBean.SwitchBeanInfo("开启自有广告TAB功能位置", "open-tab-item-selfAd", "0"));
        // Keys keep their exact spelling and case as written, for example show-ChangelIcon and
        // open-noVip_onlineservice-switch.
        if (packageType == AppUtils.PACKAGE_FOR_PIC || packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
            list.add(new SwitchBean.SwitchBeanInfo("照片恢复功能显示为照片搜索", "show-photoRecovery", "0"));
            // In this group, the icon change, privacy box VIP, set password VIP, icon change VIP,
            // photo details, home pay pop-up and coupon-on-payment-failure switches default to
            // "1"; the rest default to "0".
            list.add(new SwitchBean.SwitchBeanInfo("首页展示应用换图标功能", "show-ChangelIcon", "1"));
            list.add(new SwitchBean.SwitchBeanInfo("开启隐私空间VIP功能", "open-Privacybox-vip", "1"));
            list.add(new SwitchBean.SwitchBeanInfo("开启设置密码VIP功能", "open-SetPassword-vip", "1"));
            list.add(new SwitchBean.SwitchBeanInfo("开启应用换图标VIP功能", "open-ChangelIcon-vip", "1"));
            list.add(new SwitchBean.SwitchBeanInfo("修改保险箱功能标题和描述", "DepositBox-name", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("非会员未开通能进入照片详情", "open-details-page", "1"));
            list.add(new SwitchBean.SwitchBeanInfo("照片恢复-点恢复/加密展示二选一弹窗", "open-resume-either-or", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("照片恢复-关闭开通弹窗-展示挽留弹窗", "open-resume-jlad-window", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("保险箱-点加密展示二选一弹窗", "open-next-either-or", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("保险箱-关闭开通弹窗-展示挽留弹窗", "open-next-jlad-window", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("彻底删除-点删除展示二选一弹窗", "open-delete-either-or", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("彻底删除-关闭开通弹窗-展示挽留弹窗", "open-delete-jlad-window", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("首页TAB页开启清理功能", "open-tab-clean", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("首页点击彻底删除-视频解锁", "home-delete-videoUnlock", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("首页展示付费弹窗", "home-vip-pop-up", "1"));
            list.add(new SwitchBean.SwitchBeanInfo("设密码按钮展示视频广告", "setpassword-unlock-videoad", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("照片恢复查看结果-视频解锁", "photorecovery-result-videounlock", "0"));
            list.add(new SwitchBean.SwitchBeanInfo("取消支付/支付失败展示优惠券弹窗", "payfail-show-coupon", "1"));
            list.add(new SwitchBean.SwitchBeanInfo("在线客户开关", "open-noVip_onlineservice-switch", "0"));
        } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN || packageType == AppUtils.PACKAGE_FOR_MYMV || packageType == AppUtils.PACKAGE_FOR_STAR) {

        } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
        }
        // The bean holds a new list on each call, so callers do not share entries between beans.
        switchBean.setSwitchInfos(list);
        return switchBean;
    }

}
