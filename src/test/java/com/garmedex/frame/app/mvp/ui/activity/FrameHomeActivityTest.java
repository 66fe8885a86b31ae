/*
 * Exercises the home activity under Robolectric against the test backend. The first test opens
 * home and checks what it keeps in PrefsUtil. It also checks what the switch and VIP services
 * report through their ARouter routes, that an activation reaches the backend and is marked done,
 * and that the second tab holds the not-VIP user page whose buttons start the VIP page and the
 * agreement page. The second test checks that the kept user id follows the device's Android id,
 * and the third that one back press leaves home open while a second right after finishes it.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.picrestore.home.picmainpage.PicNewMainFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.switchservice.SwitchProvider;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.adapter.HomeFragments;
import com.garmedex.frame.app.mvp.ui.fragment.MyFragment;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.Await;
import backend.BackendServer;
import backend.Fixture;

/** The home screen: its calls to the backend (switch config, activation, VIP info), its two tabs and the user page, and double back to exit. */
@RunWith(RobolectricTestRunner.class)
public class FrameHomeActivityTest {

    @Test
    public void homeKeepsTheBackendAnswersAndTheUserPageShowsNotVip() throws InterruptedException {
        // The activation list is counted first so the later checks look only at entries added by
        // this launch, not by earlier tests.
        int activations = BackendServer.getActivations().size();
        FrameHomeActivity home = Fixture.home();
        assertNotNull(PrefsUtil.getInstance().getString("switchKeyInfo", null));
        assertNotNull(PrefsUtil.getInstance().getString("key_phoneId", null));
        // the switch config keeps the VIP switches on; the VIP info is not VIP while unpaid (paid: FinishPageTest)
        SwitchProvider switches = (SwitchProvider) ARouter.getInstance().build("/vip/service/GeneralSwitchService").navigation();
        assertEquals("200", switches.getSwitchInfo().getCode());
        assertTrue(switches.isOpenVip());
        assertTrue(switches.isOpen_SafeBox_Vip());
        assertTrue(switches.isOpen_ChangeIcon_Vip());
        VipProvider vip = (VipProvider) ARouter.getInstance().build("/vip/service/VipInfoService").navigation();
        assertFalse(vip.isVip());
        assertNull(vip.getVipInfo().getExpireTime());
        // the activation is reported, recorded and marked done
        Await.until(() -> BackendServer.getActivations().size() > activations);
        assertEquals("com.dranemex.picmonkey", BackendServer.getActivations().get(activations).get("packName").getAsString());
        // The done flag is set after the report, so it is awaited separately.
        Await.until(() -> PrefsUtil.getInstance().getBoolean("key_reportActivation", false));

        ViewPager pager = home.findViewById(R.id.frame_home_scroll_pager);
        // Only two pages exist: the third bottom button is hidden, and the second one is the user
        // tab.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(HomeFragments.getFragment(0) instanceof PicNewMainFragment);
        assertEquals(View.GONE, home.findViewById(R.id.rl_thirdbtn).getVisibility());
        assertEquals("我的", ((TextView) home.findViewById(R.id.tv_secondbtn)).getText().toString());

        Thread.sleep(510); // past the fast-click guard
        home.findViewById(R.id.rl_secondbtn).performClick();
        ShadowLooper.idleMainLooper();
        // Clicking the second button moves the pager to index 1, where MyFragment sits.
        assertEquals(1, pager.getCurrentItem());
        View my = ((MyFragment) HomeFragments.getFragment(1)).requireView();
        // Unpaid, the pay button keeps its unpaid text, the VIP frame is shown and the is-VIP row
        // is hidden.
        assertEquals("立即开通", ((TextView) my.findViewById(R.id.frame_pay_button)).getText().toString());
        assertEquals(home.getString(R.string.frame_my_userInfo), ((TextView) my.findViewById(R.id.frame_my_userInfo)).getText().toString());
        assertEquals(View.VISIBLE, my.findViewById(R.id.frame_vip_frameLayout).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.frame_isvip_linearLayout).getVisibility());

        // Each further click waits again, since the guard counts from the previous click.
        Thread.sleep(510);
        my.findViewById(R.id.frame_pay_button).performClick();
        Intent vipPage = shadowOf(home).getNextStartedActivity();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity", vipPage.getComponent().getClassName());
        assertEquals("FUNCTION_GRZX", vipPage.getStringExtra("pageFunction"));

        Thread.sleep(510);
        my.findViewById(R.id.frame_my_vip).performClick();
        Intent agreement = shadowOf(home).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), agreement.getComponent().getClassName());
        // The VIP row opens the in-app web page, passing the agreement URL from resources as its
        // webView extra.
        assertEquals(home.getString(R.string.mobile_vip_agreement_url), agreement.getStringExtra("webView"));
    }

    @Test
    public void eachDeviceKeepsItsOwnUserId() {
        // Consent is recorded once; all three launches below share it.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        String first = userIdOnDevice("device-a");
        String second = userIdOnDevice("device-b");
        // Two devices get different ids, and returning to device-a yields its first id again, so
        // the id depends on the Android id and not on the number of launches.
        assertNotEquals(first, second);
        assertEquals(first, userIdOnDevice("device-a"));
    }

    /** The user id home keeps from the backend once the device's id is read again (the app reads it once a day). */
    private static String userIdOnDevice(String androidId) {
        // Writes the Android id into the emulated settings and zeroes the last-read time, so the
        // next home launch treats the daily read as due.
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ANDROID_ID, androidId);
        PrefsUtil.getInstance().putLong("key_androidid_time", 0L);
        Fixture.home();
        return PrefsUtil.getInstance().getString("key_phoneId", null);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // Built directly, without the fixture, since only back handling is checked; the two
        // presses come back to back, well inside the two-second window.
        FrameHomeActivity home = Robolectric.buildActivity(FrameHomeActivity.class).setup().get();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
