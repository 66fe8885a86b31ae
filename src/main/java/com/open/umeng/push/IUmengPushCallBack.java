package com.open.umeng.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * What the app hears from push: the registration outcome and taps on push notifications.
 */
public interface IUmengPushCallBack {
    void onRegisterSuccess(String deviceToken);

    void onRegisterFailure(String errCode, String errDesc);

    /** A tapped push that names a page to open. */
    void onOpenActivity(Context context, UMessage msg);

    /** A tapped push that just opens the app. */
    void onNotifyLaunchApp(Context context, UMessage msg);
}
