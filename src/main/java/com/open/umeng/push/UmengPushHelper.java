package com.open.umeng.push;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

/**
 * Sets up Umeng reporting and push: preInit with the keys only, initUmengReportAndPush once the
 * user has agreed to the terms.
 */
public class UmengPushHelper {
    public static void preInit(Context context, UmengPushConfig config) {
        UMConfigure.setLogEnabled(config.mLogEnabled);
        UMConfigure.preInit(context, config.mAppKey, config.mChannelId);
    }

    /**
     * The vendor channel ids in the config are for the vendors' push SDKs, which this build does
     * not carry.
     */
    public static void initUmengReportAndPush(Context context, UmengPushConfig config, IUmengPushCallBack callBack) {
        UMConfigure.setLogEnabled(config.mLogEnabled);
        UMConfigure.init(context, config.mAppKey, config.mChannelId, UMConfigure.DEVICE_TYPE_PHONE, config.mAppSecret);
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName(config.mResourcePkgName);
        pushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                callBack.onNotifyLaunchApp(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                callBack.onOpenActivity(context, msg);
            }
        });
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                callBack.onRegisterSuccess(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                callBack.onRegisterFailure(errCode, errDesc);
            }
        });
    }
}
