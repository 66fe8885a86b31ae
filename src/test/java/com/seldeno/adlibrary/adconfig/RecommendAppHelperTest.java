/*
 * Checks how RecommendAppHelper picks the app to recommend from an "&"-separated package list. The
 * list is split, the first package that is not installed is picked, and a card is built from it.
 * cardFor runs these three steps and expects exactly one card through the callback. Packages are
 * installed through Robolectric's shadow package manager.
 */
package com.seldeno.adlibrary.adconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.seldeno.adlibrary.bean.RecommendCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The recommend card skips the own app, and names the first app when all are installed (one installed: SettingFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class RecommendAppHelperTest {
    private static final String FIVE = "com.dranemex.picmaster&com.mgmoblie.clean&com.nextmg.mymv"
            + "&com.dranemex.constellation&com.mgmobile.wifi";

    @Test
    public void ownAppSkippedAndAllInstalledFallsBackToTheFirst() {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        // The app's own package is listed first but is skipped, so the first uninstalled package,
        // picmaster, is chosen.
        assertEquals("com.dranemex.picmaster", cardFor(own + "&" + FIVE).getPackageName());
        for (String pkg : FIVE.split("&")) {
            install(pkg);
        }
        // Every package is now installed, so the pick falls back to the first in the list, and its
        // card carries the button text for opening an installed app.
        RecommendCard card = cardFor(FIVE);
        assertEquals("com.dranemex.picmaster", card.getPackageName());
        assertEquals("立即打开", card.getButtonText());
    }

    private static RecommendCard cardFor(String configured) {
        RecommendAppHelper helper = new RecommendAppHelper();
        List<RecommendCard> built = new ArrayList<>();
        // buildCard delivers the card through the callback, here collected into a list.
        helper.buildCard(helper.pickUninstalledPackage(helper.splitPackageList(configured)), built::add);
        assertEquals(1, built.size());
        return built.get(0);
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
