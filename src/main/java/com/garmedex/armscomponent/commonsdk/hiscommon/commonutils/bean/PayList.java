/*
 * Response wrapper for a payment request: code and msg describe the outcome, and data carries a
 * PayListBean with the values the payment step needs. These include the app id, partner id, prepay
 * id, nonce, timestamp, sign and order number.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

public class PayList implements Serializable {

  /**
   * code is a String, so success checks compare text rather than numbers.
   */
  private String code;
  private PayListBean data;
  private String msg;

  public String getCode() {
    return code;
  }

  public PayListBean getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setData(PayListBean data) {
    this.data = data;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  /**
   * Static nested and Serializable itself, which PayList needs: serializing a PayList with
   * non-null data would otherwise throw NotSerializableException.
   */
  public static class PayListBean implements Serializable{

    private String appid;
    /**
     * timestamp is kept as text, so it passes on in whatever form it arrived, without conversion.
     */
    private String timestamp;
    private String payType;
    /**
     * aliPay and renewType are single opaque strings; the bean does not parse or check them.
     */
    private String aliPay;
    private String renewType;
    private String noncestr;
    private String partnerid;
    private String orderNo;
    private String sign;
    private String prepayid;

    public String getAppid() {
      return appid;
    }

    public String getTimestamp() {
      return timestamp;
    }

    public String getPayType() {
      return payType;
    }

    public String getAliPay() {
      return aliPay;
    }

    public String getRenewType() {
      return renewType;
    }

    public String getNoncestr() {
      return noncestr;
    }

    public String getPartnerid() {
      return partnerid;
    }

    public String getOrderNo() {
      return orderNo;
    }

    public String getSign() {
      return sign;
    }

    public String getPrepayid() {
      return prepayid;
    }

    public void setAppid(String appid) {
      this.appid = appid;
    }

    public void setTimestamp(String timestamp) {
      this.timestamp = timestamp;
    }

    public void setPayType(String payType) {
      this.payType = payType;
    }

    public void setAliPay(String aliPay) {
      this.aliPay = aliPay;
    }

    public void setRenewType(String renewType) {
      this.renewType = renewType;
    }

    public void setNoncestr(String noncestr) {
      this.noncestr = noncestr;
    }

    public void setPartnerid(String partnerid) {
      this.partnerid = partnerid;
    }

    public void setOrderNo(String orderNo) {
      this.orderNo = orderNo;
    }

    public void setSign(String sign) {
      this.sign = sign;
    }

    public void setPrepayid(String prepayid) {
      this.prepayid = prepayid;
    }
  }
}
