/*
 * Feeds PushReceiveActivity a push message as its "body" extra and reads the activity it starts,
 * if any. message builds the JSON: a body naming the action, the target activity and a page URL,
 * plus an extra object with three string fields. deliver builds the activity, requires it to
 * finish every time, and returns the next started intent, null when nothing was opened. Only a
 * go_activity push that names PushReceiveActivity itself opens the web page.
 */
package com.garmedex.frame.app.push;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.garmedex.frame.app.R;
import com.garmedex.frame.app.push.activity.PushReceiveActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push delivered by a phone maker's channel: the message JSON arrives in PushReceiveActivity's "body" extra. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiveActivityTest {
    /**
     * Shared with UmengPushInitializerTest, which reuses message() and checks this URL on its own
     * path.
     */
    static final String URL = "https://example.com/push/page";

    /**
     * For example, message("go_app", "X") gives
     * {"body":{"after_open":"go_app","activity":"X","url":URL},"extra":{...}}, with the three
     * extra fields always set to "7", "3" and "1".
     */
    public static String message(String afterOpen, String activity) {
        return "{\"body\":{\"after_open\":\"" + afterOpen + "\",\"activity\":\"" + activity + "\",\"url\":\"" + URL
                + "\"},\"extra\":{\"UMENG_PUSH_LABEL_ID\":\"7\",\"UMENG_PUSH_TEMPLATE_ID\":\"3\",\"SmarTtype\":\"1\"}}";
    }

    private Intent deliver(String body) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PushReceiveActivity.class);
        // A null body leaves the extra out entirely rather than setting an empty one.
        if (body != null) intent.putExtra("body", body);
        PushReceiveActivity activity = Robolectric.buildActivity(PushReceiveActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pushNamingPushReceiveActivityOpensItsWebPage() {
        Intent web = deliver(message("go_activity", PushReceiveActivity.class.getName()));
        assertEquals(SimpleWebActivity.class.getName(), web.getComponent().getClassName());
        // Each extra field comes through as a string extra on the web page's intent.
        assertEquals("7", web.getStringExtra("UMENG_PUSH_LABEL_ID"));
        assertEquals("3", web.getStringExtra("UMENG_PUSH_TEMPLATE_ID"));
        assertEquals("1", web.getStringExtra("SmarTtype"));
        SimpleWebActivity page = Robolectric.buildActivity(SimpleWebActivity.class, web).setup().get();
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.frame_web_view)).getLastLoadedUrl());
    }

    @Test
    public void otherTargetsOrActionsOpenNothing() {
        // Another activity name, an empty name, or any action other than go_activity opens
        // nothing.
        assertNull(deliver(message("go_activity", "com.garmedex.frame.app.mvp.ui.activity.MainActivity")));
        assertNull(deliver(message("go_activity", "")));
        assertNull(deliver(message("go_url", PushReceiveActivity.class.getName())));
        assertNull(deliver(message("go_app", PushReceiveActivity.class.getName())));
    }

    @Test
    public void missingOrBrokenBodyIsDropped() {
        // A missing extra and text that is not JSON are both dropped without opening anything.
        assertNull(deliver(null));
        assertNull(deliver("not json"));
    }
}
