/*
 * Models the coupon response that EasypayService.getPreferentialList emits: an int status code
 * plus one nested coupon record. Every coupon field, including the price and the expiry, is kept
 * as a String. Both levels implement Serializable, so the whole response can travel between
 * Android components as one object.
 */
package com.dranemex.module.vip.mvp.model.bean;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : vip 券种列表bean
 * </pre>
 */
public class VipSecuritiesTypeList implements Serializable {
    /**
     * One coupon record rather than a list. It stays null until set, so callers check it before
     * reading any coupon field.
     */
    private VipSecuritiesTypeListBean data;
    private int code;

    public VipSecuritiesTypeListBean getData() {
        return data;
    }

    public void setData(VipSecuritiesTypeListBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    /**
     * Price and expiry arrive as text, so any sum or date comparison has to parse them where they
     * are used.
     */
    public static class   VipSecuritiesTypeListBean implements Serializable{

        private String cName;
        private String cTitle;
        private String cType;
        private String couponPrice;
        /**
         * This spelling carries through getDescrption and setDescrption, so callers must use it as
         * written.
         */
        private String descrption;
        private String failureTime;
        private String id;

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getDescrption() {
            return descrption;
        }

        public void setDescrption(String descrption) {
            this.descrption = descrption;
        }

        public String getFailureTime() {
            return failureTime;
        }

        public void setFailureTime(String failureTime) {
            this.failureTime = failureTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getcName() {
            return cName;
        }

        public void setcName(String cName) {
            this.cName = cName;
        }

        public String getcTitle() {
            return cTitle;
        }

        public void setcTitle(String cTitle) {
            this.cTitle = cTitle;
        }

        public String getcType() {
            return cType;
        }

        public void setcType(String cType) {
            this.cType = cType;
        }
    }
}
