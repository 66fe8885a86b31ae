/*
 * Mutable data holder for one feature tracking entry: the page, function, scene, style and
 * behavior, click state, payment status and method, product and order details, failure reason,
 * duration and member flag. All fourteen fields are Strings that start as null, each with a plain
 * getter and setter and no validation. It extends HttpCommentBean and implements Serializable, and
 * unlike AdReportInfo it defines no toString.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

import java.io.Serializable;

/**
 * 功能埋点上报信息实体类
 */

public class FunctionReportInfo extends HttpCommentBean implements Serializable {
    /** 功能名称 */
    private String pageFunction;
    /** 点击状态 */
    private String clickState;
    /** 页面样式 */
    private String pageStyle;
    /** 页面 */
    private String pageCode;
    /** 支付状态 */
    private String payStatus;
    /** 支付方式 */
    private String payType;
    /** 购买产品ID */
    private String productId;
    /** 购买产品名称 */
    private String productName;
    /** 失败原因 */
    private String failReason;
    /** 功能存在时长 */
    private String duration;
    /** 订单号 */
    private String orderNo;
    /** 是否会员 */
    private String userVip;
    /** 功能行为 */
    private String behavior;
    /** 场景 */
    private String pageScene;


    /**
     * The getters, and the setters after them, are laid out in alphabetical order of field name
     * rather than in field declaration order.
     */
    public String getBehavior() {
        return behavior;
    }

    public String getClickState() {
        return clickState;
    }

    public String getDuration() {
        return duration;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPageCode() {
        return pageCode;
    }

    public String getPageFunction() {
        return pageFunction;
    }

    public String getPageScene() {
        return pageScene;
    }

    public String getPageStyle() {
        return pageStyle;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserVip() {
        return userVip;
    }


    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setClickState(String clickState) {
        this.clickState = clickState;
    }

    /**
     * Duration is held as text, so callers must format the number themselves; this class fixes no
     * unit.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setPageFunction(String pageFunction) {
        this.pageFunction = pageFunction;
    }

    public void setPageScene(String pageScene) {
        this.pageScene = pageScene;
    }

    public void setPageStyle(String pageStyle) {
        this.pageStyle = pageStyle;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The member flag is a String rather than a boolean, so any text, including empty or null, is
     * stored unchanged.
     */
    public void setUserVip(String userVip) {
        this.userVip = userVip;
    }

}
