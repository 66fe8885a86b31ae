/*
 * Models the product-list response that EasypayService.getVipInfoList emits: a total count plus a
 * list of VIP product entries. EasypaySigningPresenter appends that list into its own buffer and
 * hands it to the view. Each entry carries its prices, labels and flags as Strings, plus an
 * optional attached coupon and one local boolean for the on-screen selection. All three classes
 * implement Serializable, so an entry or the whole list can travel between Android components.
 */
package com.dranemex.module.vip.mvp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
 *     desc   : vip 列表bean
 * </pre>
 */
public class VipTypeList implements Serializable {

    /**
     * Count as sent with the response. It is stored apart from data and nothing here keeps it
     * equal to data.size(), so code that sizes a list should read the list itself.
     */
    private int total;
    /**
     * Null when unset. EasypaySigningPresenter.requestVipInfo checks for null before appending: a
     * null list skips the view update, and an empty list adds nothing.
     */
    private List<VipTypeListBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VipTypeListBean> getData() {
        return data;
    }

    public void setData(List<VipTypeListBean> data) {
        this.data = data;
    }

    /**
     * One purchasable VIP product. All amounts (daily, first, original, pay, present, renew,
     * total, deduction) are Strings, so arithmetic such as original minus deduction needs parsing,
     * and the caller must handle a null or non-numeric value.
     */
    public static class VipTypeListBean implements Serializable {

        private String appType;
        private String automaticFee;
        private String buyButtonTxt;
        private String copyWriting;
        /**
         * Typed as the nested class below, not as VipSecuritiesTypeList.VipSecuritiesTypeListBean.
         * The two are separate types, so a value of one cannot be assigned to the other without
         * copying fields.
         */
        private VipSecuritiesTypeListBean couponUser;
        private String createBy;
        private String createTime;
        private String dailyPrice;
        private String deductionPrice;
        private String duration;
        private String firstPrice;
        private String firstSpecial;
        private String id;
        /**
         * isCalculate and isSelect are text flags, not booleans, so compare them as Strings.
         * isSelect is separate from the local isClickSelected below.
         */
        private String isCalculate;
        private String isSelect;
        private String originalPrice;
        private String payPrice;
        private String payType;
        private String presentPrice;
        private String productName;
        private String productType;
        private String remark;
        private String renewPrice;
        private String renewTxt;
        private String totalPrice;
        private String updateBy;
        private String updateTime;
        /**
         * Starts false on every new entry, and only setClickSelected changes it in this class. A
         * selection made in the view must be written back through that setter.
         */
        private boolean isClickSelected;

        public String getAppType() {
            return appType;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getAutomaticFee() {
            return automaticFee;
        }

        public void setAutomaticFee(String automaticFee) {
            this.automaticFee = automaticFee;
        }

        public String getBuyButtonTxt() {
            return buyButtonTxt;
        }

        public void setBuyButtonTxt(String buyButtonTxt) {
            this.buyButtonTxt = buyButtonTxt;
        }

        public String getCopyWriting() {
            return copyWriting;
        }

        public void setCopyWriting(String copyWriting) {
            this.copyWriting = copyWriting;
        }

        /**
         * Returns null until a coupon is set, so check it before reading its price.
         */
        public VipSecuritiesTypeListBean getCouponUser() {
            return couponUser;
        }

        public void setCouponUser(VipSecuritiesTypeListBean couponUser) {
            this.couponUser = couponUser;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDailyPrice() {
            return dailyPrice;
        }

        public void setDailyPrice(String dailyPrice) {
            this.dailyPrice = dailyPrice;
        }

        public String getDeductionPrice() {
            return deductionPrice;
        }

        public void setDeductionPrice(String deductionPrice) {
            this.deductionPrice = deductionPrice;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getFirstPrice() {
            return firstPrice;
        }

        public void setFirstPrice(String firstPrice) {
            this.firstPrice = firstPrice;
        }

        public String getFirstSpecial() {
            return firstSpecial;
        }

        public void setFirstSpecial(String firstSpecial) {
            this.firstSpecial = firstSpecial;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsCalculate() {
            return isCalculate;
        }

        public void setIsCalculate(String isCalculate) {
            this.isCalculate = isCalculate;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(String presentPrice) {
            this.presentPrice = presentPrice;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductType() {
            return productType;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRenewPrice() {
            return renewPrice;
        }

        public void setRenewPrice(String renewPrice) {
            this.renewPrice = renewPrice;
        }

        public String getRenewTxt() {
            return renewTxt;
        }

        public void setRenewTxt(String renewTxt) {
            this.renewTxt = renewTxt;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public boolean isClickSelected() {
            return isClickSelected;
        }

        /**
         * Named for a boolean property called clickSelected, following the bean pattern of is/set
         * accessors, rather than after the field name.
         */
        public void setClickSelected(boolean clickSelected) {
            isClickSelected = clickSelected;
        }

        /**
         * Coupon shape used inside a product entry. It has the same fields as the standalone
         * coupon bean except cTitle, so a coupon title is only available from the coupon request.
         */
        public static class VipSecuritiesTypeListBean implements Serializable {

            private String cName;
            private String cType;
            private String couponPrice;
            /**
             * Spelled descrption here too, and the accessors keep that spelling.
             */
            private String descrption;
            private String failureTime;
            private String id;

            public String getcName() {
                return cName;
            }

            public void setcName(String cName) {
                this.cName = cName;
            }

            public String getcType() {
                return cType;
            }

            public void setcType(String cType) {
                this.cType = cType;
            }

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
        }
    }
}
