/*
 * Checks under Robolectric where each row of the settings activity leads, and the recommended-app
 * entry fed by the stored switch config. click presses a view and returns the intent it started;
 * web checks that an intent opens SimpleWebActivity with a given URL resource and title. The first
 * test walks the settings rows and then the About page built from the intent its row started. The
 * second stores a config naming two packages and installs the first, then expects both the
 * settings row and the install fragment to point the market at the second.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import static backend.Fixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.mvp.ui.activity.FrameSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen's rows, the About page's links and the recommended app. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void eachRowOpensItsScreenOrPage() {
        Activity settings = open();
        assertEquals("设置", text(settings, R.id.public_toolbar_title));
        // With no switch config stored, the recommended-app row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.frame_setting_ad).getVisibility());

        assertEquals(FramePermissionsSettingActivity.class.getName(), click(settings, R.id.frame_setting_pre).getComponent().getClassName());
        web(click(settings, R.id.frame_setting_other), R.string.other_info_share_list_url, "第三方SDK列表");
        web(click(settings, R.id.frame_setting_privacy), R.string.user_privacy_policy_default_url, "隐私政策");
        web(click(settings, R.id.frame_setting_personal_information), R.string.personal_info_display_list_url, "收集个人信息明示清单");
        web(click(settings, R.id.frame_my_abstract), R.string.mobile_abstract_agreement_url, "隐私政策摘要");

        // The About activity is built from the intent its row started, so it sees the same extras
        // a real start would pass.
        Intent about = click(settings, R.id.frame_my_about);
        Activity aboutPage = Robolectric.buildActivity(FrameAboutActivity.class, about).setup().get();
        assertEquals("关于我们", text(aboutPage, R.id.public_toolbar_title));
        assertEquals("版本名：1.0.0", text(aboutPage, R.id.frame_about_version_name));
        web(click(aboutPage, R.id.frame_about_agreement), R.string.app_user_agreement_url, "用户服务协议");
        web(click(aboutPage, R.id.frame_about_privacy), R.string.user_privacy_policy_default_url, "隐私政策");

        // The toolbar back button finishes the settings activity.
        settings.findViewById(R.id.public_toolbar_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void recommendedAppRowAndTabOpenTheMarketForAnUninstalledApp() {
        // The attach value is JSON held inside a JSON string, so its quotes are escaped twice,
        // once for Java and once for the outer JSON; the packages are separated by '&'.
        String attach = "{\\\"selfAdPkgName\\\":\\\"com.dranemex.picmaster&com.mgmoblie.clean\\\"}";
        // Both codes carry status 1 and the same package list, and both the settings row and the
        // install fragment are then expected to show.
        PrefsUtil.getInstance().putObject("switchKeyInfo", new Gson().fromJson("{\"data\":["
                + "{\"code\":\"open-func-item-selfAd\",\"status\":\"1\",\"attach\":\"" + attach + "\"},"
                + "{\"code\":\"open-tab-item-selfAd\",\"status\":\"1\",\"attach\":\"" + attach + "\"}]}", GeneralSwitchBean.class));
        // Installing the first listed package means the expected market link names the second one
        // instead.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg("com.dranemex.picmaster"));

        Activity settings = open();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.frame_setting_ad).getVisibility());
        assertEquals("内存不足，及时清理", text(settings, R.id.frame_setting_ad_title));
        assertEquals("market://details?id=com.mgmoblie.clean", click(settings, R.id.frame_setting_ad).getDataString());

        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment install = (Fragment) ARouter.getInstance().build("/frame/AppInstallFragment").navigation();
        // commitNow adds the fragment synchronously, so its views exist before the text is read.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, install).commitNow();
        assertEquals("立即清理", text(tab, R.id.jump_button));
        assertEquals("market://details?id=com.mgmoblie.clean", click(tab, R.id.jump_button).getDataString());
    }

    private static Activity open() {
        Activity settings = Robolectric.buildActivity(FrameSettingActivity.class).setup().get();
        // Drains the main looper after setup so posted work has run before the assertions.
        ShadowLooper.idleMainLooper();
        return settings;
    }

    private static PackageInfo pkg(String name) {
        PackageInfo info = new PackageInfo();
        // Only the package name is filled in, enough for the package manager to list the package
        // as installed.
        info.packageName = name;
        return info;
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Takes the next started intent off the queue, so each click's result is read once; it is
        // null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void web(Intent intent, int url, String title) {
        assertEquals(SimpleWebActivity.class.getName(), intent.getComponent().getClassName());
        // The URL is compared with the resource string, so the check follows any change to that
        // resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(url), intent.getStringExtra("webView"));
        assertEquals(title, intent.getStringExtra("title"));
    }
}
