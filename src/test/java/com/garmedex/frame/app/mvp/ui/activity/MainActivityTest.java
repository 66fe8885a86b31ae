/*
 * Opens MainActivity and SplashActivity by their ARouter routes under Robolectric. MainActivity's
 * three buttons must be disabled, and back must need two presses, with a toast after the first.
 * The splash must start FrameHomeActivity only after its delay and then finish.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.frame.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** /frame/MainActivity and /frame/SplashActivity, opened by their routes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A bare FragmentActivity is the caller because navigation needs a context to start from. The
     * started intent must name the expected class and is then used to build that activity to
     * resumed.
     */
    private static <T extends Activity> T openRoute(String path, Class<T> screen) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ARouter.getInstance().build(path).navigation(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void mainButtonsWithoutTheirServicesAreOffAndBackNeedsTwoPresses() {
        Activity main = openRoute("/frame/MainActivity", MainActivity.class);
        assertFalse(main.findViewById(R.id.bt_zhihu).isEnabled());
        assertFalse(main.findViewById(R.id.bt_gank).isEnabled());
        assertFalse(main.findViewById(R.id.bt_gold).isEnabled());

        // The first press only shows the exit hint followed by the app name.
        main.onBackPressed();
        assertEquals("再按一次退出" + main.getString(R.string.public_app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void splashOpensHomeAfterTwoSeconds() throws InterruptedException {
        Activity splash = openRoute("/frame/SplashActivity", SplashActivity.class);
        // Draining the looper right away runs only tasks already due, so nothing has been started
        // yet.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Thread.sleep moves real time, so the test waits 2.2 seconds, just past the two-second
        // delay, before draining the looper again.
        Thread.sleep(2200);
        ShadowLooper.idleMainLooper();
        assertEquals(FrameHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
