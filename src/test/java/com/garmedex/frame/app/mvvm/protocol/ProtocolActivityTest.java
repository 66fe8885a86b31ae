/*
 * Drives ProtocolActivity under Robolectric with consent reset to false, then checks each branch
 * of the consent screen by what the activity leaves behind: its views, PrefsUtil flags and the
 * intents the shadow application records as started. Buttons are pressed through find(), which
 * walks the decor view depth-first for a shown TextView with the given string. Consent ends either
 * by agreeing at once or by agreeing from the retention dialog after disagreeing. Both ways store
 * the flag and start the splash screen, which assertSplashFromConsent checks by taking the next
 * started intent. A final case shows that stored consent skips the screen entirely.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBinding;
import com.garmedex.frame.app.mvp.model.bean.EntranceEntity;
import com.garmedex.frame.app.mvvm.gui.splash.NormalSplashActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consent screen's branches: agree, disagree and the retention dialog, the links, consent given. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    private Application app;
    private ProtocolActivity activity;
    private FrameActivityProtocolBinding binding;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Consent must be false before the activity is built; with it true the activity goes
        // straight to splash and finishes, as the last test shows.
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", false);
        activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // The content view's first child is the layout root, and bind hands back the binding the
        // activity already attached to it rather than a second one.
        binding = DataBindingUtil.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void showsTitleAndTextWithFourLinks() {
        assertEquals(app.getString(R.string.frame_text_private_title, app.getString(R.string.public_app_name)),
                binding.firstText.getText().toString());
        // The second text must carry exactly four ClickableSpans over its whole length, one per
        // linked document.
        assertEquals(4, ((Spanned) binding.secondText.getText()).getSpans(0, binding.secondText.length(), ClickableSpan.class).length);
        assertTrue(binding.actionLayout.isShown());
        // Showing the screen also sets this separate flag, independent of whether the user agrees.
        assertTrue(PrefsUtil.getInstance().getBoolean("KEY_INSERT_PROTOCOL", false));
    }

    @Test
    public void agreeStoresConsentAndOpensSplash() {
        click(R.string.frame_protocol_agree);
        assertTrue(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        assertSplashFromConsent();
    }

    @Test
    public void disagreeShowsRetentionDialogWhoseAgreeGoesOn() {
        click(R.string.frame_protocol_disagree);
        // Lets posted main-looper work run, so the hidden buttons and the dialog are in their
        // final state before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(binding.actionLayout.isShown());
        assertTrue(find(activity.getWindow().getDecorView(), app.getString(R.string.frame_protocol_exit)).isShown());
        // Disagreeing starts no activity and leaves consent unset.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));

        // find skips views that are not shown, so with the action layout hidden this reaches the
        // dialog's agree button instead.
        click(R.string.frame_protocol_agree);
        assertTrue(PrefsUtil.getInstance().getBoolean("key_agree_protocol", false));
        assertSplashFromConsent();
    }

    @Test
    public void linkOpensWebPageWithTitleAndUrl() {
        Spanned text = (Spanned) binding.secondText.getText();
        // The range covers only the first character of the privacy title, so getSpans returns the
        // link over that title and [0] takes it.
        ClickableSpan privacy = text.getSpans(text.toString().indexOf("《隐私政策》"), text.toString().indexOf("《隐私政策》") + 1, ClickableSpan.class)[0];
        privacy.onClick(binding.secondText);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebActivity.class.getName(), intent.getComponent().getClassName());

        // The link's intent is fed to SimpleWebActivity to check that it carries both the page
        // title and the default privacy URL.
        SimpleWebActivity web = Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.frame_web_title)).getText().toString());
        assertEquals(app.getString(R.string.user_privacy_policy_default_url),
                shadowOf((WebView) web.findViewById(R.id.frame_web_view)).getLastLoadedUrl());
    }

    @Test
    public void consentAlreadyGivenGoesStraightToSplash() {
        // Drops intents queued by earlier activity starts, so the next one read is the new
        // activity's.
        shadowOf(app).clearNextStartedActivities();
        PrefsUtil.getInstance().putBoolean("key_agree_protocol", true);
        ProtocolActivity again = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        assertSplashFromConsent();
        // With consent already stored, the activity starts splash and finishes itself without
        // showing the screen.
        assertTrue(again.isFinishing());
    }

    /**
     * Each call consumes one started intent; it must target NormalSplashActivity and carry an
     * EntranceEntity with jump entrance 2 inside the bundle extra.
     */
    private void assertSplashFromConsent() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NormalSplashActivity.class.getName(), intent.getComponent().getClassName());
        EntranceEntity entrance = (EntranceEntity) intent.getBundleExtra(BaseViewModel.ParameterField.BUNDLE).getSerializable("ENTRANCE_KEY");
        assertEquals(2, entrance.getJumpEntrance());
    }

    private void click(int textRes) {
        // performClick returns true only when a click listener handled the click, so an unwired
        // button fails here.
        assertTrue(find(activity.getWindow().getDecorView(), app.getString(textRes)).performClick());
    }

    /** The shown TextView with this text. */
    private static View find(View view, String text) {
        // isShown also requires every ancestor to be visible, and contentEquals compares the
        // characters whether the text is a String or a Spanned.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched in order and the first match wins, so with two shown views of the
        // same text the earlier one is clicked.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null means no shown view matched, so callers fail with a NullPointerException rather
        // than an assertion message.
        return null;
    }
}
