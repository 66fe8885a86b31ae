/*
 * Answers VIP status questions for other modules through an ARouter-registered VipProvider. It
 * reads the cached member record from preferences on every call instead of holding it. getVipInfo
 * rebuilds a VipInfo from the stored record, and isVip and isOverdueVip test that record's payType
 * against "1" and "2".
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.armscomponent.commonservice.vipmodel.VipInfo;

/**
 *
 * <pre>
 *     desc   : VIp信息服务
 * </pre>
 */
@Route(path = "/vip/service/VipInfoService", name = "会员信息服务")
public class VipInfoServiceImpl implements VipProvider {
    private Context mContext;

    @Override
    public void init(Context context) {
        this.mContext = context;
    }

    @Override
    public boolean isVip() {
        // Each call reparses the stored record up to three times. With no record or a null
        // payType, both checks return false, and a payType other than "1" or "2" counts as neither
        // VIP nor overdue.
        if (getVipInfo() != null && getVipInfo().getPayType() != null) {
            return getVipInfo().getPayType().equals("1");
        }
        return false;
    }

    @Override
    public boolean isOverdueVip() {
        if (getVipInfo() != null && getVipInfo().getPayType() != null) {
            return getVipInfo().getPayType().equals("2");
        }
        return false;
    }

    @Override
    public VipInfo getVipInfo() {
        VipInfo vipInfoObject = null;
        // Null when nothing is stored under "vipKeyInfo", and the method then returns null as
        // well.
        VipInfoList.VipInfoListBean vipInfo = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
        if (vipInfo != null) {
            vipInfoObject = new VipInfo();
            vipInfoObject.setUserId(vipInfo.getId());
            vipInfoObject.setPayType(vipInfo.getVip());
            vipInfoObject.setVipStartTime(vipInfo.getAvatar());
            vipInfoObject.setOrderNo(vipInfo.getVipTime());
            vipInfoObject.setVipEndTime(vipInfo.getVipTime());
        }
        return vipInfoObject;
    }
}
