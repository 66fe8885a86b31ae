/*
 * Opens the older picture home fragment by its router path inside a bare FragmentActivity. Before
 * that it stores a switch answer under "switchKeyInfo", then checks the menu titles and the start
 * button. open must run first in every test, because it fills host and page. The last test follows
 * the start button through the permission page to the scan screen. The two list tests change both
 * switches together, so they do not show which switch drives the button text.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The older picture home page (/restore/PicMainFragment): its menu list and its start button. */
@RunWith(RobolectricTestRunner.class)
public class PicMainFragmentTest {
    /**
     * The activity whose started intents are checked; open replaces it in each test.
     */
    private FragmentActivity host;
    private View page;

    /** Stores the switch answer as the home screen does from the backend, then opens the page by its route. */
    private void open(String photoRecovery, String changeIcon) {
        // The answer has a code of "200" and a data array of code and status pairs. The status
        // strings are passed in, for example "1" for on and "0" for off in these tests.
        PrefsUtil.getInstance().putString("switchKeyInfo", "{\"code\":\"200\",\"data\":["
                + "{\"code\":\"show-photoRecovery\",\"status\":\"" + photoRecovery + "\"},"
                + "{\"code\":\"show-ChangelIcon\",\"status\":\"" + changeIcon + "\"}]}");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/restore/PicMainFragment").navigation();
        // commitNow attaches the fragment synchronously, so requireView can return its root right
        // after; the idle then runs work the fragment posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        page = fragment.requireView();
    }

    /** The titles the menu list shows, in order. */
    private List<String> menuTitles() {
        // The menu is taken as the third child of the page's root, so this depends on the layout's
        // child order. A RecyclerView creates no item views until it is measured and laid out, so
        // it is given a 1080 by 1920 size here.
        RecyclerView menu = (RecyclerView) ((ViewGroup) page).getChildAt(2);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        // Only items the layout created are read, which here is all of them, since at most four
        // entries fit in that size.
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i).findViewById(R.id.pic_main_rcv_title_tv)).getText().toString());
        }
        return titles;
    }

    private String buttonText() {
        return ((TextView) page.findViewById(R.id.mScrollRecyclerViewButton)).getText().toString();
    }

    @Test
    public void changeIconSwitchOnListsFourEntries() {
        open("1", "1");
        // With the change-icon switch on, the icon entry appears as the third of four titles.
        assertEquals(Arrays.asList("隐私保险箱", "彻底删除", "伪装图标", "密码设置"), menuTitles());
        assertEquals("照片找回", buttonText());
    }

    @Test
    public void changeIconSwitchOffDropsThatEntry() {
        open("0", "0");
        // With it off, that entry is gone and the other three keep their order.
        assertEquals(Arrays.asList("隐私保险箱", "彻底删除", "密码设置"), menuTitles());
        assertEquals("一键恢复照片", buttonText());
    }

    @Test
    public void startButtonAsksForStorageThenOpensTheRecoverScan() throws InterruptedException {
        open("1", "1");
        Thread.sleep(510); // past the fast-click guard
        page.findViewById(R.id.mScrollRecyclerViewButton).performClick();
        ShadowLooper.idleMainLooper();
        // With storage not granted, the start button opens the permission explanation page first.
        Intent asked = shadowOf(host).getNextStartedActivity();
        assertEquals(PermissionMessageActivity.class.getName(), asked.getComponent().getClassName());

        // Grants every permission in PermissionStatus.appUsePermissions before the permission page
        // starts. Its setup then finds them granted and starts the scan.
        shadowOf(host.getApplication()).grantPermissions(PermissionStatus.appUsePermissions);
        Robolectric.buildActivity(PermissionMessageActivity.class, asked).setup();
        // Robolectric keeps one list of started intents for the whole application, so the scan
        // started by the permission page is read through host.
        Intent scan = shadowOf(host).getNextStartedActivity();
        assertEquals(PicRestoreRefactorActivity.class.getName(), scan.getComponent().getClassName());
        // The start button asks for scan mode 2 and page mode 1.
        assertEquals(2, scan.getIntExtra("pic_scan_mode", 0));
        assertEquals(1, scan.getIntExtra("pic_restore_page_mode", 0));
    }
}
