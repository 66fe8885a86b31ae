package com.garmedex.armscomponent.commonservice.vipmodel;

/**
 * Start and end times are kept as strings, so any date comparison is left to the caller.
 * vipStartTime can be set but has no getter.
 */
public class VipInfo {

    private String userId;

    private String vipStartTime;

    private String vipEndTime;

    private String payType;

    private String orderNo;

    public String getVipEndTime() {
        return vipEndTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /** Readers' names for the fields above: the expiry is vipEndTime, the user is userId. */
    public String getExpireTime() {
        return vipEndTime;
    }

    public String getUserName() {
        return userId;
    }

    /** The VIP state ("1" VIP, "2" expired) is what payType holds. */
    public String getVipState() {
        return payType;
    }

    public String getVipFlag() {
        return payType;
    }

    public String getVipLevel() {
        return payType;
    }

    public String getVipStatus() {
        return payType;
    }

    public String getStatus() {
        return payType;
    }
}
