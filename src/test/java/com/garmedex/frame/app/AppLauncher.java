package com.garmedex.frame.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;
import com.garmedex.frame.app.mvp.ui.activity.MainEntryActivity;
import com.garmedex.frame.app.mvvm.protocol.ProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

import backend.Await;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device: grants the manifest's permissions as a user would, starts the launcher and
 * then every activity the app asks for (as the activity manager does), agreeing on the consent
 * screen, until home; -Dlaunch.route=/x/Y then opens that route from home (a fragment route in a
 * host activity). Prints each screen's class and visible texts. Run with `mvn -q test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // View animations run in time, as on a device (Robolectric's default runs them at once,
        // so an animation that restarts itself on its end never lets the looper go idle).
        ShadowView.setUseRealViewAnimations(true);
        Application app = RuntimeEnvironment.getApplication();
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions(permissions);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = show(Robolectric.buildActivity(MainEntryActivity.class, launcher).setup().get());
        while (!(screen instanceof FrameHomeActivity)) {
            if (screen instanceof ProtocolActivity) {
                click(screen.getWindow().getDecorView(), app.getString(R.string.frame_protocol_agree));
            }
            screen = show(start(next(shadowApp)));
        }
        String route = System.getProperty("launch.route");
        if (route != null && !route.isEmpty()) {
            Object target = ARouter.getInstance().build(route).navigation(screen);
            if (target instanceof Fragment) {
                // A fragment route hands back the fragment: host it, as a tab would.
                FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (Fragment) target).commitNow();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                show(host);
            } else {
                show(start(next(shadowApp)));
            }
        } else {
            // Home's second tab (the user page), once the backend has answered.
            Await.until(() -> PrefsUtil.getInstance().getString("vipKeyInfo", null) != null, Duration.ofMillis(100));
            System.out.println("   [click] " + app.getString(R.string.frame_home_thirdbtn_name));
            screen.findViewById(R.id.rl_secondbtn).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            show(screen);
        }
    }

    /** The next activity the app starts, waiting in app time and for its background work. */
    private static Intent next(ShadowApplication shadowApp) {
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowApp.getNextStartedActivity()) != null, Duration.ofMillis(100));
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent.getComponent());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Activity show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean click(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            System.out.println("   [click] " + text);
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
