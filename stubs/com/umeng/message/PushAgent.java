// Plain stand-in for Umeng push's PushAgent: records the registration in UMConfigure.RECORD and,
// as there is no push service to register with, reports a registration failure.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent sInstance;
    private String mResourcePackageName;
    private UmengNotificationClickHandler mNotificationClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void setResourcePackageName(String packageName) {
        mResourcePackageName = packageName;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mNotificationClickHandler = handler;
    }

    /** The handler Umeng hands a tapped notification to (tests tap through it). */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mNotificationClickHandler;
    }

    public void register(UPushRegisterCallback callback) {
        UMConfigure.RECORD.add("register " + mResourcePackageName);
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onFailure("-1", "no push service in this build"));
    }
}
