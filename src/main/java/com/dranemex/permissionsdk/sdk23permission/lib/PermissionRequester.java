/*
 * start narrows the collected names to those not yet held. With none missing, it delivers at once.
 * Otherwise it adds a RequestFragment that asks in its onCreate. The fragment's result callback
 * gathers the refused names, removes the fragment and calls deliver. deliver runs granted with the
 * full list when nothing was refused, and denied with only the refused names otherwise.
 */
package com.dranemex.permissionsdk.sdk23permission.lib;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions from an activity: with(activity).runtime().permission(..)
 * .onGranted(..).onDenied(..).start(). Permissions already held count as granted at once; the
 * rest go to the system dialog through a headless fragment, which hands the answers back.
 */
public class PermissionRequester {

    /**
     * Gets the full requested list on a grant, and only the refused names on a denial.
     */
    public interface Action {
        void onAction(List<String> permissions);
    }

    private final FragmentActivity activity;
    /**
     * Kept in the order added, duplicates included; permission and permissions both append here.
     */
    private final List<String> permissions = new ArrayList<>();
    private Action granted;
    /**
     * Both optional; a missing action drops that outcome silently.
     */
    private Action denied;

    private PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(FragmentActivity activity) {
        return new PermissionRequester(activity);
    }

    /** Runtime (dangerous) permissions: the kind this requester asks for. */
    public PermissionRequester runtime() {
        // Returns this unchanged, only to keep the chain readable.
        return this;
    }

    public PermissionRequester permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public PermissionRequester permissions(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    public PermissionRequester onGranted(Action action) {
        granted = action;
        return this;
    }

    public PermissionRequester onDenied(Action action) {
        denied = action;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // Also covers a request with no permissions at all: granted runs with the empty list.
        if (missing.isEmpty()) {
            deliver(new ArrayList<>());
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.requester = this;
        fragment.missing = missing.toArray(new String[0]);
        // commitNowAllowingStateLoss runs the add before start returns and does not throw once the
        // activity's state is saved.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, RequestFragment.TAG).commitNowAllowingStateLoss();
    }

    /**
     * Example: ask for A and B with B refused, and denied gets [B]; with none refused, granted
     * gets [A, B], even the ones already held.
     */
    private void deliver(List<String> refused) {
        if (refused.isEmpty()) {
            if (granted != null) granted.onAction(permissions);
        } else if (denied != null) {
            denied.onAction(refused);
        }
    }

    /** Holds the request while the system dialog is up and takes its answer. */
    public static class RequestFragment extends Fragment {
        static final String TAG = "permission_requester";
        private static final int REQUEST_CODE = 23;
        /**
         * Set by start before the commit and not saved, so it is null after the system re-creates
         * the fragment.
         */
        PermissionRequester requester;
        String[] missing;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (requester == null) {
                // Re-created by the system without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Only the missing names reach the system dialog; the answer comes back in
            // onRequestPermissionsResult.
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> refused = new ArrayList<>();
            // names and results are parallel arrays, so index i pairs each name with its result.
            for (int i = 0; i < names.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(names[i]);
                }
            }
            // An empty result, which the platform gives when the request is interrupted, counts
            // every missing permission as refused.
            if (names.length == 0) {
                refused.addAll(Arrays.asList(missing));
            }
            // Removed before delivering so the fragment does not linger, whatever the actions then
            // do.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            requester.deliver(refused);
        }
    }
}
