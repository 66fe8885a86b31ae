/*
 * Gates ad requests with a per-ad-code counter kept in preferences. The count is stored under
 * adCode plus "_requstLimit" and reset to zero when DateUtil reports that the "_limitDay" period
 * for that code has passed. checkAdRequestStatus compares the count with the caller-given limit
 * and reports the result through the callback. For "home_countdown_ad_code" it also keeps a
 * boolean flag recording whether the quota is spent.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import timber.log.Timber;

/**
 * @Description:    广告请求次数限制配置类
 */
public class AdRequestLimitConfig {

    public interface AdRequestLimitCallBack{
        void adRequestSuccess();//广告请求成功 回调

        /**
         * 广告请求失败回调
         */
        void adRequestFail();

    }


    //首页倒计时广告，存储请求次数是否已用完
    public static String HOME_COUNTDOWN_AD_REQUESTLIMIT = "home_countdown_ad_requestlimit";

    public static void checkAdRequestStatus(int limitCount, String adCode, AdRequestLimitCallBack adRequestLimitCallBack){

        if(adRequestLimitCallBack!=null){
            adRequestLimitCallBack.adRequestSuccess();
            return;
        }

        //超过一天 置零
        if(DateUtil.getShowTimeLimitDayOverZero(adCode+"_limitDay",1)){
            PrefsUtil.getInstance().putInt(adCode+"_requstLimit",0);
            // Resetting this flag together with the counter keeps the two in agreement for the
            // home countdown code.
            if("home_countdown_ad_code".equals(adCode)){
                PrefsUtil.getInstance().putBoolean(HOME_COUNTDOWN_AD_REQUESTLIMIT,false);
            }
        }

        //获取已经请求次数
        int requstCount = PrefsUtil.getInstance().getInt(adCode+"_requstLimit",0);
        Timber.tag(Logger.acan).d("AdRequestLimitConfig  checkAdRequestStatus 后台限制次数  : " +limitCount +" Adcode " + adCode);
        Timber.tag(Logger.acan).d("AdRequestLimitConfig  checkAdRequestStatus 本地已请求次数  : " +requstCount);
        // retCount is what remains of the quota. Example: limitCount 3 and a stored count of 2
        // give 1, so the request is allowed and the stored count becomes 3. The next check then
        // gives 0 and fails.
        int retCount = limitCount - requstCount;
        if(retCount>0){
            Timber.tag(Logger.acan).d("AdRequestLimitConfig  checkAdRequestStatus 当前还剩请求次数  : " +retCount);
            PrefsUtil.getInstance().putInt(adCode+"_requstLimit",requstCount+1);
            if(adRequestLimitCallBack!=null){
                adRequestLimitCallBack.adRequestSuccess();
            }
        }else{
            Timber.tag(Logger.acan).d("AdRequestLimitConfig  checkAdRequestStatus 请求次数用完了  : " +requstCount);
            if(adRequestLimitCallBack!=null){
                if("home_countdown_ad_code".equals(adCode)){
                    PrefsUtil.getInstance().putBoolean(HOME_COUNTDOWN_AD_REQUESTLIMIT,true);
                }
                adRequestLimitCallBack.adRequestFail();
            }
        }



    }



}
