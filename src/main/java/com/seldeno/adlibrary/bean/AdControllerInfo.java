/*
 * Backend response for one ad slot: a status code plus a detail object with the platform ids,
 * source, type and daily limit. Callers read it only through getters. AdCacheManager caches it,
 * and AdLibraryAdUtils copies its detail into a request parameter.
 */
package com.seldeno.adlibrary.bean;

/**
 * 广告位配置：后台 findAdvertInfo 按广告位编码返回的对象（Gson 按字段名读取）。
 */
public class AdControllerInfo {

    private int code;
    /**
     * May be null; AdCacheManager treats a null detail as having no daily limit.
     */
    private DetailBean data;

    public int getCode() {
        return code;
    }

    public DetailBean getData() {
        return data;
    }

    public static class DetailBean {
        private int id;
        /** 广告平台的应用 id */
        private String appId;
        /** 广告平台的代码位 id */
        private String advertId;
        /** 广告位编码 */
        private String advertSeatCode;
        /** 广告来源：1 自有，10 头条，15 广点通，20 快手 */
        private int advertSource;
        /** 广告类型：1 开屏，2 插屏，3 原生，5 视频，6 模板，9 激励视频，11/12 全屏视频 */
        private int advertType;
        /**
         * advertNumber and positionType are copied unchanged into the request parameter built from
         * this detail.
         */
        private int advertNumber;
        private int positionType;
        /** 每天的请求（及展示）次数上限 */
        private int requestLimitNum;
        private String advertSelfAdPkgs;
        private String updateTime;
        private String updateAdPlaceTime;
        /** 1 有声播放 */
        private int volumeOn;

        public int getId() {
            return id;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdvertId() {
            return advertId;
        }

        public String getAdvertSeatCode() {
            return advertSeatCode;
        }

        public int getAdvertSource() {
            return advertSource;
        }

        public int getAdvertType() {
            return advertType;
        }

        public int getAdvertNumber() {
            return advertNumber;
        }

        public int getPositionType() {
            return positionType;
        }

        public int getRequestLimitNum() {
            return requestLimitNum;
        }

        public String getAdvertSelfAdPkgs() {
            return advertSelfAdPkgs;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateAdPlaceTime() {
            return updateAdPlaceTime;
        }

        public int isVolumeOn() {
            // Returns the raw int, not a boolean; compare it with 1 to test for sound on.
            return volumeOn;
        }

        @Override
        public String toString() {
            // Logs only the fields that drive a request; id, advertNumber, positionType, the
            // package list and the times are left out.
            return "DetailBean{seat=" + advertSeatCode + ", source=" + advertSource + ", type=" + advertType
                    + ", appId=" + appId + ", advertId=" + advertId + ", limit=" + requestLimitNum + "}";
        }
    }
}
