/*
 * Checks the push set up by UmengPushInitializer through Umeng's own SDK path rather than
 * PushReceiveActivity. setUp runs init on the test application and takes the click handler that
 * init registered on PushAgent. The tests then call that handler directly, as the SDK does for a
 * tapped notification. msg wraps the shared JSON from PushReceiveActivityTest in a UMessage.
 * Opening an activity leads to the web page, while launching the app leads to home.
 */
package com.garmedex.frame.app.push;

import android.app.Application;
import android.content.Intent;

import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.push.activity.PushReceiveActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Umeng's own path: the application pre-inits push, init registers the tap handler that Umeng calls. */
@RunWith(RobolectricTestRunner.class)
public class UmengPushInitializerTest {
    private Application app;
    private UmengNotificationClickHandler tap;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        UmengPushInitializer.init(app);
        tap = PushAgent.getInstance(app).getNotificationClickHandler();
    }

    private static UMessage msg(String afterOpen) throws Exception {
        return new UMessage(new JSONObject(PushReceiveActivityTest.message(afterOpen, PushReceiveActivity.class.getName())));
    }

    @Test
    public void applicationStartPreInitsPush() {
        // The calls recorded by UMConfigure must include this exact preInit entry.
        assertTrue(UMConfigure.RECORD.contains("preInit local-appkey local"));
    }

    @Test
    public void tappedPushWithPageOpensWebPage() throws Exception {
        tap.openActivity(app, msg("go_activity"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        // On this path the page URL is passed as the "webView" extra; here the intent is checked,
        // not a loaded page.
        assertEquals(PushReceiveActivityTest.URL, web.getStringExtra("webView"));
    }

    @Test
    public void launchAppPushStartsHome() throws Exception {
        tap.launchApp(app, msg("go_app"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(FrameHomeActivity.class.getName(), home.getComponent().getClassName());
        // The handler starts home from the application context, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK set.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void launchAppPushLeavesARunningHomeAlone() throws Exception {
        Robolectric.buildActivity(FrameHomeActivity.class).setup();
        while (shadowOf(app).getNextStartedActivity() != null) ; // what home itself opened
        tap.launchApp(app, msg("go_app"));
        // When home is already running, launchApp starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
