/*
 * Runs the permissions-setting activity under Robolectric. The first test grants camera and coarse
 * location and checks that exactly those rows show the granted text and that each of the four rows
 * starts the app-details system settings. It then grants phone state and checks that a pause and
 * resume re-read the states. The second test turns both ad toggles off, checks the stored AdKeys
 * flags and GlobalSetting's personalised state, and then checks that a new activity reads the
 * choices back.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import static backend.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.widget.Switch;

import com.garmedex.armscomponent.commonres.widget.cornerview.CommonHeightItemView;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.qq.e.comm.managers.setting.GlobalSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The permissions screen: the host's granted states, the rows to the system settings, the two ad toggles. */
@RunWith(RobolectricTestRunner.class)
public class FramePermissionsSettingActivityTest {

    @Test
    public void showsTheGrantedStatesAgainOnReturnAndRowsOpenTheSystemSettings() {
        // Only these two are granted, so the storage and device-information rows must show the
        // not-granted text.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<FramePermissionsSettingActivity> controller = Robolectric.buildActivity(FramePermissionsSettingActivity.class).setup();
        Activity page = controller.get();
        assertEquals("权限设置", text(page, R.id.public_toolbar_title));
        assertEquals("已开启", text(page, R.id.frame_permissions_camera_tx));
        assertEquals("去设置", text(page, R.id.frame_permissions_storage_tx));
        assertEquals("去设置", text(page, R.id.frame_permissions_device_information_tx));
        assertEquals("已开启", text(page, R.id.frame_permissions_position_tx));

        for (int row : new int[]{R.id.frame_permissions_camera, R.id.frame_permissions_storage,
                R.id.frame_permissions_device_information, R.id.frame_permissions_position}) {
            // Each row's started intent is taken off the queue, so the next pass of the loop sees
            // only its own.
            page.findViewById(row).performClick();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        }

        // granted in the system settings: shown on return
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A pause and resume are enough for the newly granted permission to show, so the page
        // refreshes its states on resume.
        controller.pause().resume();
        assertEquals("已开启", text(page, R.id.frame_permissions_device_information_tx));
    }

    @Test
    public void togglesAreSavedHandedToTheAdSdksAndKeptAcrossARestart() {
        ActivityController<FramePermissionsSettingActivity> first = Robolectric.buildActivity(FramePermissionsSettingActivity.class).setup();
        Switch recommend = toggle(first.get(), R.id.item_personalized_recommend);
        Switch programmed = toggle(first.get(), R.id.item_programed_advertisement);
        // With nothing saved yet, both toggles start on.
        assertTrue(recommend.isChecked());
        assertTrue(programmed.isChecked());

        recommend.performClick();
        programmed.performClick();
        // Defaults of true are passed, so only a stored false can pass these checks.
        assertFalse(PrefsUtil.getInstance().getBoolean(AdKeys.adRecommendKey, true));
        assertFalse(PrefsUtil.getInstance().getBoolean(AdKeys.adProgramKey, true));
        // Personalised recommendation off gives GlobalSetting state 1; turning it back on below
        // gives 0.
        assertEquals(1, GlobalSetting.getPersonalizedState());
        first.pause().stop().destroy();

        // A new activity after destroy shows the saved values, so they come from PrefsUtil and not
        // from instance state.
        Activity again = Robolectric.buildActivity(FramePermissionsSettingActivity.class).setup().get();
        assertFalse(toggle(again, R.id.item_personalized_recommend).isChecked());
        assertFalse(toggle(again, R.id.item_programed_advertisement).isChecked());
        toggle(again, R.id.item_personalized_recommend).performClick();
        assertTrue(PrefsUtil.getInstance().getBoolean(AdKeys.adRecommendKey, false));
        assertEquals(0, GlobalSetting.getPersonalizedState());
    }

    private static Switch toggle(Activity page, int item) {
        CommonHeightItemView view = page.findViewById(item);
        // The switch is the item view's second child; the cast fails if CommonHeightItemView lays
        // out its children differently.
        return (Switch) view.getChildAt(1);
    }
}
