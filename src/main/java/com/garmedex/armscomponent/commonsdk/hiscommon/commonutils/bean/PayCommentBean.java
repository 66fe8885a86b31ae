/*
 * Payment request bean that adds product, pay type, coupon and agreement fields to the shared
 * request parameters; all are Strings with plain accessors.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

public class PayCommentBean extends HttpCommentBean implements Serializable {

  /**
   * appType and isAgreement are passed through unchanged like the other fields; nothing here
   * checks or defaults them.
   */
  private String appType;

  private String couponId; //优惠券id

  private String payType; //支付类型

  private String productId;//产品ID

  /**
   * A flag held as a String rather than a boolean, so its meaning depends on the string values
   * callers agree on.
   */
  private String userCouponCanUse; //是否有可用优惠券

  private String userCouponId; //优惠券id

  private String isAgreement;

  public String getAppType() {
    return appType;
  }

  public String getCouponId() {
    return couponId;
  }

  public String getIsAgreement() {
    return isAgreement;
  }

  public String getPayType() {
    return payType;
  }

  public String getProductId() {
    return productId;
  }

  public String getUserCouponCanUse() {
    return userCouponCanUse;
  }

  public String getUserCouponId() {
    return userCouponId;
  }

  public void setAppType(String appType) {
    this.appType = appType;
  }

  public void setCouponId(String couponId) {
    this.couponId = couponId;
  }

  public void setIsAgreement(String isAgreement) {
    this.isAgreement = isAgreement;
  }

  /**
   * The parameter is named type, but it is stored into payType and read back by getPayType.
   */
  public void setPayType(String type) {
    this.payType = type;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setUserCouponCanUse(String userCouponCanUse) {
    this.userCouponCanUse = userCouponCanUse;
  }

  public void setUserCouponId(String userCouponId) {
    this.userCouponId = userCouponId;
  }

}
