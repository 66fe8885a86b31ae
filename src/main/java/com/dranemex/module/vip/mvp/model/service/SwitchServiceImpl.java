/*
 * Answers feature-switch queries from a switch list cached through PrefsUtil under
 * "switchKeyInfo", and is registered with ARouter under a route path so other modules can look it
 * up. Every query calls getSwitchInfo(), then walks the bean's data list for an entry with one
 * fixed code. The boolean queries return true as soon as a matching entry has status "1", and
 * false when the bean, its list or such an entry is absent. Some switches are also gated by
 * isOpen_Home_Insert_Ad() or isOpen_Ad_Finish(), so turning one of those off turns its dependents
 * off too. The String queries parse the matching entry's attach JSON into GeneralatachBeanInfo and
 * return one field, with fallbacks that differ per method.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;

import timber.log.Timber;

/**
 * Callers pass this path to ARouter to obtain the implementation, so changing it breaks every
 * lookup that still uses the old path.
 */
@Route(path = "/vip/service/GeneralSwitchService",name = "通用开关服务")
public class SwitchServiceImpl implements SwitchProvider {

    private Context mContext;

    @Override
    public void init(Context context) {
        // The context is only stored here. Every lookup below reads its data through PrefsUtil, so
        // the switches answer the same whether or not init() has run.
        mContext=context;
    }

    @Override
    public GeneralSwitchBean getSwitchInfo() {
        // Fetched afresh on every call, so each answer reflects whatever is saved under this key
        // at that moment. Callers treat a null result as every switch being off, or as their own
        // default, which is why each one checks it before touching getData().
        return  PrefsUtil.getInstance().getObject("switchKeyInfo", GeneralSwitchBean.class);
    }

    /**
     * 美化等Vip会员页面开关
     * @return
     */
    @Override
    public boolean isOpenVip() {
        // Template for every boolean switch below. Both null checks must pass before the loop
        // runs, and "1".equals(...) is written that way round so a null code or status counts as
        // no match rather than throwing.
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Returns on the first entry with this code and status "1". If the code appears
                // twice with "0" and then "1", the later "1" still wins, so duplicate entries act
                // as an OR.
                if ("open-vip".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        // Reached for a missing bean, a missing or empty list, or no open-vip entry with status
        // "1".
        return false;
    }


    /**
     * 视频广告加载失败 切底栏视频页面开关
     * @return
     */
    @Override
    public boolean isOpen_Ad_Finish() {
        // Also gates isOpen_Finish_VideoAd(): while this returns false, that method returns false
        // too.
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-ad-finish".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 美化Vip会员页线上 底栏切换图标 开关
     * @return
     */
    @Override
    public boolean isOpen_ChangeIcon_Vip() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // The code must match the stored code exactly, including case, because equals()
                // does no normalisation; "open-changelicon-vip" would not match.
                if ("open-ChangelIcon-vip".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 底栏切换页面 全屏插屏开关
     * @return
     */
    @Override
    public boolean isOpen_ChangeTab_Switch() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("home_change_tab_cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    // Needs both this entry's status and the separate open-home-insert-ad switch.
                    // For example, status "1" with open-home-insert-ad at "0" gives false. Thanks
                    // to && the nested rescan of the list runs only for a matching entry that is
                    // already enabled.
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())&&isOpen_Home_Insert_Ad()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 等待广告倒计时结束弹出广告
     * @return
     */
    @Override
    public boolean isOpen_CountDown_Cpad() {
        //home-insert-ad开关开
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-countdown-cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    // Gated the same way as isOpen_ChangeTab_Switch(). With open-home-insert-ad
                    // off, this returns false whatever the status of open-countdown-cpad is.
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())&&isOpen_Home_Insert_Ad()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Plain switch on open-delete-jlad-window with no dependency on other switches. Like the rest,
     * it returns false rather than throwing when nothing is cached.
     */
    @Override
    public boolean isOpen_DeletePic_VideoPop() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-delete-jlad-window".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * swipe删除功能页，当二选一没有成功弹窗时，按钮点击监听开关
     * @return
     */
    @Override
    public boolean isOpen_Delete_Either_Or() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // A status of "0", a null status or any other value such as "2" all count as off.
                // Only the exact string "1" enables the switch.
                if ("open-delete-either-or".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 首页全屏插屏三级页开关
     * @return
     */
    @Override
    public boolean isOpen_DetailsPage() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Independent of the insert-ad master switch, so this can be on while
                // isOpen_Home_Insert_Ad() is off.
                if ("open-details-page".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 底栏视频页面 左上角倒计时广告开关
     * @return
     */
    @Override
    public boolean isOpen_Finish_VideoAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Here the dependency sits in the code test rather than the status test, so
                // isOpen_Ad_Finish() is evaluated for every entry whose code matches, before its
                // status is read. The result is the same as requiring both switches on:
                // open-finish-videoad "1" with open-ad-finish "0" returns false.
                if ("open-finish-videoad".equals(getSwitchInfo().getData().get(i).getCode())&&isOpen_Ad_Finish()) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }




    /**
     * 首页点击相关功能 相关广告开关
     * @return
     */
    @Override
    public boolean isOpen_Func_Item_SelfAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Reads the same entry that isShow_FuncItem_SelfAd_Pkg() takes its package name
                // from, so callers can test this before asking for the name.
                if ("open-func-item-selfAd".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 底栏功能3级页面，首页/底栏，home键 插屏开关
     * @return
     */
    @Override
    public boolean isOpen_FunctionBack_Switch() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // The code looked up is open-tab-cpad, which does not follow the method name.
                // Renaming the code on either side silently leaves this switch off.
                if ("open-tab-cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 首页tab内容点击，跳转第三级页面以后返回时，是否显示返回插屏
     * @return
     */
    @Override
    public boolean isOpen_FunctionHome_Cpad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Gated in the code test like isOpen_Finish_VideoAd(), but by open-home-insert-ad.
                // With that master switch off, no entry matches and the method returns false.
                if ("open-functionhome-cpad".equals(getSwitchInfo().getData().get(i).getCode())&&isOpen_Home_Insert_Ad()) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 首页页面，三级页删除视频广告开关
     * @return
     */
    @Override
    public boolean isOpen_Home_Delete_VideoUnlock() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Checks only home-delete-videoUnlock. An entry with the same code in a different
                // case is not matched.
                if ("home-delete-videoUnlock".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 将对应界面的插屏广告、插屏广告 设为一个插屏广告
     * @return
     */
    @Override
    public boolean isOpen_Home_Insert_Ad() {
        // Master switch: isOpen_ChangeTab_Switch, isOpen_CountDown_Cpad, isOpen_FunctionHome_Cpad
        // and isOpen_Home_Single_insert_Ad all return false while this is false. It must not call
        // any of them itself, or the lookups would recurse without end.
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-home-insert-ad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     *  将对应界面的广告 设为一个插屏广告的开关
     * @return
     */
    @Override
    public boolean isOpen_Home_Single_insert_Ad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-home-single-insert-ad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    // Same dual requirement as isOpen_ChangeTab_Switch(): the entry's own status
                    // must be "1" and open-home-insert-ad must be on.
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())&&isOpen_Home_Insert_Ad()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 首页进入弹窗开关
     * @return
     */
    @Override
    public String isOpen_Home_VipPop() {
        // Defaults to "1", so a missing bean, a missing list or no home-vip-pop-up entry yields
        // "1", not "0".
        String code="1";
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            // The loop never breaks, so when several entries share the code the last one decides.
            // For example, an enabled entry with popCode "2" followed by a disabled one returns
            // "0".
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("home-vip-pop-up".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String openHomeVipPop = getSwitchInfo().getData().get(i).getAttach();
                        if(openHomeVipPop!=null){
                            // The attach string is parsed as JSON. A null parse result or an
                            // object without popCode falls back to "1", the same as an enabled
                            // entry with no attach at all.
                            GeneralatachBeanInfo attach = JsonUtils.fromJson(openHomeVipPop, GeneralatachBeanInfo.class);
                            if(attach!=null&&attach.getPopCode()!=null){
                                code = attach.getPopCode();
                                Timber.tag("hbq12").d("=home-vip-pop-up ===getPopCode==" +attach.getPopCode());
                            }else {
                                code="1";
                            }
                        }else {
                            code="1";
                        }
                    }else {
                        // "0" comes only from a matching entry whose status is not "1", including
                        // a null status.
                        code="0";
                    }
                }
            }
        }
        return code;
    }

    /**
     * 进入底栏功能项，第二次展示全屏广告的条件开关
     * @return
     */
    @Override
    public boolean isOpen_Kpad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Independent switch. A missing entry and a disabled entry both give false, so
                // callers cannot tell them apart.
                if ("open-kpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Plain switch on open-next-either-or. It is separate from open-next-jlad-window, which
     * isOpen_Safebox_VideoPop() reads.
     */
    @Override
    public boolean isOpen_Next_Either_Or() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-next-either-or".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 在线客服开关
     * @return
     */
    @Override
    public boolean isOpen_Online_Customers() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // The code carries an underscore and a "-switch" suffix, unlike most codes here,
                // and it must be matched exactly as written.
                if ("open-noVip_onlineservice-switch".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 优惠卡券开关
     * @return
     */
    @Override
    public boolean isOpen_PayFail_Preferentiallock() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Looks up payfail-show-coupon. The method name does not contain this code, so
                // search by the code string when tracing where it is set.
                if ("payfail-show-coupon".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 图片修复结果页解锁页面开关
     * @return
     */
    @Override
    public boolean isOpen_PicRestore_Result_VideoUnLock() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Only status "1" on photorecovery-result-videounlock enables this. No other
                // switch affects the result.
                if ("photorecovery-result-videounlock".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 恢复媒体出现广告时，弹出激励全屏的开关
     * @return
     */
    @Override
    public boolean isOpen_Pic_VideoPop() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Reads open-resume-jlad-window, the resume-media counterpart of the jlad-window
                // codes used by isOpen_DeletePic_VideoPop() and isOpen_Safebox_VideoPop().
                if ("open-resume-jlad-window".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 恢复图片时候，二选一开关
     * @return
     */
    @Override
    public boolean isOpen_Resume_Either_Or() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Independent of isOpen_Delete_Either_Or() and isOpen_Next_Either_Or(). Each
                // either-or switch has its own code and can be set on its own.
                if ("open-resume-either-or".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 创建加密箱服务，加密箱的美化VIP会员界面开关
     * @return
     */
    @Override
    public boolean isOpen_SafeBox_Vip() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // The code uses "Privacybox", not "SafeBox" as in the method name, and the case
                // must match exactly.
                if ("open-Privacybox-vip".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 加密箱出现广告时，弹出激励全屏
     * @return
     */
    @Override
    public boolean isOpen_Safebox_VideoPop() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Reads open-next-jlad-window. The code does not mention the safe box, so keep it
                // in step with whatever stores the switch list.
                if ("open-next-jlad-window".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 加密箱页面，设置密码解锁页面开关
     * @return
     */
    @Override
    public boolean isOpen_SetPassword_Unlock_VideoAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Only the exact status "1" on setpassword-unlock-videoad enables this. An empty
                // string or a null status counts as off.
                if ("setpassword-unlock-videoad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 创建加密箱服务，设置密码的美化VIP会员界面开关
     * @return
     */
    public boolean isOpen_SetPassword_Vip() {
        // Declared without @Override, unlike most methods here. It still follows the same lookup
        // rules on open-SetPassword-vip.
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-SetPassword-vip".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isOpen_TAB_CLEAN() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-tab-clean".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }



    /**
     * 首页tab切换广告(自有应用广告)的开关
     * @return
     */
    @Override
    public boolean isOpen_Tab_Item_SelfAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Shares its entry with isShow_Tab_SelfAd_Pkg(), so turning this switch off also
                // makes that method return an empty package name.
                if ("open-tab-item-selfAd".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Uses the same open-vippay-showad entry as open_VipPay_showAdOrCoupon(). This method only
     * reports whether the entry is enabled, while that one also reads its attach.
     */
    public boolean isOpen_VipPay_showAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-vippay-showad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Plain switch on open-vip-cpad. It is not gated by the insert-ad master switch.
     */
    @Override
    public boolean isOpen_Vip_Cpad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-vip-cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 首页tab自有应用广告的包名
     * @return
     */
    @Override
    public String isShow_Tab_SelfAd_Pkg() {
        // An empty string means no package. It is returned when nothing is cached, when there is
        // no enabled open-tab-item-selfAd entry, or when its attach lacks selfAdPkgName.
        String code="";
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // Unlike isOpen_Home_VipPop(), a disabled entry does not reset the result. With
                // duplicate entries, the last enabled one carrying a package name wins.
                if ("open-tab-item-selfAd".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String openHomeVipPop = getSwitchInfo().getData().get(i).getAttach();
                        if(openHomeVipPop!=null){
                            // A null parse result or a missing selfAdPkgName leaves the code
                            // unchanged, so an earlier enabled duplicate's package name can
                            // survive.
                            GeneralatachBeanInfo attach = JsonUtils.fromJson(openHomeVipPop, GeneralatachBeanInfo.class);
                            if(attach!=null&&attach.getSelfAdPkgName()!=null){
                                code = attach.getSelfAdPkgName();
                                Timber.tag("hbq12").d("=open-func-item-selfAd===getSelfAdPkgName==" +attach.getSelfAdPkgName());
                            }
                        }
                    }
                }
            }
        }
        return code;
    }


    /**
     * Returns false for a missing cache as well as for a disabled entry, so the photo-recovery
     * entry stays hidden until the switch list has been stored.
     */
    @Override
    public boolean isShow_PhotoRecovery_Switch() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("show-photoRecovery".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 首页点击相关功能 显示哪个广告
     * @return
     */
    @Override
    public String isShow_FuncItem_SelfAd_Pkg() {
        // Same rules as isShow_Tab_SelfAd_Pkg(), but on the open-func-item-selfAd entry. Check
        // isOpen_Func_Item_SelfAd() first, or treat "" as meaning no ad.
        String code="";
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-func-item-selfAd".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String openHomeVipPop = getSwitchInfo().getData().get(i).getAttach();
                        if(openHomeVipPop!=null){
                            // Only a non-null selfAdPkgName replaces the empty default. An attach
                            // such as {} leaves "" in place.
                            GeneralatachBeanInfo attach = JsonUtils.fromJson(openHomeVipPop, GeneralatachBeanInfo.class);
                            if(attach!=null&&attach.getSelfAdPkgName()!=null){
                                code = attach.getSelfAdPkgName();
                                Timber.tag("hbq12").d("=open-func-item-selfAd===getSelfAdPkgName==" +attach.getSelfAdPkgName());
                            }
                        }
                    }
                }
            }
        }
        return code;
    }

    /**
     * Three outcomes from the open-vippay-showad entry: "0" when the switch is absent or off, the
     * attach's retentioMethod when it is present, and "1" when the entry is enabled but the attach
     * or that field is missing. The default here is "0", while isOpen_Home_VipPop() defaults to
     * "1", so an empty cache means opposite things for the two.
     */
    @Override
    public String open_VipPay_showAdOrCoupon (){
        String code="0";
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                // The loop does not break, so the last matching entry decides. An enabled entry
                // followed by a disabled duplicate yields "0".
                if ("open-vippay-showad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String openHomeVipPop = getSwitchInfo().getData().get(i).getAttach();
                        if(openHomeVipPop!=null){
                            GeneralatachBeanInfo attach = JsonUtils.fromJson(openHomeVipPop, GeneralatachBeanInfo.class);
                            // Whatever retentioMethod holds is returned as it stands, so callers
                            // must handle values other than "0" and "1".
                            if(attach!=null&&attach.getRetentioMethod()!=null){
                                code = attach.getRetentioMethod();
                                Timber.tag("hbq12").d("=open-vippay-showad ===getRetentioMethod==" +attach.getRetentioMethod());
                            }else {
                                code="1";
                            }
                        }else {
                            code="1";
                        }
                    }else {
                        code="0";
                    }
                }
            }
        }
        return code;
    }
}
