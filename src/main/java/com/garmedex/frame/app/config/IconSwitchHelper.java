package com.garmedex.frame.app.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Switching the launcher alias while the app is in front can close it, so the switch waits until
 * the app goes to the background: when the last started activity stops, every listener gets
 * applyIcon.
 */
public class IconSwitchHelper implements Application.ActivityLifecycleCallbacks {

    public interface IconSwitchListener {
        void applyIcon();

        /** Takes the listener off the helper again. */
        void registerEvents();
    }

    private static IconSwitchHelper instance;
    private final Application application;
    private final List<IconSwitchListener> listeners = new ArrayList<>();
    private final Set<Activity> started = new HashSet<>();

    private IconSwitchHelper(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    /** The helper of the context's application (one per process). */
    public static synchronized IconSwitchHelper of(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new IconSwitchHelper(application);
        }
        return instance;
    }

    public void addListener(IconSwitchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IconSwitchListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started.add(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Activities started before the helper existed are unknown to it and count for nothing.
        if (started.remove(activity) && started.isEmpty() && !activity.isChangingConfigurations()) {
            for (IconSwitchListener listener : new ArrayList<>(listeners)) {
                listener.applyIcon();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        started.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
