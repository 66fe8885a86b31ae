/*
 * Runs one sequence against the backend and then against an unreachable address, so each fetch's
 * result lands at the next index in results. Clearing both codes' cache entries first makes the
 * outcome depend only on this run's fetches. The first fetch fills the cache for one code, and the
 * later offline fetch of that code must be served from it, while the other code, never fetched,
 * fails.
 */
package com.garmedex.frame.app.ad;

import static org.junit.Assert.assertEquals;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.bean.AdConfigListener;
import com.seldeno.adlibrary.bean.AdControllerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Await;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** A fetched config is cached; an unknown code fails; with the backend unreachable the cached config is shown, and a code without one fails. */
@RunWith(RobolectricTestRunner.class)
public class AdNetConfigControllerTest {

    /**
     * Each listener call appends one entry; fetch waits on the list's size, so every fetch must
     * produce at least one call.
     */
    private final List<String> results = new ArrayList<>();
    private final AdConfigListener listener = new AdConfigListener() {
        @Override
        public void showConfigInfo(AdControllerInfo info, String adCode) {
            results.add("show " + info.getData().getAdvertSeatCode() + " " + info.getData().getAdvertType());
        }

        @Override
        public void failToFetchConfigInfo(String adCode) {
            results.add("fail " + adCode);
        }
    };

    @Test
    public void fetchedConfigIsCachedAndUsedWhenTheBackendFails() {
        String cached = "safe_recover_unlock_video_ad";
        String uncached = "change_icon_unlock_video_ad";
        AdCacheManager.getInstance().saveAdControllerInfo(cached, null);
        AdCacheManager.getInstance().saveAdControllerInfo(uncached, null);
        fetch(cached);
        assertEquals("show " + cached + " 9", results.get(0));
        // The cache now holds what was fetched: advertType 9 for this code.
        assertEquals(9, AdCacheManager.getInstance().getAdControllerInfo(cached).getData().getAdvertType());
        // a code the backend does not know: an error answer, and no cached config to fall back on
        fetch("no_such_advert_code");
        assertEquals("fail no_such_advert_code", results.get(1));

        String backend = System.getProperty("app.backend.url");
        // Only the property changes here; getInstance is called after each change, before the next
        // fetch.
        System.setProperty("app.backend.url", "http://127.0.0.1:9");
        RetrofitUrlManager.getInstance();
        try {
            fetch(cached);
            fetch(uncached);
        } finally {
            System.setProperty("app.backend.url", backend);
            RetrofitUrlManager.getInstance();
        }
        assertEquals("show " + cached + " 9", results.get(2));
        assertEquals("fail " + uncached, results.get(3));
    }

    private void fetch(String code) {
        int before = results.size();
        AdNetConfigController.getInstance().fetchAdNetConfig(CommonApplication.getContext(), code, listener);
        // Waits for a listener call past the count taken before the fetch; the list is never
        // cleared, so indexes keep growing.
        Await.until(() -> results.size() > before);
    }
}
