package com.garmedex.armscomponent.commonsdk.hiscommon.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of a page: it holds its activity weakly, so pending messages keep no
 * finished page alive, and drops messages once that activity is finishing.
 */
public class SplashHandler extends Handler {

    private final WeakReference<Activity> activityRef;
    private final SplashMessageCallback callback;

    public SplashHandler(Activity activity) {
        this(activity, null);
    }

    public SplashHandler(Activity activity, SplashMessageCallback callback) {
        super(Looper.getMainLooper());
        this.activityRef = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Activity activity = activityRef.get();
        if (callback != null && (activity == null || !activity.isFinishing())) {
            callback.doHandlerMsg(msg);
        }
    }
}
