/*
 * Receives the outcome of loadVipTypes: onError on request failure, onSuccess with the membership
 * list.
 */
package com.dranemex.module.vip;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;

import java.util.List;

public interface VipTypeListCallback {
    void onError();

    void onSuccess(List<VipTypeList.VipTypeListBean> vipTypeListBean);
}
