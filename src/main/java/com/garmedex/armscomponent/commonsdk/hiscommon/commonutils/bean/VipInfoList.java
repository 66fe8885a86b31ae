/*
 * Holds an answer through getters only: nothing here sets the fields, and every value, the status
 * code and VIP flag included, stays a string, so callers compare strings such as "200".
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

/**
 * The backend's VIP-info answer: code "200" on success, and the user's VIP record.
 */
public class VipInfoList implements Serializable {

    private String code;
    private VipInfoListBean data;

    public String getCode() {
        return code;
    }

    public VipInfoListBean getData() {
        return data;
    }

    public static class VipInfoListBean implements Serializable {
        private String id;
        private String nickName;
        private String avatar;
        /** "1" VIP, "2" expired, anything else not VIP. */
        private String vip;
        /**
         * Kept as the raw string; no date parsing happens here.
         */
        private String vipTime;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVip() {
            return vip;
        }

        public String getVipTime() {
            return vipTime;
        }
    }
}
