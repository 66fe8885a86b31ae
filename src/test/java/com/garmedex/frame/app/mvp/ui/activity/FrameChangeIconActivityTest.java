/*
 * Drives the change-icon page through Robolectric and checks what confirming an icon does. An
 * unpaid user with no reward count is sent to the VIP page and nothing changes. A paid user, or an
 * unpaid one holding a reward count, gets the chosen launcher alias enabled and every other alias
 * disabled, but only once the app goes to the background. Each test opens the page through its
 * ARouter route from a home activity and picks a cell with useIcon. It then steps the lifecycles
 * with the controllers and reads component states from the package manager and the saved alias
 * from PrefsUtil.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.Fixture;

/** Change icon: the VIP / reward-count gate, and the switch of the launcher alias once the app leaves the screen. */
@RunWith(RobolectricTestRunner.class)
public class FrameChangeIconActivityTest {
    /**
     * Indexes 1 and 4 here, .calculatorAlias and .weatherAlias, are the grid positions the tests
     * click and the aliases they expect enabled; assertAliasEnabled walks all twelve, the same
     * count useIcon checks on the adapter.
     */
    private static final String[] ALIASES = {".defaultAlias", ".calculatorAlias", ".notepadAlias", ".compassAlias",
            ".weatherAlias", ".calendarAlias", ".PDFreadingAlias", ".headlinesAlias", ".mapAlias", ".videoAlias",
            ".robotAlias", ".musicAlias"};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, so a paid state set by one test cannot leak into the next, which
     * expects the unpaid default.
     */
    @After
    public void tearDown() {
        BackendServer.setPaid(false);
    }

    @Test
    public void unpaidWithoutRewardCountOpensTheVipPageAndKeepsTheIcon() {
        ActivityController<FrameChangeIconActivity> page = openFromHome();
        // Unpaid and with no reward count stored, confirming the calculator must start the VIP
        // page instead of recording a choice.
        useIcon(page.get(), 1);
        Intent vip = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity", vip.getComponent().getClassName());
        assertEquals("vip_pop_comefrome_changeicon", vip.getStringExtra("toType"));

        // Going to the background is when a chosen alias would be applied; nothing is saved and
        // the calculator alias keeps its default state, so the gate stopped the change.
        page.pause().stop();
        assertNull(PrefsUtil.getInstance().getString("current_alias_key", null));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state(".calculatorAlias"));
    }

    @Test
    public void paidChoosingTheCalculatorThenGoingHomeAndLeavingListsOnlyItsAlias() {
        // Before any choice only the default alias resolves as a launcher entry, the baseline for
        // the last assertion.
        assertEquals(Collections.singletonList(".defaultAlias"), launcherEntries());
        BackendServer.setPaid(true);
        ActivityController<FrameHomeActivity> home = Fixture.homeController();
        ActivityController<FrameChangeIconActivity> page = open(home.get());
        useIcon(page.get(), 1);
        // A paid user is not sent to the VIP page, so no activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // back to home: the icon still waits while the app is in front
        page.get().finish();
        // The steps follow a real return: the page pauses, home comes back to the front, and only
        // then is the page stopped and destroyed, so some activity is always started and the alias
        // must still be untouched.
        page.pause();
        home.restart().start().resume();
        page.stop().destroy();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state(".calculatorAlias"));

        // Stopping home leaves nothing in front; the pending alias is applied now, saved under
        // current_alias_key, and the launcher query then resolves only the calculator entry.
        home.pause().stop();
        assertAliasEnabled(".calculatorAlias");
        assertEquals(".calculatorAlias", PrefsUtil.getInstance().getString("current_alias_key", null));
        assertEquals(Collections.singletonList(".calculatorAlias"), launcherEntries());
    }

    @Test
    public void unpaidWithARewardCountSwitchesAndSpendsIt() {
        ActivityController<FrameChangeIconActivity> page = openFromHome();
        // One stored reward use lets an unpaid user change the icon once; the last assertion
        // expects it spent from 1 down to 0.
        PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForChangeiconIsuser, 1);
        useIcon(page.get(), 4);
        assertNull(shadowOf(app).getNextStartedActivity());

        // turning the screen leaves the app in front: the icon still waits
        page.recreate();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state(".weatherAlias"));
        // Only a real move to the background applies the choice: weather becomes enabled and every
        // other alias disabled.
        page.pause().stop();
        assertAliasEnabled(".weatherAlias");
        assertEquals(0, PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForChangeiconIsuser, 0));
    }

    /** Home fetches the switches and the VIP state from the backend; its change-icon entry's route opens the page. */
    private ActivityController<FrameChangeIconActivity> openFromHome() {
        return open(Fixture.home());
    }

    /**
     * Navigates the route from the given home and builds the page from the exact intent that was
     * started, so any extras ARouter put on it reach the page; setup() runs the page to resumed.
     */
    private static ActivityController<FrameChangeIconActivity> open(FrameHomeActivity home) {
        ARouter.getInstance().build("/frame/FrameChangeIconActivity").navigation(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(FrameChangeIconActivity.class, intent).setup();
    }

    /**
     * Measures and lays out the grid at 1080x2000 so view holders exist for the positions, clicks
     * the cell, drains the main looper so the selection is applied, then presses the bottom bar
     * that confirms. The check on item 0 shows the default cell stays selected only when position
     * 0 was picked.
     */
    private static void useIcon(FrameChangeIconActivity page, int position) {
        RecyclerView grid = page.findViewById(R.id.frame_change_recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(position == 0, grid.findViewHolderForAdapterPosition(0).itemView.isSelected());
        page.findViewById(R.id.frame_bottom_llyt).performClick();
    }

    /**
     * The named alias must be explicitly enabled and every other one explicitly disabled, not left
     * at the default state; each alias name is passed as the assertion message.
     */
    private void assertAliasEnabled(String alias) {
        for (String a : ALIASES) {
            assertEquals(a, a.equals(alias) ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(a));
        }
    }

    /** The launcher entries the package lists, by their names after the package's. */
    private List<String> launcherEntries() {
        List<String> entries = new ArrayList<>();
        // Only this package's main-launcher activities are queried, so aliases of other packages
        // cannot appear.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            // Strips the package name prefix, so a component named package plus .calculatorAlias
            // is reported as .calculatorAlias.
            entries.add(info.activityInfo.name.substring(app.getPackageName().length()));
        }
        return entries;
    }

    private int state(String alias) {
        // An alias whose state was never set reports COMPONENT_ENABLED_STATE_DEFAULT, which the
        // tests use to mean no switch happened yet.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, app.getPackageName() + alias));
    }
}
