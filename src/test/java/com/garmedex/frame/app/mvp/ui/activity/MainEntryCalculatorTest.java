package com.garmedex.frame.app.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranemex.module.calculator.mvp.ui.activity.CalMainActivity;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.HostApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The launcher opens the calculator while a password is set, else its usual next screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class MainEntryCalculatorTest {

    private MainEntryActivity launch(String password) {
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        CalVerifyUtil.setVerifyCode(password);
        MainEntryActivity activity = Robolectric.buildActivity(MainEntryActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    @Test
    public void passwordSendsTheLauncherToTheCalculator() {
        Intent next = shadowOf(launch("1234")).getNextStartedActivity();
        assertEquals(CalMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("cal_main_from", 0));
    }

    @Test
    public void withoutPasswordTheLauncherGoesToConsentOrSplash() {
        MainEntryActivity activity = launch("");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotEquals(CalMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getNextClass().getName(), next.getComponent().getClassName());
    }
}
