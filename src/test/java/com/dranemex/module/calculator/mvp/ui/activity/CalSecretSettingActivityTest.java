/*
 * Reaches the password settings the way a user does, through home's password tile, and follows the
 * delete and set paths from there. openFromTheHomeTile builds home with Fixture.home, clicks the
 * tile and checks the type extra on the intent. It then builds the settings screen from that same
 * intent. The delete test moves the settings screen to stopped while the verify screen is in
 * front, then restarts it to see the cleared code reflected, and finally launches the entry screen
 * to see where startup leads. The set test covers the VIP page for an unpaid user and the use of a
 * stored reward credit.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import backend.Fixture;

/** The password settings that home's password tile opens: delete behind the password, set behind VIP. */
@RunWith(RobolectricTestRunner.class)
public class CalSecretSettingActivityTest {

    private static ActivityController<CalSecretSettingActivity> openFromTheHomeTile(int expectedType) throws InterruptedException {
        FrameHomeActivity home = Fixture.home();
        Thread.sleep(510); // past the tile's fast-click guard
        home.findViewById(R.id.pic_new_main_bottom_relativeLayout8).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CalSecretSettingActivity.class.getName(), intent.getComponent().getClassName());
        // Tests pass 2 when a code is stored and 1 when none is, so this checks that home picked
        // the mode from the stored code.
        assertEquals(expectedType, intent.getIntExtra("cal_secret_change_type", 0));
        return Robolectric.buildActivity(CalSecretSettingActivity.class, intent).setup();
    }

    private static void type(CalChangeVerifyAcitivty activity, String code) {
        ((EditText) activity.findViewById(R.id.cal_verify_change_edt)).setText(code);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deleteFromTheHomeTileNeedsThePasswordAndEndsTheDisguise() throws InterruptedException {
        CalVerifyUtil.setVerifyCode("1234");
        ActivityController<CalSecretSettingActivity> settings = openFromTheHomeTile(2);
        // With a code stored, the set row is hidden and only delete is offered.
        assertEquals(View.GONE, settings.get().findViewById(R.id.cal_secret_setting_set).getVisibility());
        settings.get().findViewById(R.id.cal_secret_setting_delete).performClick();
        Intent verify = shadowOf(settings.get()).getNextStartedActivity();
        // Delete opens the verify screen in its delete mode, type 1.
        assertEquals(1, verify.getIntExtra("cal_secret_change_type", 0));
        // Stopping the settings here lets restart later run the path of returning to it, where it
        // is expected to re-read the stored code.
        settings.pause().stop();

        CalChangeVerifyAcitivty delete = Robolectric.buildActivity(CalChangeVerifyAcitivty.class, verify).setup().get();
        type(delete, "4321");
        // A wrong code opens no dialog and leaves "1234" stored.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("1234", CalVerifyUtil.getVerifyCode());
        type(delete, "1234");
        // Confirming is expected to clear the code at once, since no looper idle runs before the
        // check.
        ShadowDialog.getLatestDialog().findViewById(R.id.cal_dialog_tv_confirm).performClick();
        assertEquals("", CalVerifyUtil.getVerifyCode());

        // After restart, start and resume, the rows swap: set is visible again and delete is
        // hidden.
        settings.restart().start().resume();
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.cal_secret_setting_set).getVisibility());
        assertEquals(View.GONE, settings.get().findViewById(R.id.cal_secret_setting_delete).getVisibility());

        // The next launch, consent given, goes to the splash instead of the calculator.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        PrefsUtil.getInstance().putBoolean("KEY_INSERT_PROTOCOL", true);
        // The stored version is read from the app's own version_code resource, so it always
        // matches the running build.
        PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", settings.get().getString(R.string.version_code));
        MainEntryActivity launcher = Robolectric.buildActivity(MainEntryActivity.class).setup().get();
        // Advances the main looper by 1000 ms of simulated time, so navigation the entry screen
        // posts with a delay has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(NormalSplashActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingOneAsAnUnpaidUserTakesTheVipPageOrARewardCredit() throws InterruptedException {
        CalVerifyUtil.setVerifyCode("");
        ActivityController<CalSecretSettingActivity> settings = openFromTheHomeTile(1);
        // With no code, no VIP and no credit, the set row leads to the VIP page with the
        // calculator-settings toType.
        settings.get().findViewById(R.id.cal_secret_setting_set).performClick();
        Intent vip = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity", vip.getComponent().getClassName());
        assertEquals("unlock_ccomefrom_calsetting", vip.getStringExtra("toType"));

        // One stored reward credit under this key lets the next click open the verify screen in
        // set mode, type 3, and the credit count drops from 1 to 0.
        PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForCalsettingIsuser, 1);
        settings.get().findViewById(R.id.cal_secret_setting_set).performClick();
        assertEquals(3, shadowOf(settings.get()).getNextStartedActivity().getIntExtra("cal_secret_change_type", 0));
        assertEquals(0, PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForCalsettingIsuser, 0));
    }
}
