/*
 * A headless fragment that relays its own start, resume, pause, stop and destroy callbacks to one
 * optional LifecycleListener. It gives other code those lifecycle events without subclassing the
 * host. Each callback calls super first and then forwards the event.
 */
package com.seldeno.adlibrary.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.seldeno.adlibrary.view.LifecycleListener;

public class LifeListenerFragment extends Fragment {
    /**
     * Holds at most one listener, and a later setLifecycleListener call replaces the earlier one.
     */
    private LifecycleListener lifecycleListener;

    public LifeListenerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Events that arrive before a listener is set are dropped, not queued.
        if (lifecycleListener != null) {
            lifecycleListener.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (lifecycleListener != null) {
            lifecycleListener.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleListener != null) {
            lifecycleListener.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lifecycleListener != null) {
            lifecycleListener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (lifecycleListener != null) {
            lifecycleListener.onStop();
        }
    }

    /**
     * Passing null stops forwarding for all later callbacks.
     */
    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }
}
