/*
 * Receives the coupon-list outcome: onError on request failure, onSuccess with the response's data
 * bean, which may be null.
 */
package com.dranemex.module.vip;

import com.dranemex.module.vip.mvp.model.bean.VipSecuritiesTypeList;

public interface VipSecuritiesCallback {
    void onError();

    void onSuccess(VipSecuritiesTypeList.VipSecuritiesTypeListBean vipSecuritiesTypeListBean);
}
