/*
 * Serializable holder for the common request parameters, covering device, app build, channel and
 * SIM state, which AdCommonBean and PayCommentBean inherit. Every value is a String, and each
 * field is public and also has a getter and setter, so it can be read or written either way with
 * the same effect. Nothing is validated or defaulted, and an unset field stays null.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import java.io.Serializable;

/**
 * @Description:    公用参数
 */
public class HttpCommentBean implements Serializable {


   public String coId;

   public String ncoId;
   public String deviceModel;
   public String brand;
   public String imei;
   public String androidId;
   public String phoneId;
   public String channelId;
   public String packName;
   public String versionName;
   /**
    * versionCode is kept as a String, so numeric comparisons must parse it first and handle null.
    */
   public String versionCode;
   public String systemVer;


   /**
    * Declared fields are serialized by default, so adding a field whose type is not Serializable
    * would make serializing these beans throw NotSerializableException.
    */
   public String oaId;
   /**
    * 是否具有sim卡
    */
   public String hasSimStatus;

   public String getAndroidId() {
      return androidId;
   }

   public String getBrand() {
      return brand;
   }

   public String getChannelId() {
      return channelId;
   }

   public String getCoId() {
      return coId;
   }

   public String getDeviceModel() {
      return deviceModel;
   }

   public String getHasSimStatus() {
      return hasSimStatus;
   }

   public String getImei() {
      return imei;
   }

   public String getNcoId() {
      return ncoId;
   }

   public String getOaId() {
      return oaId;
   }

   public String getPackName() {
      return packName;
   }

   public String getPhoneId() {
      return phoneId;
   }

   public String getSystemVer() {
      return systemVer;
   }

   public String getVersionCode() {
      return versionCode;
   }

   public String getVersionName() {
      return versionName;
   }

   public void setAndroidId(String androidId) {
      this.androidId = androidId;
   }

   public void setBrand(String brand) {
      this.brand = brand;
   }

   public void setChannelId(String channelId) {
      this.channelId = channelId;
   }

   public void setCoId(String coId) {
      this.coId = coId;
   }

   public void setDeviceModel(String deviceModel) {
      this.deviceModel = deviceModel;
   }

   public void setHasSimStatus(String hasSimStatus) {
      this.hasSimStatus = hasSimStatus;
   }

   public void setImei(String imei) {
      this.imei = imei;
   }

   public void setNcoId(String ncoId) {
      this.ncoId = ncoId;
   }

   public void setOaId(String oaId) {
      this.oaId = oaId;
   }

   public void setPackName(String packName) {
      this.packName = packName;
   }

   public void setPhoneId(String phoneId) {
      this.phoneId = phoneId;
   }

   public void setSystemVer(String systemVer) {
      this.systemVer = systemVer;
   }

   public void setVersionCode(String versionCode) {
      this.versionCode = versionCode;
   }

   public void setVersionName(String versionName) {
      this.versionName = versionName;
   }


}
