/*
 * Shows an interstitial ad page after a countdown. startCountDown builds one CountDownHelper per
 * instance, logs each tick, and on finish records an analytics event and calls showInsertAd.
 * showInsertAd routes through ARouter to the insert page, passing the ad code. stopCountDown
 * cancels and drops the timer, so the next start builds a new one with fresh arguments.
 */
package com.seldeno.adlibrary.adconfig;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonres.countdown.CountDownHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.open.umeng.push.UMengAgent;

/**
 * 插屏广告倒计时展示类
 */
public class CountDownInsertAdConfig {
    CountDownHelper timer;

    public void showInsertAd(Context context, String code_id, String from) {
        timber.log.Timber.tag(Logger.acan).d("CountDownAdTimerConfig  showInsertAD 展示插屏广告  : " + code_id+ " from "+from);

        // The page receives the ad code under key_for_insert_code along with a true
        // insert_ad_requestconfig flag; when the countdown triggers it, context is the one given
        // to startCountDown.
        ARouter.getInstance().build("/frame/InsertPageActivity")
                .withString("key_for_insert_code",code_id)
                .withBoolean("insert_ad_requestconfig",true)
                .navigation(context);
    }


    public void startCountDown(final Context context,int time,final String place) {
        // Only the first call after creation or after stopCountDown captures time, place and
        // context in the listener; later calls call start on the existing timer and ignore their
        // own arguments.
        if (timer == null) {
            /**
             * 开启倒计时
             */
            timer = new CountDownHelper(time);
            timer.setOnCountDownListener(new CountDownHelper.OnCountDownListener() {
                @Override
                public void onTick(int i) {
                    timber.log.Timber.tag(Logger.acan).d("CountDownAdTimerConfig  onTick 倒计时剩余时间：" + i + "秒");
                }

                @Override
                public void onFinish() {
                    timber.log.Timber.tag(Logger.acan).d("CountDownAdTimerConfig  onFinish 倒计时结束  : ");
                    //开始弹出插屏广告
                    UMengAgent.onEvent(CommonApplication.getAppContext(),"home_stop_10s");
                    showInsertAd(context,place,"timeCount_place");
                }
            });

        }
        timer.start();
    }

    /**
     * 定时器取消
     */
    public void stopCountDown() {
        if (timer != null) {
            timber.log.Timber.tag(Logger.acan).d("CountDownAdTimerConfig  onFinish 倒计时移除  : ");
            timer.cancel();
            timer = null;
        }
    }

}
