/*
 * One callback for each step of the host's lifecycle, from start through destroy.
 */
package com.seldeno.adlibrary.view;

/**
 * LifeListenerFragment 转发的宿主生命周期。
 */
public interface LifecycleListener {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
