/*
 * Checks the permission flow when the user refuses for good. A request whose page gets every
 * permission denied reports failure, sends the user to settings and stores a denied flag in
 * preferences. A later request with that flag set goes to settings at once. The callback logs each
 * call into a shared list, so the assertions compare the exact order of calls. setUp clears the
 * flag first, so each run starts from a not-yet-denied state.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.content.pm.PackageManager;

import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The storage request of the features refused for good (granted and asked: PicNewMainFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    /**
     * Cleared between the two requests so the second assertion sees only the second request's
     * calls.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionRequester.Callback callback = new PermissionRequester.Callback() {
        @Override
        public void reportPermission(List<String> failPermissions, boolean isGranted) {
            calls.add("report " + isGranted);
        }

        @Override
        public void jumpPermissionDeniedActivity() {
            calls.add("settings");
        }

        @Override
        public void requestSuccess() {
            calls.add("success");
        }
    };

    @Before
    public void setUp() {
        PrefsUtil.getInstance().putBoolean("PERMISSION_DENIED", false);
    }

    @Test
    public void refusedForGoodSendsToSettingsNowAndNextTime() {
        PermissionRequester.requestPermission(callback);
        // The page is built here rather than taken from a started intent; setting it up must make
        // it request permissions, since answer reads that request back from its shadow.
        answer(Robolectric.buildActivity(PermissionMessageActivity.class).setup().get(), PackageManager.PERMISSION_DENIED);
        assertEquals("[report false, settings]", calls.toString());
        assertTrue(PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false));

        calls.clear();
        PermissionRequester.requestPermission(callback);
        // No page is answered this time: the stored flag alone makes the request report failure
        // and go to settings.
        assertEquals("[report false, settings]", calls.toString());
    }

    private static void answer(PermissionMessageActivity page, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        // One result per requested permission, all the same value, so a denied answer refuses
        // every permission at once.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }
}
