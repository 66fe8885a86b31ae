// Plain stand-in for the Alipay payment client's AlipayOrderInfo: the signed order string.
package com.dranemex.alipay.pay;

public class AlipayOrderInfo {
    private String mOrderInfo;

    public void setOrderInfo(String orderInfo) {
        mOrderInfo = orderInfo;
    }
}
