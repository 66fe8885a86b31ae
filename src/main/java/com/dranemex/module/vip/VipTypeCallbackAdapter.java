/*
 * Second stage of the coupon flow: it receives the membership types that CouponFlowCallback
 * requested for a still-valid coupon. A non-empty list opens the coupon payment page through
 * ARouter. The route carries the coupon bean, the membership list and the routing values held by
 * the outer callback, and video ads on that page are turned off. An empty or null list, or a
 * request error, falls back to the data manager's showRewardOrFullVideo with the same business
 * path, ad position and ad flag. Its state is only the outer callback and the coupon bean, both
 * fixed at construction.
 */
package com.dranemex.module.vip;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;
import com.dranemex.module.vip.mvp.model.bean.VipTypeList;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

import java.io.Serializable;
import java.util.List;

class VipTypeCallbackAdapter implements VipTypeListCallback {
    final CouponFlowCallback couponFlowCallback;
    final VipSecuritiesTypeList.VipSecuritiesTypeListBean securitiesBean;

    VipTypeCallbackAdapter(CouponFlowCallback couponFlowCallback, VipSecuritiesTypeList.VipSecuritiesTypeListBean securitiesBean) {
        this.couponFlowCallback = couponFlowCallback;
        this.securitiesBean = securitiesBean;
    }

    @Override
    public void onError() {
        couponFlowCallback.dataManager.showRewardOrFullVideo(couponFlowCallback.toType, couponFlowCallback.fullCode, couponFlowCallback.isShowAds);
    }

    @Override
    public void onSuccess(List<VipTypeList.VipTypeListBean> vipTypeListBeans) {
        // The page is opened only when at least one membership type came back.
        if (vipTypeListBeans != null && vipTypeListBeans.size() > 0) {
            // The list is cast to Serializable for the route. The list loadVipTypes passes is an
            // ArrayList, which satisfies that cast.
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", couponFlowCallback.pageFunction)
                    .withString("toType", couponFlowCallback.toType)
                    .withBoolean("showVideoAds", false)
                    .withSerializable("vipSecuritiesTypeListBean", securitiesBean)
                    .withSerializable("VipTypeListBean", (Serializable) vipTypeListBeans)
                    .withString("pageScene", couponFlowCallback.pageScene)
                    .withString("pageStyle", "coupon")
                    .withString("key_for_full_code", couponFlowCallback.fullCode)
                    .withBoolean("isShowAds", couponFlowCallback.isShowAds)
                    .navigation(CommonApplication.getAppContext());
        } else {
            // An empty or null membership list gets the same ad fallback as a request error.
            couponFlowCallback.dataManager.showRewardOrFullVideo(couponFlowCallback.toType, couponFlowCallback.fullCode, couponFlowCallback.isShowAds);
        }
    }
}
