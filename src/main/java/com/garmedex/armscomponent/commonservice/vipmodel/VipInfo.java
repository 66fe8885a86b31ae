package com.garmedex.armscomponent.commonservice.vipmodel;

/**
 * Start and end times are kept as strings, so any date comparison is left to the caller. userId
 * and vipStartTime can be set but have no getters.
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
}
