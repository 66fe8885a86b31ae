/*
 * Walks the finish pages shown after an operation such as a photo restore. The flow goes from
 * ARouter navigation to the animation page, then to the result page, and back to home. It checks
 * each page's texts, the interstitial and leaving-video ads, and the home event posted on the
 * EventBus. The test registers itself as a subscriber in setUp, and tearDown undoes that, the paid
 * flag and the real-animation switch, so each test starts the same way. A table test covers each
 * come-from value's texts, and a VIP case checks that no ad opens and leaving does not go home.
 */
package com.seldeno.adlibrary.finishpage.ui;

import static backend.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.core.EventMessage;
import com.garmedex.armscomponent.commonservice.vipservice.VipProvider;
import com.jess.arms.integration.EventBusManager;
import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.adconfig.AdCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.simple.eventbus.Subscriber;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Await;
import backend.BackendServer;
import backend.Fixture;

/** The animation page and the result page after a restore, a delete, a safe-box import and the rest. */
@RunWith(RobolectricTestRunner.class)
public class FinishPageTest {
    /**
     * Collects the events the result page posts toward home; it stays empty unless the page sends
     * the user home.
     */
    private final List<EventMessage> homeMessages = new ArrayList<>();

    @Subscriber(tag = "finishpage_to_home_message")
    private void onToHome(EventMessage message) {
        homeMessages.add(message);
    }

    @Before
    public void setUp() {
        // view animations only on drawing, as on a device: the result page's button pulses without end
        ShadowView.setUseRealViewAnimations(true);
        EventBusManager.getInstance().register(this);
    }

    @After
    public void tearDown() {
        EventBusManager.getInstance().unregister(this);
        // Resets the backend to unpaid so a VIP test cannot make later tests see a VIP user.
        BackendServer.setPaid(false);
        ShadowView.setUseRealViewAnimations(false);
    }

    @Test
    public void restoreOfTwoPhotosShowsAnimationThenResultAndBackToHome() {
        Fixture.home(); // the switch config kept: finish-page ads and the leaving video on
        // Clears the cached ad config first, so the later wait can only pass once the page fetches
        // a fresh one.
        AdCacheManager.getInstance().saveAdControllerInfo("pic_finish_for_restore", null);
        // A plain launcher activity whose shadow records the start made by ARouter's navigation.
        Activity restorePage = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/adlibrary/FinishPageForAnimationActivity")
                .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                .withLong("finishpage_deal_data_num", 2)
                .navigation(restorePage);
        Intent toAnimation = shadowOf(restorePage).getNextStartedActivity();
        assertEquals(FinishPageForAnimationActivity.class.getName(), toAnimation.getComponent().getClassName());

        Activity animation = Robolectric.buildActivity(FinishPageForAnimationActivity.class, toAnimation).setup().get();
        assertEquals("照片恢复", text(animation, R.id.tv_finish_page_ani_content));
        // Back is consumed while the animation runs and the page stays open.
        assertTrue(animation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(animation.isFinishing());
        // meanwhile the finish page's ad config is fetched from the backend and kept
        Await.until(() -> AdCacheManager.getInstance().getAdControllerInfo("pic_finish_for_restore") != null);

        // the window is shown, as a device does once the page is up; then the animation plays to its end
        ReflectionHelpers.callInstanceMethod(animation.getWindow().getDecorView(), "dispatchVisibilityAggregated",
                ClassParameter.from(boolean.class, true));
        // The animation page finishes only after it has started the result page.
        Await.until(animation::isFinishing, Duration.ofMillis(100)); // the animation file loads in the background
        Intent toResult = shadowOf(animation).getNextStartedActivity();
        assertEquals(FinishPageForPicActivity.class.getName(), toResult.getComponent().getClassName());

        Activity result = Robolectric.buildActivity(FinishPageForPicActivity.class, toResult).setup().get();
        assertEquals("2张照片已成功恢复", text(result, R.id.tv_finish_page_title));
        assertEquals("已保存至手机相册", text(result, R.id.tv_finish_page_content));
        assertEquals("继续恢复", text(result, R.id.back_to_func_tv));
        // no ad cached: the function buttons take its place; the interstitial opens for a non-VIP user
        assertEquals(View.VISIBLE, result.findViewById(R.id.ly_func_root).getVisibility());
        // With a non-VIP user, the result page opens the interstitial as soon as it is set up.
        Intent insert = shadowOf(result).getNextStartedActivity();
        assertEquals("com.garmedex.frame.app.ad.insert.InsertPageActivity", insert.getComponent().getClassName());
        assertEquals("finishpage_insert_restore_code", insert.getStringExtra("key_for_insert_code"));

        // Leaving for home starts the leaving video, posts one home event of type 1, and finishes
        // the page.
        result.findViewById(R.id.back_to_home_tv).performClick();
        Intent video = shadowOf(result).getNextStartedActivity();
        assertEquals("com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity", video.getComponent().getClassName());
        assertEquals("pic_finish_for_restore_backfinish", video.getStringExtra("key_for_full_code"));
        assertEquals(1, homeMessages.size());
        assertEquals(1, homeMessages.get(0).type);
        assertTrue(result.isFinishing());
    }

    @Test
    public void eachComeFromShowsItsTexts() {
        Fixture.home();
        String[][] cases = {
                // come from, count, animation text, title, content, button
                {"restorepic", "0", "照片恢复", "恭喜你！照片恢复成功", "已保存至手机相册", "继续恢复"},
                {"restorevideo", "3", "视频恢复", "3个视频已成功恢复", "已保存至手机相册", "继续恢复"},
                {"safebox_for_pic", "5", "保险箱图片", "5张照片已成功加密", "保护个人隐私，防止泄漏", "继续加密"},
                {"safebox_for_video", "0", "保险箱视频", "视频加密成功", "保护个人隐私，防止泄漏", "继续加密"},
                {"deletepic", "0", "彻底删除", "恭喜你！图片已彻底删除", "删除干净，防恶意利用", "继续删除"},
                {"deletevideo", "4", "彻底删除", "4个视频已彻底删除", "删除干净，防恶意利用", "继续删除"},
                {"changeicon", "1", "应用换图标", "已使用您喜欢的图标！", "不用担心手机被人查看了", "继续更换"},
                {"settingsecretcode", "0", "密码设置", "设置密码成功！", "以为您的功能设置功能密码", "继续更换密码"},
        };
        for (String[] c : cases) {
            // The same intent builds both pages directly, bypassing ARouter, with the count as a
            // long extra.
            Intent intent = new Intent().putExtra("finishpage_come_from", "finishpage_comefrom_" + c[0])
                    .putExtra("finishpage_deal_data_num", Long.parseLong(c[1]));
            Activity animation = Robolectric.buildActivity(FinishPageForAnimationActivity.class, intent).setup().get();
            // Each assertion names its come-from value, so a failure shows which row broke; a
            // count of 0 gives a title without a number.
            assertEquals(c[0], c[2], text(animation, R.id.tv_finish_page_ani_content));
            Activity result = Robolectric.buildActivity(FinishPageForPicActivity.class, intent).setup().get();
            assertEquals(c[0], c[3], text(result, R.id.tv_finish_page_title));
            assertEquals(c[0], c[4], text(result, R.id.tv_finish_page_content));
            assertEquals(c[0], c[5], text(result, R.id.back_to_func_tv));
        }
    }

    @Test
    public void vipUserGetsNoInterstitialNorVideoAndBackDoesNotGoHome() {
        // Set before Fixture.home so the VIP provider reports a VIP user, as the next line checks.
        BackendServer.setPaid(true);
        Fixture.home();
        assertTrue(ARouter.getInstance().navigation(VipProvider.class).isVip());

        Activity result = Robolectric.buildActivity(FinishPageForPicActivity.class, new Intent()
                .putExtra("finishpage_come_from", "finishpage_comefrom_deletepic")
                .putExtra("finishpage_deal_data_num", 2L)).setup().get();
        assertEquals("2张照片已彻底删除", text(result, R.id.tv_finish_page_title));
        // No interstitial opens for a VIP user.
        assertNull(shadowOf(result).getNextStartedActivity());

        // Back from a VIP result page starts no video and posts no home event, but still finishes
        // the page.
        result.findViewById(R.id.iv_back).performClick();
        assertNull(shadowOf(result).getNextStartedActivity());
        assertTrue(homeMessages.isEmpty());
        assertTrue(result.isFinishing());
    }
}
