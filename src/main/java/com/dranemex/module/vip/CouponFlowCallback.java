/*
 * Handles the result of the coupon-list request started by
 * VipDataManager.requestCouponAndNavigate. When a coupon comes back with an expiry time that
 * parses and lies in the future, it stores that time and the coupon price in PrefsUtil and asks
 * the same data manager for the membership types, handing the result to a VipTypeCallbackAdapter.
 * A request error, a null coupon, a missing expiry time or a parse failure all go to
 * showRewardOrFullVideo instead. The fields only carry the routing values through to those later
 * steps.
 */
package com.dranemex.module.vip;

import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;

import timber.log.Timber;

import java.util.Date;

class CouponFlowCallback implements VipSecuritiesCallback {
    final VipDataManager dataManager;
    final boolean isShowAds;
    final String pageFunction;
    final String toType;
    final String pageScene;
    final String fullCode;

    /**
     * toType receives the business path and fullCode receives the ad position, in the order
     * requestCouponAndNavigate passes them. Both are later used for the ad fallback and the coupon
     * page route.
     */
    CouponFlowCallback(VipDataManager dataManager, boolean isShowAds, String pageFunction, String toType, String pageScene, String fullCode) {
        this.dataManager = dataManager;
        this.isShowAds = isShowAds;
        this.pageFunction = pageFunction;
        this.toType = toType;
        this.pageScene = pageScene;
        this.fullCode = fullCode;
    }

    @Override
    public void onError() {
        // A failed coupon request skips the coupon page and goes straight to the ad fallback.
        dataManager.showRewardOrFullVideo(toType, fullCode, isShowAds);
    }

    @Override
    public void onSuccess(VipSecuritiesTypeList.VipSecuritiesTypeListBean vipSecuritiesTypeListBean) {
        Timber.tag("hbq6").i("success-mDatas222" + isShowAds);
        if (vipSecuritiesTypeListBean != null) {

            PayCommentBean mPayCommentBean = new PayCommentBean();
            // Fills the common request fields first, then attaches the coupon id. loadVipTypes
            // sends this same bean, so the membership types are requested with this coupon
            // attached.
            HttpCommonDataUtil.getHttpCommentBean(mPayCommentBean);
            mPayCommentBean.setUserCouponId(vipSecuritiesTypeListBean.getId() + "");
            mPayCommentBean.setUserCouponCanUse("1");

            long time = System.currentTimeMillis();
            String vipFailureTime = vipSecuritiesTypeListBean.getFailureTime();
            if (vipFailureTime != null) {
                try {
                    // Parses the expiry as local "yyyy-MM-dd HH:mm:ss" text into epoch
                    // milliseconds. Text in any other shape ends in the catch block below.
                    Long v = DateUtil.getStringToDate(vipFailureTime, "yyyy-MM-dd HH:mm:ss");
                    Date d2 = new Date(System.currentTimeMillis());
                    long diff = new Date(v).getTime() - d2.getTime();
                    // diff is positive only while the expiry is still ahead of the current time.
                    if (diff > 0) {
                        PrefsUtil.getInstance().putLong("vipFailureTime", v);
                        if (vipSecuritiesTypeListBean.getCouponPrice() != null) {

                            PrefsUtil.getInstance().putString("CouponPrice", vipSecuritiesTypeListBean.getCouponPrice());
                        }
                        // Passing this lets the adapter reach the data manager and the routing
                        // fields after the membership types arrive.
                        dataManager.loadVipTypes(mPayCommentBean, new VipTypeCallbackAdapter(this, vipSecuritiesTypeListBean));
                    }
                } catch (Exception e) {
                    // After a parse error the stack trace is printed and the ad is shown instead.
                    e.printStackTrace();
                    dataManager.showRewardOrFullVideo(toType, fullCode, isShowAds);
                }
            } else {
                // 无权益优惠券用户service
                dataManager.showRewardOrFullVideo(toType, fullCode, isShowAds);
            }
        } else {
            dataManager.showRewardOrFullVideo(toType, fullCode, isShowAds);
            // 无权益优惠券用户service
        }
    }
}
