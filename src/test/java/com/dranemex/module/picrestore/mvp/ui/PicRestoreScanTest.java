/*
 * Checks the picture-restore scan screen in each scan mode against a fixed set of files that setUp
 * writes under external storage. The fixed set holds WX photos of several sizes and ages, one
 * ignored photo, a WX video, two QQ images and one MediaStore camera video. Each test opens the
 * screen through ScanFixture.open, waits with scanned until the engine is idle, and then reads the
 * engine's list or the views. The list counts below follow from that file set. For example, normal
 * mode lists 5, which is the 3 WX photos that pass plus the 2 QQ images.
 */
package com.dranemex.module.picrestore.mvp.ui;

import static backend.Fixture.text;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.QQ;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.WX;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.grid;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.jpeg;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.mp4;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.open;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.png;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.scanned;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.PicDetailDialog;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.StopScanDialog;
import com.dranemex.module.picrestore.photoview.PhotoView;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import backend.Fixture;

import static org.robolectric.Shadows.shadowOf;

/** Each scan mode lists what it should, the filters narrow it, back stops a scan, details. */
@RunWith(RobolectricTestRunner.class)
public class PicRestoreScanTest {
    /**
     * Kept so the size-filter test can compare the one remaining entry against this exact path.
     */
    private File wxBig;

    @Before
    public void setUp() throws Exception {
        // At 600 KB this is the only photo over the 500K size option, so it is the single survivor
        // of that filter.
        wxBig = jpeg(WX + "image2/3a/wx_big", 600 * 1024);
        png(WX + "image2/3a/wx_small.png", 20 * 1024);
        File old = jpeg(WX + "image2/5c/wx_old", 30 * 1024);
        // The 2L makes the whole product a long. In int arithmetic, 2 * 366 days in milliseconds
        // (about 63.2 billion) would overflow. Two years back puts this file outside the one-year
        // time option.
        old.setLastModified(System.currentTimeMillis() - 2L * 366 * 24 * 3600 * 1000);
        // At 5 KB this is the tiny file that the WX photo mode is expected to drop; the 20 KB png
        // above still counts.
        jpeg(WX + "image2/5c/wx_tiny", 5 * 1024);
        File ignored = jpeg(WX + "image2/5c/wx_ignored", 40 * 1024);
        // The ignore list is stored as a JSON array holding the lowercased absolute path, so this
        // 40 KB photo drops out of the WX photo count.
        PrefsUtil.getInstance().putString("PIC_RESTORE_IGNORE_PATH", "[\"" + ignored.getAbsolutePath().toLowerCase() + "\"]");
        mp4(WX + "video/wx_video.mp4", 50 * 1024);
        // Only a directory is made here, with no files in it, so it adds nothing to any listed
        // count.
        new File(ScanFixture.root(), "Tencent/mobileqq/123456789").mkdirs();
        jpeg(QQ + "qq_photo", 40 * 1024);
        png(QQ + "qq_shot", 15 * 1024);
        // The media store is set up before the camera video is added to it. That video is the
        // second entry the video mode finds, next to the WX video.
        Fixture.mediaStore();
        Fixture.addMedia(mp4("DCIM/Camera/VID_1.mp4", 80 * 1024), "video/mp4");
        Fixture.home();
    }

    /**
     * The engine's current list, which the filters replace. Counts read after a filter change
     * therefore show the narrowed list.
     */
    private static int listed(PicRestoreRefactorActivity activity) {
        return activity.mPicScanEngine.getPicList().size();
    }

    @Test
    public void weChatPhotosSkipTinyAndIgnoredFilesAndMarkHd() {
        // Mode 2 lists the three WX photos: wx_big, wx_small.png and wx_old. The tiny and the
        // ignored ones are left out.
        PicRestoreRefactorActivity activity = open(2, 1);
        scanned(activity);
        assertEquals(3, listed(activity));
        assertEquals("找到3张照片", text(activity, R.id.recover_scanpic_num_tv));
        RecyclerView list = grid(activity, R.id.list_view);
        int hd = 0;
        for (int i = 0; i < 3; i++) {
            // findViewHolderForAdapterPosition only finds holders that have been laid out, which
            // is why grid measures the view first.
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (item.findViewById(R.id.recover_hd_tv).getVisibility() == View.VISIBLE) hd++;
        }
        assertEquals(1, hd);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_buttom_button).getVisibility());
    }

    @Test
    public void qqPhotos() {
        // Mode 3 sees only the two QQ files, qq_photo and qq_shot.
        PicRestoreRefactorActivity activity = open(3, 1);
        scanned(activity);
        assertEquals(2, listed(activity));
    }

    @Test
    public void normalModeListsWeChatAndQqPhotos() {
        PicRestoreRefactorActivity activity = open(1, 1);
        scanned(activity);
        assertEquals(5, listed(activity));
    }

    @Test
    public void videoModeListsMediaStoreAndWeChatVideos() {
        // Mode 4 finds two videos: VID_1.mp4 through the MediaStore and wx_video.mp4 from the WX
        // folder. This mode hides the size filter row.
        PicRestoreRefactorActivity activity = open(4, 1);
        scanned(activity);
        assertEquals("找到2个视频", text(activity, R.id.recover_scanpic_num_tv));
        assertEquals(View.GONE, activity.findViewById(R.id.select_size_rlyt).getVisibility());
    }

    @Test
    public void weChatVideoMode() {
        // Mode 5 lists only the WX video and leaves out the MediaStore camera video.
        PicRestoreRefactorActivity activity = open(5, 1);
        scanned(activity);
        assertEquals(1, listed(activity));
        assertTrue(activity.mPicScanEngine.getPicList().get(0).getFilePath().endsWith("wx_video.mp4"));
    }

    @Test
    public void timeSizeAndHdFiltersNarrowTheList() {
        // Trace from 3 entries: the time option drops wx_old (2 left), and the size option keeps
        // only wx_big (1). Resetting both brings back 3, and the HD toggle then leaves 1.
        PicRestoreRefactorActivity activity = open(2, 1);
        scanned(activity);
        choose(activity, R.id.select_time_rlyt, "一年内");
        assertEquals(2, listed(activity));
        assertEquals("一年内", text(activity, R.id.select_time_tv));
        choose(activity, R.id.select_size_rlyt, "500K以上");
        assertEquals(1, listed(activity));
        assertEquals(wxBig.getAbsolutePath(), activity.mPicScanEngine.getPicList().get(0).getFilePath());
        choose(activity, R.id.select_size_rlyt, "大小不限");
        choose(activity, R.id.select_time_rlyt, "时间不限");
        assertEquals(3, listed(activity));
        activity.findViewById(R.id.select_hd_rlyt).performClick();
        assertEquals(1, listed(activity));
    }

    /**
     * Opens the filter's popup and taps the option whose text matches. If no text matches, nothing
     * is tapped and the list stays as it was. Every child of the popup's content view is cast to
     * TextView.
     */
    private static void choose(PicRestoreRefactorActivity activity, int filter, String option) {
        activity.findViewById(filter).performClick();
        ViewGroup options = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < options.getChildCount(); i++) {
            if (option.equals(((TextView) options.getChildAt(i)).getText().toString())) {
                options.getChildAt(i).performClick();
            }
        }
        // A filter change makes the engine busy, so counts are read only after it settles.
        ScanFixture.until(() -> !activity.mPicScanEngine.isBusy());
    }

    @Test
    public void backDuringScanAsksToStop() {
        // No scanned call here, so onBackPressed arrives while the scan is still running.
        PicRestoreRefactorActivity activity = open(1, 1);
        activity.onBackPressed();
        StopScanDialog dialog = (StopScanDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // Confirming stops the scan. The second back press, made once the engine is idle, then
        // finishes the activity.
        dialog.findViewById(com.garmedex.armscomponent.commonresource.R.id.public_confirm_dialog_confirm).performClick();
        scanned(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappedItemOpensTheWatermarkedDetailForNonVip() {
        PicRestoreRefactorActivity activity = open(2, 1);
        scanned(activity);
        // The tap opens the detail dialog through a main-looper post, so the looper is idled
        // before the dialog is read.
        grid(activity, R.id.list_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PicDetailDialog<?> dialog = (PicDetailDialog<?>) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // FLAG_SECURE on the dialog's window stops screenshots of the detail view.
        assertTrue((dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        ViewGroup pager = dialog.findViewById(R.id.vp_photo_dialog);
        // The pager only creates its PhotoView child once it has been measured and laid out. The
        // foreground set on that child is what the test name calls the watermark.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        assertNotNull(((PhotoView) pager.getChildAt(0)).getForeground());
        // The title must be a date of the form four digits, two digits, two digits, separated by
        // dots.
        assertTrue(dialogText(dialog, R.id.tv_photo_dialog_title_text).matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
    }

    @Test
    public void aCacheBlobEndingInPartOfARecordIsReadToItsEnd() throws Exception {
        File blob = new File(ScanFixture.root(), "cache/blob.0");
        blob.getParentFile().mkdirs();
        // Ten zero bytes beside an empty index file. This is a blob too short to hold a whole
        // record.
        Files.write(blob.toPath(), new byte[10]);
        new File(blob.getParent(), "blob.idx").createNewFile();
        PicRestoreRefactorActivity activity = open(2, 1);
        // Parsing runs off the main thread with a ten-second cap, so a parser that never reaches
        // the end of the file fails the test instead of hanging it. The result must be empty.
        assertTrue(CompletableFuture.supplyAsync(() -> activity.mPicScanEngine.parseBlobFile(blob.getPath(), null))
                .get(10, TimeUnit.SECONDS).isEmpty());
    }

    private static String dialogText(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
