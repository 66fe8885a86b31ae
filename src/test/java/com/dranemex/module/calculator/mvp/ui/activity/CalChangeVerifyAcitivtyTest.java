/*
 * Drives the password screen through the three modes chosen by the "cal_secret_change_type" extra:
 * 3 sets a new code, 2 changes it only after the old one is typed, and 1 deletes it only after the
 * old one is typed. Each test first stores a code through CalVerifyUtil, then starts the screen,
 * types codes, reads the prompt line and accepts the result dialog. It ends by checking the stored
 * code and what the screen started. Every input is followed by a main-looper idle, so the screen's
 * reaction to the text has run before anything is asserted.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Setting, changing and deleting the calculator password on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class CalChangeVerifyAcitivtyTest {

    /**
     * Runs the screen through its full setup lifecycle, so its views exist and its listeners are
     * attached before typing.
     */
    private CalChangeVerifyAcitivty start(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalChangeVerifyAcitivty.class)
                .putExtra("cal_secret_change_type", type);
        return Robolectric.buildActivity(CalChangeVerifyAcitivty.class, intent).setup().get();
    }

    private static void type(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.cal_verify_change_edt)).setText(code);
        // setText alone fires the field's change listeners; idling runs any work the screen posted
        // in reaction, such as showing the dialog.
        ShadowLooper.idleMainLooper();
    }

    private static String tip(Activity activity) {
        return ((TextView) activity.findViewById(R.id.cal_veriry_change_tip_tv)).getText().toString();
    }

    /**
     * Precondition: the latest dialog must exist and be showing. Its message only has to contain
     * shownText, so a new code or the delete message both match.
     */
    private static void confirm(String shownText) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.cal_setting_psw_success)).getText().toString().contains(shownText));
        // The test clicks the dialog's confirm button rather than dismissing it; the stored code
        // and the next screen are only checked after this click.
        dialog.findViewById(R.id.cal_dialog_tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertOpensCalculator(Activity activity) {
        // getNextStartedActivity removes the intent from the recorded list, so this helper can
        // only check the first screen started after the action.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CalMainActivity.class.getName(), next.getComponent().getClassName());
        // A cal_main_from of 1 is the value that CalMainActivityTest shows leading back without
        // opening home.
        assertEquals(1, next.getIntExtra("cal_main_from", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void setSavesThePasswordAndOpensTheCalculator() {
        CalVerifyUtil.setVerifyCode("");
        CalChangeVerifyAcitivty activity = start(3);
        type(activity, "1234");
        confirm("1234");
        assertEquals("1234", CalVerifyUtil.getVerifyCode());
        assertOpensCalculator(activity);
    }

    @Test
    public void changeNeedsTheOldPassword() {
        CalVerifyUtil.setVerifyCode("1234");
        CalChangeVerifyAcitivty activity = start(2);
        // A wrong old code is expected to swap the prompt to the retry text and to open no dialog.
        type(activity, "0000");
        assertEquals(activity.getString(R.string.cal_change_retry_verify_secret), tip(activity));
        assertNull(ShadowDialog.getLatestDialog());
        type(activity, "1234");
        // Only after the right old code does the prompt ask for the new one; the next input is
        // taken as that new code.
        assertEquals(activity.getString(R.string.cal_input_new_secret), tip(activity));
        type(activity, "5678");
        confirm("5678");
        assertEquals("5678", CalVerifyUtil.getVerifyCode());
        assertOpensCalculator(activity);
    }

    @Test
    public void deleteNeedsTheOldPasswordAndClearsIt() {
        CalVerifyUtil.setVerifyCode("1234");
        CalChangeVerifyAcitivty activity = start(1);
        // A wrong code in delete mode must show no dialog, so the stored code stays until the
        // right one is typed.
        type(activity, "4321");
        assertNull(ShadowDialog.getLatestDialog());
        type(activity, "1234");
        confirm(activity.getString(R.string.cal_dialog_delete_message));
        assertEquals("", CalVerifyUtil.getVerifyCode());
        // Delete ends by finishing the screen; unlike set and change, nothing here checks that the
        // calculator is opened.
        assertTrue(activity.isFinishing());
    }
}
