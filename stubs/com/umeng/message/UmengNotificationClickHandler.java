// Plain stand-in for Umeng push's UmengNotificationClickHandler: what a tapped push notification
// opens. No push ever arrives through the stand-in, so these are only ever overridden.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void launchApp(Context context, UMessage msg) {
    }

    public void openActivity(Context context, UMessage msg) {
    }
}
