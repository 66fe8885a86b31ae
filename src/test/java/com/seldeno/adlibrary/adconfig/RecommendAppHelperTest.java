package com.seldeno.adlibrary.adconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.garmedex.frame.app.HostApplication;
import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.bean.RecommendCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The recommend card: the first of the configured apps that is not installed, filled for the pages that show it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class RecommendAppHelperTest {
    private static final String FIVE = "com.dranemex.picmaster&com.mgmoblie.clean&com.nextmg.mymv"
            + "&com.dranemex.constellation&com.mgmobile.wifi";

    @Test
    public void oneAppInstalledTheCardNamesAnother() {
        install("com.dranemex.picmaster");
        RecommendCard card = cardFor(FIVE);
        assertEquals("com.mgmoblie.clean", card.getPackageName());
        assertEquals("内存不足，及时清理", card.getTitle());
        assertEquals("无需会员！深度清理！高效清理！", card.getContent());
        assertEquals("立即清理", card.getButtonText());
        assertEquals("mutil_product_animation_clean.json", card.getAnimationFile());
        assertEquals(R.color.public_color_protovol_title_color, card.getTextColorRes());
        assertNotNull(card.getIcon());
        assertNotNull(card.getBackgroundDrawable());
        assertNotNull(card.getButtonBackground());
    }

    @Test
    public void ownAppSkippedAndAllInstalledFallsBackToTheFirst() {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        assertEquals("com.dranemex.picmaster", cardFor(own + "&" + FIVE).getPackageName());
        for (String pkg : FIVE.split("&")) {
            install(pkg);
        }
        RecommendCard card = cardFor(FIVE);
        assertEquals("com.dranemex.picmaster", card.getPackageName());
        assertEquals("立即打开", card.getButtonText());
    }

    private static RecommendCard cardFor(String configured) {
        RecommendAppHelper helper = new RecommendAppHelper();
        List<RecommendCard> built = new ArrayList<>();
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
