/*
 * Builds the shared device and app parameters attached to HTTP requests and fills them into a
 * HttpCommentBean. getHttpCommentBean first reloads the consent flag from preferences, then calls
 * each getter, and every device-specific getter checks that flag before touching device data. App
 * values (coid, ncoid, channel, version) come from string resources and are returned regardless of
 * consent. Android ID, IMEI and OAID go through PrefsUtil, using a stored timestamp and a stored
 * value per key, while the second IMEI is cached in memory and re-checked at most once an hour.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.Build;
import android.text.TextUtils;

import com.garmedex.armscomponent.commonsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.HttpCommentBean;

import timber.log.Timber;

public class HttpCommonDataUtil {
    /**
     * Wall-clock millis of the last getImei2 refresh check; starting at 0 makes the first call
     * always pass the one-hour test.
     */
    public static long common_last_get_imei2_time = 0L;
    /**
     * In-memory cache for the second IMEI, shared across threads through volatile and never
     * persisted.
     */
    public static volatile String imei2;
    /**
     * Consent gate read by the getters; it starts true and is overwritten from preferences on
     * every getHttpCommentBean call.
     */
    public static boolean isAgreement = true;

    public HttpCommonDataUtil() {
    }

    public static boolean isAgreement() {
        return isAgreement;
    }

    public static void setAgreement() {
        // Sets only the in-memory flag; the next getHttpCommentBean call replaces it with the
        // stored "key_agree_protocol" preference.
        isAgreement = true;
    }

    /**
     * 当没有同意协议前，默认值为"unknown"
     * @param httpCommentBean
     */
    public static void getHttpCommentBean(HttpCommentBean httpCommentBean) {
        // Must run before the getters below, since each gated getter reads isAgreement; a missing
        // preference defaults to false, so the gated fields get their fallback values.
        isAgreement = PrefsUtil.getInstance().getBoolean("key_agree_protocol", false);

        String coId = HttpCommonDataUtil.getCoid();
        String nCoId = HttpCommonDataUtil.getNcoId();
        String channelId = HttpCommonDataUtil.getChannelId();
        String packName = HttpCommonDataUtil.getPackName();
        String versionName = HttpCommonDataUtil.getVersionName();
        String versionCode = HttpCommonDataUtil.getVersionCode();
        String oaId = HttpCommonDataUtil.getOaId();
        String systemVer = HttpCommonDataUtil.getSystemVer();
        String androidId = HttpCommonDataUtil.getAndroidId();
        String brand = HttpCommonDataUtil.getBrand();
        String deviceModel = HttpCommonDataUtil.getDeviceModel();
        String imei = getImei();
        String simStatus = HttpCommonDataUtil.getSimStatus();

        // phoneId is not consent-gated and comes only from preferences, so it can be null here.
        String phoneId = HttpCommonDataUtil.getPhoneId();


        // Values are copied straight through; fallback values such as "unknown", "" or null reach
        // the bean unchanged.
        httpCommentBean.setCoId(coId);
        httpCommentBean.setNcoId(nCoId);
        httpCommentBean.setChannelId(channelId);
        httpCommentBean.setPackName(packName);
        httpCommentBean.setVersionName(versionName);
        httpCommentBean.setVersionCode(versionCode);
        httpCommentBean.setOaId(oaId);
        httpCommentBean.setSystemVer(systemVer);
        httpCommentBean.setAndroidId(androidId);
        httpCommentBean.setBrand(brand);
        httpCommentBean.setDeviceModel(deviceModel);
        httpCommentBean.setImei(imei);

        httpCommentBean.setPhoneId(phoneId);
        httpCommentBean.setHasSimStatus(simStatus);

    }

    public static String getAndroidId() {
        // Without consent the fallback is "unknown", unlike getImei (null) and getDeviceModel
        // ("").
        if(!isAgreement){
            return "unknown";
        }
        String androidId = "";
        //获取上次保存的时间
        long time = PrefsUtil.getInstance().getLong("key_androidid_time", 0L);
        // When the saved timestamp falls on today, the value is read from the system again;
        // otherwise the stored copy is returned.
        if (DateUtil.isTodayDay(time)) {
            try {
                androidId = android.provider.Settings.System.getString(CommonApplication.getInstance().getContentResolver(), android.provider.Settings.System.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId)) {
                    // Timestamp and value are stored only for a non-empty ID, so an empty read
                    // leaves the previous saved pair in place.
                    PrefsUtil.getInstance().putLong("key_androidid_time", System.currentTimeMillis());
                    PrefsUtil.getInstance().putString("key_androidid", androidId);
                }
                Timber.tag("hbqTag").d("HttpCommonDataUtil  androidId11   : " + androidId);
            } catch (Exception e) {
                androidId = "";
            }
        } else {
            // Returns null if no ID was ever stored under "key_androidid".
            androidId = PrefsUtil.getInstance().getString("key_androidid", null);
            Timber.tag("hbqTag").d("HttpCommonDataUtil  androidId22   : " + androidId);
        }
        return androidId;
    }

    public static String getImei() {
        if(!isAgreement){
            return null;
        }
        String imei = null;
        long time = PrefsUtil.getInstance().getLong("key_imei_time", 0L);
        if (DateUtil.isTodayDay(time)) {
            try {
                imei = IPhoneSubInfoUtil.getSmallestImei(CommonApplication.getInstance());
                // Normalises an empty or null lookup result to "".
                imei = TextUtils.isEmpty(imei) ? "" : imei;
            }catch(Exception e){
                e.printStackTrace();
            }
            // Saved even when the lookup threw; imei then keeps its initial null, and that null is
            // what gets stored and returned.
            PrefsUtil.getInstance().putLong("key_imei_time", System.currentTimeMillis());
            PrefsUtil.getInstance().putString("key_imei", imei);
            Timber.tag("hbqTag").d("HttpCommonDataUtil  imei1  : " + imei);
        }else {
            imei = PrefsUtil.getInstance().getString("key_imei", null);
            Timber.tag("hbqTag").d("HttpCommonDataUtil  imei2  : " + imei);
        }
        return imei;
    }

    public static String getDeviceModel() {
        if(!isAgreement){
            // Falls back to an empty string rather than "unknown".
            return "";
        }
        /**
         * 手机的型号
         */
        Timber.tag("hbqTag").d("HttpCommonDataUtil  Build.MODEL   : " + Build.MODEL);
        return Build.MODEL;
    }

    /**
     * 返回手机系统定制商的名称
     * @return
     */
    public static String getBrand() {
        if(!isAgreement){
            return "unknown";
        }
        String brand = Build.BRAND;
        Timber.tag("hbqTag").d("HttpCommonDataUtil  brand   : " + brand);
        return brand;
    }

    public static String getCoid() {
        // Read from resources, so this value is available before consent.
        String coId = CommonApplication.getInstance().getResources().getString(R.string.coid);
        Timber.tag("hbqTag").d("HttpCommonDataUtil  getCoid   : " + coId);
        return coId;
    }

    public static String getNcoId() {
        String ncoId = CommonApplication.getInstance().getResources().getString(R.string.ncoid);
        Timber.tag("hbqTag").d("HttpCommonDataUtil  ncoId   : " + ncoId);
        return ncoId;
    }

    public static String getChannelId() {
        String channelId = CommonApplication.getInstance().getResources().getString(R.string.channel_id);
        Timber.tag("hbqTag").d("HttpCommonDataUtil  channelId   : " + channelId);
        return channelId;
    }

    public static String getPackName() {
        // A fixed literal, not the running app's package name.
        String packName = "com.dranemex.picmonkey";
        Timber.tag("hbqTag").d("HttpCommonDataUtil  packName   : " + packName);
        return packName;
    }

    public static String getVersionName() {
        String versionName = CommonApplication.getInstance().getResources().getString(R.string.version_name);
        Timber.tag("hbqTag").d("HttpCommonDataUtil  versionName   : " + versionName);
        return versionName;
    }

    public static String getVersionCode() {
        String versionCode = CommonApplication.getInstance().getResources().getString(R.string.version_code);
        Timber.tag("hbqTag").d("HttpCommonDataUtil  versionCode   : " + versionCode);
        return versionCode;
    }

    public static String getSystemVer() {
        if(!isAgreement){
            return "unknown";
        }
        Timber.tag("hbqTag").d("HttpCommonDataUtil  android.os.Build.VERSION.RELEASE   : " + Build.VERSION.RELEASE);
        return Build.VERSION.RELEASE;
    }

    public static String getOaId() {
        if(!isAgreement){
            return "unknown";
        }
        String oaid = "";
        long time = PrefsUtil.getInstance().getLong("key_oaid_time", 0L);
        // Same day-keyed refresh pattern as getAndroidId, using the "key_oaid_time" and "key_oaid"
        // preferences.
        if (DateUtil.isTodayDay(time)){
            try {
                oaid = OaidHelper.getInstance().getOaid();
                if (!TextUtils.isEmpty (oaid)) {
                    PrefsUtil.getInstance().putLong("key_oaid_time", System.currentTimeMillis());
                    PrefsUtil.getInstance().putString("key_oaid", oaid);
                }
                Timber.tag("hbqTag").d("HttpCommonDataUtil  sp_oaid111   : " + oaid);
            } catch (Exception e) {
                // A failing OAID lookup yields "" without touching the saved preferences.
                oaid = "";
            }
        } else {
            oaid = PrefsUtil.getInstance().getString("key_oaid", null);
            Timber.tag("hbqTag").d("HttpCommonDataUtil  sp_oaid222   : " + oaid);
        }
        return oaid;
    }

    public static String getSimStatus() {
        if(!isAgreement){
            return "unknown";
        }
        String hasSimStatus = "";
        // Encodes SIM presence as "1" or "0"; "unknown" is possible only without consent.
        if (AppUtils.getSimStata(CommonApplication.getInstance())){
            hasSimStatus = "1";
        }else {
            hasSimStatus = "0";
        }
        Timber.tag("hbqTag").d("HttpCommonDataUtil  getSimStatus   : " + hasSimStatus);
        return hasSimStatus;
    }

    public static String getPhoneId() {
        // Only read here, never written in this class; null if the key was never saved.
        String phoneId = PrefsUtil.getInstance().getString("key_phoneId", null);
        Timber.tag("hbqTag").d("HttpCommonDataUtil  sp_phoneId  : " + phoneId);
        return phoneId;
    }

    /**
     * 获取IMEI2，每小时最多重新获取一次
     * @return
     */
    public static String getImei2() {
        if(!isAgreement){
            return "unknown";
        }
        // 1000 * 60 * 60 = 3,600,000 ms, so a call 30 minutes after the last check skips the
        // refresh and returns the cached imei2, while a call 61 minutes later passes the check.
        if ((System.currentTimeMillis() - common_last_get_imei2_time) >= 1000 * 60 * 60l) {
            Logger.exi ("jeff" , "BaseHttpParamUtils-getImei2-519  --getImei2--");
            // The timestamp moves forward before the lookup, so a lookup that returns nothing is
            // not retried for another hour.
            common_last_get_imei2_time = System.currentTimeMillis();
            // A real cached value is kept forever; only an empty value or the literal string
            // "null" triggers a new IMEIUtil lookup.
            if(TextUtils.isEmpty(imei2) || "null".equals(imei2)) {
                imei2 = com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.IMEIUtil.getIMEI2(CommonApplication.getInstance());
            }
        }
        return imei2;
    }
}
