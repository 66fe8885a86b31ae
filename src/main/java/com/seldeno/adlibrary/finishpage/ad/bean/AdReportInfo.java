/*
 * Mutable data holder for one ad report entry, carrying the report type, scene code, ad source,
 * placement, SDK version, ad type and id, request count, status, error code and the ad's title,
 * description and image address. Every field has a plain getter and setter with no checks. Fields
 * start at Java defaults except state, which starts at -1 to mark an entry not yet reported. The
 * class extends HttpCommentBean and implements Serializable.
 */
package com.seldeno.adlibrary.finishpage.ad.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

import java.io.Serializable;

/**
 * 广告埋点上报信息实体类
 */

public class AdReportInfo extends HttpCommentBean implements Serializable {
    /** 广告上报类型 */
    private int reportType;
    /** 场景code */
    private String seatExpCode;
    /** 广告来源 */
    private int advertSource;
    /** 广告位 */
    private String placeId;
    /** 广告sdk版本 */
    private String adSdkVer;

    /** 广告类型 */
    private String advertType;
    /** 广告id */
    private String advertId;
    /** 广告请求数 */
    private int advertNum;
    /** 广告位上报状态，-1：初始化未上报 */
    private int state = -1;
    /** 失败码 */
    private String errorCode;
    /** 广告标题 */
    private String title;
    /** 广告描述 */
    private String desc;
    /** 广告图片地址 */
    private String adImgUrl;


    /**
     * The accessors are named AdReportType, while the backing field and the toString output use
     * the name reportType.
     */
    public int getAdReportType() {
        return reportType;
    }

    public void setAdReportType(int type) {
        this.reportType = type;
    }

    public String getSeatExpCode() {
        return seatExpCode;
    }

    public void setSeatExpCode(String seatExpCode) {
        this.seatExpCode = seatExpCode;
    }

    public int getAdvertSource() {
        return advertSource;
    }

    public void setAdvertSource(int advertSource) {
        this.advertSource = advertSource;
    }

    public String getAdSdkVer() {
        return adSdkVer;
    }

    public void setAdSdkVer(String adSdkVer) {
        this.adSdkVer = adSdkVer;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public int getAdvertNum() {
        return advertNum;
    }

    /**
     * Stored as given, with no range check, so zero or negative counts pass through unchanged.
     */
    public void setAdvertNum(int advertNum) {
        this.advertNum = advertNum;
    }

    public int getState() {
        return state;
    }

    /**
     * Any int is accepted. Only -1 has a meaning stated here, as the initial not-reported value,
     * so setting -1 again marks the entry as unreported.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public void setAdImgUrl(String adImgUrl) {
        this.adImgUrl = adImgUrl;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of every field, and null strings print as null. placeId is
        // printed without the quotes used for the other strings, e.g. placeId=abc rather than
        // placeId='abc'.
        return "AdReportInfo{" +
                "reportType=" + reportType +
                ", seatExpCode='" + seatExpCode + '\'' +
                ", advertSource=" + advertSource +
                ", placeId=" + placeId +
                ", adSdkVer='" + adSdkVer + '\'' +
                ", advertType='" + advertType + '\'' +
                ", advertId='" + advertId + '\'' +
                ", advertNum=" + advertNum +
                ", state=" + state +
                ", errorCode='" + errorCode + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", adImgUrl='" + adImgUrl + '\'' +
                '}';
    }
}
