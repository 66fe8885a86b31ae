/*
 * Tests the calculator screen by clicking its own keyboard keys, found by their labels, and
 * reading the result line. It also checks where entering the stored code followed by "=" leads.
 * start stores "1234" as the code before every launch and passes the "cal_main_from" extra. With 2
 * the code is expected to open home; with 1 it only finishes the screen.
 */
package com.dranemex.module.calculator.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranemex.module.calculator.R;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The calculator computes, and its password opens the app. */
@RunWith(RobolectricTestRunner.class)
public class CalMainActivityTest {

    private CalMainActivity start(int from) {
        CalVerifyUtil.setVerifyCode("1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalMainActivity.class)
                .putExtra("cal_main_from", from);
        return Robolectric.buildActivity(CalMainActivity.class, intent).setup().get();
    }

    /**
     * Each character is one key press, in order; the looper is idled once after the whole
     * sequence. A character with no matching key makes findKey return null, and the click then
     * throws.
     */
    private static void press(CalMainActivity activity, String keys) {
        for (char key : keys.toCharArray()) {
            findKey(activity.findViewById(R.id.cal_main_keyboard), String.valueOf(key)).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search in child order, returning the first leaf whose text equals key. Every
     * leaf that is not a ViewGroup is cast to TextView, so a non-text leaf in the keyboard would
     * fail the cast.
     */
    private static View findKey(ViewGroup group, String key) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof ViewGroup ? findKey((ViewGroup) child, key)
                    : key.equals(((TextView) child).getText().toString()) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String result(CalMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.cal_main_result)).getText().toString();
    }

    @Test
    public void computesLikeACalculator() {
        CalMainActivity activity = start(2);
        // 12 + 7 gives "19", shown without a decimal part.
        press(activity, "12+7=");
        assertEquals("19", result(activity));
        // C clears the line first. Operator precedence is expected: 2 + (3 × 4) − (1 ÷ 4) = 2 + 12
        // − 0.25 = 13.75.
        press(activity, "C2+3×4-1÷4=");
        assertEquals("13.75", result(activity));
        // Division by zero shows the error string, not a number.
        press(activity, "C1÷0=");
        assertEquals(activity.getString(R.string.cal_error), result(activity));
        // A negative result cut back to its sign, which × then replaces.
        press(activity, "C1-5=⌫×2=");
        assertEquals(activity.getString(R.string.cal_error), result(activity));
        // None of these inputs equals the stored "1234", so no screen may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void passwordFromTheLauncherOpensHome() {
        CalMainActivity activity = start(2);
        press(activity, "1234=");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Home is matched by its class name as a string.
        assertEquals("com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordAfterSettingGoesBackToHome() {
        CalMainActivity activity = start(1);
        press(activity, "1234=");
        // From 1 the right code starts nothing and only finishes the calculator.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
