/*
 * Drives the insert page through three paths: opened by the home idle countdown, opened for three
 * codes whose backend configs name different ad platforms, and opened after the show limit is
 * reached. Each test clears the code's cached config and opens the page through the ad library, so
 * the intent carries the code. It then builds the page from that intent and waits for it to
 * finish. Outcomes are read from the ad reports the backend server collected, filtered by
 * seatExpCode.
 */
package com.garmedex.frame.app.ad.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.adconfig.CountDownInsertAdConfig;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Await;
import backend.BackendServer;

/** The insert page: config from the backend, show limit, ad request, no ad from any platform, page closes. */
@RunWith(RobolectricTestRunner.class)
public class InsertPageActivityTest {

    @Test
    public void homeIdleCountdownOpensTheInsertPageWhichClosesWithoutAd() {
        String code = "home_countdown_ad_code";
        AdCacheManager.getInstance().saveAdControllerInfo(code, null);
        new CountDownInsertAdConfig().startCountDown(CommonApplication.getContext(), 10, code);
        // Advances the main looper one second past the 10 given to the countdown, so the countdown
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(UMConfigure.RECORD.contains("event home_stop_10s"));
        // The intent is read off the application's record of started activities, and the page is
        // then built from it by hand.
        Intent intent = shadowOf(CommonApplication.getInstance()).getNextStartedActivity();
        assertEquals(code, intent.getStringExtra("key_for_insert_code"));
        runPage(intent);
        // The page fetched the config and cached it, since the entry was cleared above.
        assertNotNull(AdCacheManager.getInstance().getAdControllerInfo(code));
        Await.until(() -> reported(code, 1) && reported(code, 2));
        // each report carries the app's common fields
        assertTrue(BackendServer.getAdReports().stream().filter(r -> code.equals(r.get("seatExpCode").getAsString()))
                .allMatch(r -> "com.dranemex.picmonkey".equals(r.get("packName").getAsString())));
    }

    @Test
    public void eachPlatformAnswersNoAdAndThePageCloses() {
        // Toutiao, GDT and Kuaishou insert configs
        for (String code : new String[]{"home_inert_ad_code", "home_tab_ad_code", "home_to_func_ad_code"}) {
            AdCacheManager.getInstance().saveAdControllerInfo(code, null);
            runPage(openInsert(code));
            Await.until(() -> reported(code, 2));
        }
    }

    @Test
    public void reachedShowLimitClosesThePageWithoutAdRequest() {
        String code = "finishpage_insert_code";
        AdCacheManager.getInstance().saveAdControllerInfo(code, null);
        // Ten recorded shows are enough to reach this code's limit, so the page must finish
        // without requesting an ad.
        for (int i = 0; i < 10; i++) {
            AdCacheManager.getInstance().recordAdShow(code, "shown");
        }
        runPage(openInsert(code));
        // runPage waits only for the page to finish; settle gives a stray request report time to
        // arrive before asserting that none did.
        settle();
        assertFalse(reported(code, 1));
    }

    private static Intent openInsert(String code) {
        new CountDownInsertAdConfig().showInsertAd(CommonApplication.getContext(), code, "test");
        // Returns the intent the ad library just started, or null if it started none.
        return shadowOf(CommonApplication.getInstance()).getNextStartedActivity();
    }

    private static void runPage(Intent intent) {
        InsertPageActivity page = Robolectric.buildActivity(InsertPageActivity.class, intent).setup().get();
        // Finishing is the page's sign that it is done with this code, with or without an ad.
        Await.until(page::isFinishing);
    }

    /** Lets reports still on their way reach the backend. */
    private static void settle() {
        // Wall-clock deadline, fixed before the wait starts.
        long end = System.currentTimeMillis() + 500;
        Await.until(() -> System.currentTimeMillis() > end);
    }

    /** reportType 1 request, 2 response (here always state 0, no ad) */
    private static boolean reported(String code, int type) {
        // Type 2 matches only with state 0, so a response report that did deliver an ad does not
        // count.
        return BackendServer.getAdReports().stream().anyMatch(r -> code.equals(r.get("seatExpCode").getAsString())
                && r.get("reportType").getAsInt() == type && (type != 2 || r.get("state").getAsInt() == 0));
    }
}
