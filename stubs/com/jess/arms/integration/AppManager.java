// Small working replacement for MVPArms' AppManager, written from its callers: keeps the app's
// live activities (from created to destroyed) through activity lifecycle callbacks.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppManager {
    private static final AppManager sInstance = new AppManager();
    private final List<Activity> mActivities = new CopyOnWriteArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sInstance;
    }

    /** Starts tracking the activities of this application, forgetting any earlier ones. */
    public void init(Application application) {
        mActivities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** The live activity of exactly this class, or null. */
    @Nullable
    public Activity findActivity(Class<?> activityClass) {
        for (Activity activity : mActivities) {
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    /** The most recently created live activity, or null. */
    @Nullable
    public Activity getTopActivity() {
        Object[] all = mActivities.toArray();
        return all.length == 0 ? null : (Activity) all[all.length - 1];
    }
}
