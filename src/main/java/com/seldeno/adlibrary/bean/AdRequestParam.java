/*
 * Holds one request's settings, built through create from a slot's config. Only the app id and the
 * platform ad id can change afterwards. AdRequest uses its seat code as the key for the slot's
 * cache, and its toString feeds the debug logs.
 */
package com.seldeno.adlibrary.bean;

/**
 * 一次广告请求的参数，取自广告位配置。
 */
public class AdRequestParam {

    private int source;
    private int positionType;
    private int id;
    private String appId;
    private String advertId;
    private String advertSeatCode;
    private int advertNumber;
    private int adType;
    private int requestLimitNum;

    /**
     * Argument order matters: the ints and strings sit side by side, so swapping two int
     * arguments, such as source and adType, still compiles without any warning.
     */
    public static AdRequestParam create(int source, int positionType, int id, String appId, String advertId,
                                        String advertSeatCode, int advertNumber, int adType, int requestLimitNum) {
        AdRequestParam p = new AdRequestParam();
        p.source = source;
        p.positionType = positionType;
        p.id = id;
        p.appId = appId;
        p.advertId = advertId;
        p.advertSeatCode = advertSeatCode;
        p.advertNumber = advertNumber;
        p.adType = adType;
        p.requestLimitNum = requestLimitNum;
        return p;
    }

    /** 广告来源：10 头条，15 广点通，20 快手 */
    public int getSource() {
        return source;
    }

    /** 广告类型，取值同 AdControllerInfo.DetailBean#getAdvertType */
    public int getAdType() {
        return adType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAdvertId() {
        return advertId;
    }

    public void setAdvertId(String advertId) {
        this.advertId = advertId;
    }

    public String getAdvertSeatCode() {
        // AdLibraryAdUtils sets this to the requested slot code, for example a backup code ending
        // in "_backup1".
        return advertSeatCode;
    }

    public int getAdvertNumber() {
        return advertNumber;
    }

    @Override
    public String toString() {
        return "AdRequestParam{seat=" + advertSeatCode + ", source=" + source + ", type=" + adType + ", position="
                + positionType + ", id=" + id + ", appId=" + appId + ", advertId=" + advertId
                + ", number=" + advertNumber + ", limit=" + requestLimitNum + "}";
    }
}
