/*
 * Shows a reward or full-screen video ad page after a countdown. startCountDown creates a
 * CountDownHelper once per instance, and its finish callback logs, records an analytics event and
 * calls showRewardAd. showRewardAd navigates through ARouter, passing the ad code.
 */
package com.seldeno.adlibrary.adconfig;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonres.countdown.CountDownHelper;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.open.umeng.push.UMengAgent;

/**
 * 激励或全屏视频广告帮助类
 */
public class RewardAdConfig {
    CountDownHelper timer;

    /**
     * 显示激励或全屏视频广告
     */
    public void showRewardAd(final Context context, String code_id, String from) {
        timber.log.Timber.tag(Logger.acan).d("RewardAdConfig  showInsertAD 展示插屏广告  : " + code_id + " from " + from);

        // The place given to startCountDown reaches the activity as key_for_full_code.
        ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                .withString("key_for_full_code", code_id)
                .navigation(context);
    }

    public void startCountDown(final Context context, int time, final String place) {
        // No method here clears timer, so only the first call's time, place and context are used;
        // every later call invokes start on that same timer.
        if (timer == null) {
            /**
             * 开启倒计时
             */
            timer = new CountDownHelper(time);
            timer.setOnCountDownListener(new CountDownHelper.OnCountDownListener() {
                @Override
                public void onTick(int i) {
                    timber.log.Timber.tag(Logger.acan).d("RewardAdConfig  onTick 倒计时剩余时间：" + i + "秒");
                }

                @Override
                public void onFinish() {
                    timber.log.Timber.tag(Logger.acan).d("RewardAdConfig  onFinish 倒计时结束  : ");
                    //倒计时结束后展示广告
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "home_stop_10s");
                    showRewardAd(context, place, "timeCount_place");
                }
            });
        }

        timer.start();
    }

}
