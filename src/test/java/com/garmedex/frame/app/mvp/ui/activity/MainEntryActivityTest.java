/*
 * Checks which activity MainEntryActivity starts next under different stored states. setUp clears
 * both consent flags and stores the current version code, so each test starts as a user of this
 * version who has not agreed. launch builds the entry, advances the main looper by a given time
 * and returns the started intent. Some tests ask getNextClass directly without launching. One test
 * runs with AgreedApplication to check what the application itself sets up once consent is stored.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.calculator.mvp.ui.activity.CalMainActivity;
import com.dranemex.module.calculator.mvp.ui.widgets.utils.CalVerifyUtil;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.HostApplication;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.app.task.AdConfigHelper;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;
import com.garmedex.frame.app.push.PushReceiveActivityTest;
import com.garmedex.frame.app.push.activity.PushReceiveActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.Await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's next-screen rule: consent first, then the splash; the calculator while a password
 * is set. A launch after consent starts what the agreement allows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainEntryActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsUtil prefs = PrefsUtil.getInstance();
        prefs.putBoolean("key_agree_protocol", false);
        prefs.putBoolean("KEY_INSERT_PROTOCOL", false);
        // Storing the current version keeps the new-version wait from applying;
        // newVersionWaitsBeforeGoingOn stores "0" instead.
        prefs.putString("PUBLIC_VESIONCODE", app.getString(R.string.version_code));
    }

    private Intent launch(long waitMs) {
        MainEntryActivity activity = Robolectric.buildActivity(MainEntryActivity.class).setup().get();
        // Advances the looper clock by waitMs, so posts delayed by up to that long run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMs));
        Intent next = shadowOf(app).getNextStartedActivity();
        // Null means nothing started within waitMs; only when something did start must the entry
        // be finishing.
        if (next != null) {
            assertTrue(activity.isFinishing());
        }
        return next;
    }

    @Test
    public void newUserGoesToConsent() {
        Intent next = launch(60);
        assertEquals(ProtocolActivity.class.getName(), next.getComponent().getClassName());
        // Consent is started without the bundle extra that the splash gets below.
        assertFalse(next.hasExtra(BaseViewModel.ParameterField.BUNDLE));
    }

    @Test
    public void consentGivenGoesToSplashMarkedAsIconEntry() {
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        PrefsUtil.getInstance().putBoolean("KEY_INSERT_PROTOCOL", true);
        Intent next = launch(60);
        assertEquals(NormalSplashActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra(BaseViewModel.ParameterField.BUNDLE);
        // The splash receives an EntranceEntity under ENTRANCE_KEY whose jump entrance is 1.
        assertEquals(1, ((EntranceEntity) bundle.getSerializable("ENTRANCE_KEY")).getJumpEntrance());
    }

    @Test
    public void consentWithoutPermissionsAndNoPermissionStepShowsConsentAgain() {
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        // Without setup the activity is only constructed, so getNextClass runs with no lifecycle.
        // With consent, KEY_INSERT_PROTOCOL false and no permissions, the answer is consent again;
        // granting the app and overlay permissions makes it the splash.
        assertEquals(ProtocolActivity.class, Robolectric.buildActivity(MainEntryActivity.class).get().getNextClass());
        shadowOf(app).grantPermissions(PermissionStatus.appUsePermissions);
        shadowOf(app).grantPermissions(PermissionStatus.overlayPermissions);
        assertEquals(NormalSplashActivity.class, Robolectric.buildActivity(MainEntryActivity.class).get().getNextClass());
    }

    @Test
    public void passwordSendsTheLauncherToTheCalculator() {
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        // With a code set the calculator is started instead of the splash; the 1000 ms wait gives
        // that start time to run, and cal_main_from must be 2.
        CalVerifyUtil.setVerifyCode("1234");
        Intent next = launch(1000);
        assertEquals(CalMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("cal_main_from", 0));
    }

    /** The application of a launch after consent, with personalised ads turned off on the permissions screen. */
    public static class AgreedApplication extends HostApplication {
        @Override
        public void onCreate() {
            UMConfigure.RECORD.clear();
            GlobalSetting.setPersonalizedState(0);
            PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
            PrefsUtil.getInstance().putBoolean(AdKeys.adRecommendKey, false);
            super.onCreate();
        }
    }

    @Test
    @Config(application = AgreedApplication.class)
    public void aLaunchAfterConsentStartsPushAndHandsTheAdChoiceToTheSdks() throws Exception {
        // The push registration is recorded asynchronously, so the test polls for it before
        // sending a message.
        Await.until(() -> UMConfigure.RECORD.contains("register com.dranemex.picmonkey"));
        UMessage message = new UMessage(new JSONObject(PushReceiveActivityTest.message("go_activity", PushReceiveActivity.class.getName())));
        // Clicking a push whose action opens PushReceiveActivity must end in a start of
        // SimpleWebActivity.
        PushAgent.getInstance(app).getNotificationClickHandler().openActivity(app, message);
        assertEquals(SimpleWebActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Recommendation stored as false must reach every SDK: GlobalSetting state 1, KsAdSDK
        // personal recommend off, and TTAdSdk data equal to AdConfigHelper's data for 0; an OAID
        // is stored as well.
        Await.until(() -> GlobalSetting.getPersonalizedState() == 1);
        assertNotNull(PrefsUtil.getInstance().getString("key_oaid", null));
        assertFalse(KsAdSDK.isPersonalRecommend());
        assertEquals(AdConfigHelper.getPersonalizationData(0), TTAdSdk.getAdConfig().getData());
    }

    @Test
    public void newVersionWaitsBeforeGoingOn() {
        // An older stored version makes the entry wait: nothing starts within 60 ms, then after
        // another 600 ms consent starts and the stored version is updated to the current one.
        PrefsUtil.getInstance().putString("PUBLIC_VESIONCODE", "0");
        assertNull(launch(60));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ProtocolActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.version_code), PrefsUtil.getInstance().getString("PUBLIC_VESIONCODE"));
    }
}
