/*
 * Checks the reward and full-screen video page in three cases. Three codes with no ad close the
 * page without granting a use, a code configured for an insert ad hands off to the insert page,
 * and a fully watched video grants one use. The test object subscribes to the event bus, logging
 * each reward event's name and each tagged message's type into events, so the assertions compare
 * exact sequences. Every page is built from the intent the ad library starts, with the
 * restore-unlock from-value added. The use counter in preferences is reset to 0 before each test
 * that reads it.
 */
package com.garmedex.frame.app.ad.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garmedex.armscomponent.commonservice.adkeys.AdKeys;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.ad.insert.InsertPageActivity;
import com.jess.arms.integration.EventBusManager;
import com.seldeno.adlibrary.adconfig.AdCacheManager;
import com.seldeno.adlibrary.adconfig.RewardAdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.simple.eventbus.Subscriber;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Await;

/** The reward / full-screen video page: config, request, no ad, closes and posts its close events. */
@RunWith(RobolectricTestRunner.class)
public class RewardOrFullVideoAdActivityTest {

    /**
     * Added to every page intent as the from-value; the assertions on message type 6 and on the
     * restore-unlock counter are made with this value in place.
     */
    private static final String FROM_RESTORE_UNLOCK = "unlock_comefraom_pic_restore";
    private final List<String> events = new ArrayList<>();

    @Subscriber
    public void onReward(AdRewardEvent event) throws ReflectiveOperationException {
        // eventName is read by reflection; its value is what gets logged.
        Field name = AdRewardEvent.class.getDeclaredField("eventName");
        name.setAccessible(true);
        events.add((String) name.get(event));
    }

    @Subscriber(tag = "safebox_video_success_message")
    public void onSafebox(EventMessage message) {
        events.add("safebox " + message.type);
    }

    @After
    public void unregister() {
        // Removes the subscriptions so one test's events do not land in another test's instance.
        EventBusManager.getInstance().unregister(this);
    }

    @Test
    public void noAdFromAnyPlatformClosesThePageWithoutReward() {
        EventBusManager.getInstance().register(this);
        PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForRestoreUnlockIsuser, 0);
        // Toutiao reward video, GDT full-screen video, Kuaishou reward video
        for (String code : new String[]{"pic_recover_unlock_video_ad", "close_vip_dialog_from_picrestore_code",
                "video_restore_unlock_video_ad"}) {
            AdCacheManager.getInstance().saveAdControllerInfo(code, null);
            // open builds the page with setup, so its ad request is under way before the wait; the
            // loop moves on only when the page finishes.
            Await.until(open(code)::isFinishing);
        }
        // each close posts the fail event and the restore-unlock message (type 6)
        assertEquals(List.of("ad_rewad_video_fail", "safebox 6", "ad_rewad_video_fail", "safebox 6",
                "ad_rewad_video_fail", "safebox 6"), events);
        // No ad means no granted use: the counter stays 0.
        assertEquals(0, PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreUnlockIsuser, 0));
    }

    @Test
    public void insertConfigOnTheVideoCodeOpensTheInsertPage() {
        String code = "close_vip_dialog_from_home_enter_pay_code";
        AdCacheManager.getInstance().saveAdControllerInfo(code, null);
        Await.until(open(code)::isFinishing);
        // intent() already took the reward page's own intent, so the next one is the intent the
        // reward page started.
        Intent insert = shadowOf(CommonApplication.getInstance()).getNextStartedActivity();
        assertEquals(InsertPageActivity.class.getName(), insert.getComponent().getClassName());
        assertEquals(code, insert.getStringExtra("key_for_insert_code"));
    }

    @Test
    public void watchedVideoGrantsOneUseAndPostsFinish() {
        EventBusManager.getInstance().register(this);
        PrefsUtil.getInstance().putInt(AdKeys.publicRewardTimeForRestoreUnlockIsuser, 0);
        // created only, so the ad request is still under way when the SDK's callbacks come
        RewardOrFullVideoAdActivity page = Robolectric.buildActivity(RewardOrFullVideoAdActivity.class, intent("pic_home_delete_func_pop_unlock_video_ad")).create().get();
        page.onVideoComplete();
        // The skip after a complete adds no second event: only one finish and one message are
        // expected.
        page.onVideoSkip();
        page.onVideoAdClose();
        assertEquals(List.of("ad_rewad_video_finish", "safebox 6"), events);
        // One completed video grants exactly one use, taking the counter from 0 to 1.
        assertEquals(1, PrefsUtil.getInstance().getInt(AdKeys.publicRewardTimeForRestoreUnlockIsuser, 0));
    }

    private static RewardOrFullVideoAdActivity open(String code) {
        return Robolectric.buildActivity(RewardOrFullVideoAdActivity.class, intent(code)).setup().get();
    }

    private static Intent intent(String code) {
        new RewardAdConfig().showRewardAd(CommonApplication.getContext(), code, "test");
        Intent intent = shadowOf(CommonApplication.getInstance()).getNextStartedActivity();
        // putExtra returns the same intent, so the extra is on the intent the page is built from.
        return intent.putExtra(AdKeys.publicKeyToFullCodeFrom, FROM_RESTORE_UNLOCK);
    }
}
