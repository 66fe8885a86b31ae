// Plain stand-in for the WeChat Pay client's WechatPayRequest: the fields of a WeChat app payment.
package com.dranemex.wechatpay.pay;

public class WechatPayRequest {
    private String mAppId;
    private String mPartnerId;
    private String mPrepayId;
    private String mNonceStr;
    private String mTimestamp;
    private String mPackageValue;
    private String mSign;

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setPartnerId(String partnerId) {
        mPartnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        mPrepayId = prepayId;
    }

    public void setNonceStr(String nonceStr) {
        mNonceStr = nonceStr;
    }

    public void setTimestamp(String timestamp) {
        mTimestamp = timestamp;
    }

    public void setPackageValue(String packageValue) {
        mPackageValue = packageValue;
    }

    public void setSign(String sign) {
        mSign = sign;
    }
}
