/*
 * Opens the newer photo-recovery page by its router path inside a bare FragmentActivity, after
 * storing a switch answer under "switchKeyInfo". It then checks which tiles, crown and button text
 * show for two switch sets. open must run first, because it fills host and page. click waits past
 * the page's fast-click guard, clicks and idles, so consecutive clicks in one test each register.
 * The intents each click starts are checked in order, through assertOpened and assertScan, each of
 * which consumes one intent.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.PicRestoreRefactorActivity;
import com.dranemex.permissionsdk.sdk23permission.PermissionStatus;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The photo-recovery main page (/restore/PicNewMainFragment) under the stored switch answer. */
@RunWith(RobolectricTestRunner.class)
public class PicNewMainFragmentTest {
    /**
     * The four restore tiles, which the tested switch sets show or hide together.
     */
    private static final int[] RESTORE_TILES = {R.id.pic_new_main_bottom_relativeLayout3,
            R.id.pic_new_main_bottom_relativeLayout4, R.id.pic_new_main_bottom_relativeLayout5,
            R.id.pic_new_main_bottom_relativeLayout6};

    private FragmentActivity host;
    private View page;

    /** Stores the switch answer as the home screen does from the backend, then opens the page by its route. */
    private void open(String photoRecovery, String changeIcon, String openVip) {
        // Three entries in the data array, for example entry("open-vip", "1") gives
        // {"code":"open-vip","status":"1"}.
        PrefsUtil.getInstance().putString("switchKeyInfo", "{\"code\":\"200\",\"data\":["
                + entry("show-photoRecovery", photoRecovery) + "," + entry("show-ChangelIcon", changeIcon)
                + "," + entry("open-vip", openVip) + "]}");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/restore/PicNewMainFragment").navigation();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Unlike open in the older page's test, no looper idle runs here; views are read right
        // after commitNow.
        page = fragment.requireView();
    }

    private static String entry(String code, String status) {
        return "{\"code\":\"" + code + "\",\"status\":\"" + status + "\"}";
    }

    /**
     * Waiting 510 ms before every click lets two clicks in a row both pass the guard.
     */
    private void click(int id) throws InterruptedException {
        Thread.sleep(510); // past the page's fast-click guard
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void fullSwitchesShowEveryTileAndTheVipCrown() {
        // Recovery "0", icon "1" and VIP "1" show all four restore tiles, tile 7, the crown, and
        // one button text.
        open("0", "1", "1");
        for (int id : RESTORE_TILES) {
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.pic_new_main_bottom_relativeLayout7).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pic_new_main_top_title_vip_linearLayout).getVisibility());
        assertEquals("一键恢复照片", text(R.id.pic_new_main_top_but));
    }

    @Test
    public void slimSwitchesHideTheRestoreTilesAndTheVipCrown() {
        // Recovery "1", icon "0" and VIP "0" hide the restore tiles and the crown. Tile 7 still
        // shows, but labelled for the password setting. Since all three switches change at once,
        // this does not show which switch drives which view.
        open("1", "0", "0");
        for (int id : RESTORE_TILES) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.pic_new_main_bottom_relativeLayout7).getVisibility());
        assertEquals("密码设置", text(R.id.pic_new_main_rcv_content_tv7));
        assertEquals(View.GONE, page.findViewById(R.id.pic_new_main_top_title_vip_linearLayout).getVisibility());
        assertEquals("照片找回", text(R.id.pic_new_main_top_but));
    }

    @Test
    public void aRestoreTileAsksForStorageFirstAndThenOpensItsScan() throws InterruptedException {
        open("0", "1", "1");
        click(R.id.pic_new_main_bottom_relativeLayout3);
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionMessageActivity.class.getName(), asked.getComponent().getClassName());
        // Only the permission page has been started so far; the scan waits for the grant.
        assertNull(shadowOf(host).getNextStartedActivity());

        // The user allows it on the explanation page: the WeChat scan opens.
        shadowOf(host.getApplication()).grantPermissions(PermissionStatus.appUsePermissions);
        Robolectric.buildActivity(PermissionMessageActivity.class, asked).setup();
        // Tile 3 opens the scan in mode 2 once the permission page finds the grant.
        assertScan(shadowOf(host).getNextStartedActivity(), 2);

        // Granted already: the top button goes straight to the normal scan.
        click(R.id.pic_new_main_top_but);
        // The top button uses mode 1, and with permissions already held no permission page comes
        // first.
        assertScan(shadowOf(host).getNextStartedActivity(), 1);
    }

    @Test
    public void theOtherTilesAndTheCrownOpenTheirScreens() throws InterruptedException {
        open("0", "1", "1");
        click(R.id.pic_new_main_bottom_relativeLayout1);
        assertOpened("com.dranemex.module.safebox.mvp.ui.activity.SafeBoxActivity");
        // With the icon switch on, tile 7 opens the change-icon screen, not the password settings.
        click(R.id.pic_new_main_bottom_relativeLayout7);
        assertOpened("com.garmedex.frame.app.mvp.ui.activity.FrameChangeIconActivity");
        click(R.id.pic_new_main_bottom_relativeLayout8);
        // No password yet: the password settings open to set one (type 1).
        assertEquals(1, assertOpened("com.dranemex.module.calculator.mvp.ui.activity.CalSecretSettingActivity")
                .getIntExtra("cal_secret_change_type", 0));
        click(R.id.pic_new_main_top_title_vip_img);
        // The crown opens the VIP page with its own pageFunction value.
        assertEquals("FUNCTION_CROWN_ICON", assertOpened("com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity")
                .getStringExtra("pageFunction"));
    }

    /**
     * Consumes the next started intent, checks its class and returns it so the caller can read
     * extras.
     */
    private Intent assertOpened(String activity) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(activity, intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Every scan opened from this page is expected to carry page mode 1 and "home_page" as
     * comeFrom; only the scan mode differs between tiles.
     */
    private static void assertScan(Intent intent, int scanMode) {
        assertEquals(PicRestoreRefactorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(scanMode, intent.getIntExtra("pic_scan_mode", 0));
        assertEquals(1, intent.getIntExtra("pic_restore_page_mode", 0));
        assertEquals("home_page", intent.getStringExtra("comeFrom"));
    }
}
