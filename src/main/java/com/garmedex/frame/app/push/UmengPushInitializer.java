/*
 * Sets up Umeng push in two calls. preInit builds a pre-config from the app key, message secret, a
 * fixed resource package name and the channel id, and passes it to UmengPushHelper.preInit. init
 * builds the full config, which adds vendor push ids and keys, and registers callbacks with
 * initUmengReportAndPush. Those callbacks log registration results, send open-activity
 * notifications through PushReceiveUtil.handleActivityPush, and start FrameHomeActivity on a
 * launch-app notification when it is not already open.
 */
package com.garmedex.frame.app.push;

import android.content.Context;
import android.content.Intent;

import com.jess.arms.integration.AppManager;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.open.umeng.push.IUmengPushCallBack;
import com.open.umeng.push.UmengPushConfig;
import com.open.umeng.push.UmengPushHelper;
import com.umeng.message.entity.UMessage;

public class UmengPushInitializer {

    /**
     * Every value except the resource package name is read from string resources, and SDK logging
     * is turned off.
     */
    public static void init(Context context) {
        UmengPushConfig umengPushConfig = new UmengPushConfig
                .initBuilder()
                .setmAppKey(context.getResources().getString(R.string.umeng_appkey))
                .setmAppSecret(context.getResources().getString(R.string.umeng_message_secret))
                .setmResourcePkgName("com.dranemex.picmonkey")
                .setLogEnabled(false)
                .setmChannelId(context.getResources().getString(R.string.channel_id))
                .setmOppoId(context.getString(R.string.oppo_appkey))
                .setmOppoKey(context.getString(R.string.oppo_appsecret))
                .setmVivoId(context.getString(R.string.vivo_appid))
                .setmVivoKey(context.getString(R.string.vivo_appkey))
                .setmHuaweiId(context.getString(R.string.huawei_appid))
                .setmXiaoMiId(context.getString(R.string.xiaomiid))
                .setmXiaoMiKey(context.getString(R.string.xiaomikey))
                .build();
        //初始中回调
        UmengPushHelper.initUmengReportAndPush(context, umengPushConfig, new IUmengPushCallBack() {
            @Override
            public void onRegisterSuccess(String deviceToken) {
                // The device token is only logged here, not stored.
                timber.log.Timber.tag("umengPush").d("onRegisterSuccess  : " + deviceToken);
            }

            @Override
            public void onRegisterFailure(String s, String s1) {
                // Only the second failure argument is logged; the first is ignored.
                timber.log.Timber.tag("umengPush").d("onRegisterFailure  : " + s1);
            }

            @Override
            public void onOpenActivity(Context context, UMessage msg) {
                timber.log.Timber.tag("umengPush").d("onOpenActivity  : " + msg);
                // A new PushReceiveUtil each time is enough because it has no fields.
                PushReceiveUtil pushReceiveUtil = new PushReceiveUtil();
                pushReceiveUtil.handleActivityPush(context, msg);
            }

            @Override
            public void onNotifyLaunchApp(Context context, UMessage msg) {
                // This tag is UmengPush, while the callbacks above log under umengPush.
                timber.log.Timber.tag("UmengPush").d("onNotifyLaunchApp  : " + msg);
                //如果 FrameHomeActivity 不存在则打开首页
                if (AppManager.getAppManager().findActivity(FrameHomeActivity.class) == null) {
                    // AppManager's lookup keeps an already open home screen from being started
                    // again; NEW_TASK is needed because the callback context may not be an
                    // Activity.
                    Intent intent = new Intent(context, FrameHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 预初始化
     */
    public static void preInit(Context context) {
        // The pre-config carries only the base fields, without the vendor ids and keys that init
        // adds.
        UmengPushConfig umengPushConfig = new UmengPushConfig.PreBuilder()
                .setmAppKey(context.getResources().getString(R.string.umeng_appkey))
                .setmAppSecret(context.getResources().getString(R.string.umeng_message_secret))
                .setmResourcePkgName("com.dranemex.picmonkey")
                .setLogEnabled(false)
                .setmChannelId(context.getResources().getString(R.string.channel_id))
                .build();
        UmengPushHelper.preInit(context, umengPushConfig);
        timber.log.Timber.tag("UmengPush").d(" 友盟预初始化 ");
    }

}
