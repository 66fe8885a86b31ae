/*
 * Tests the safe box from its screens. Every test starts with two small camera files written in
 * setUp and registered in the media store as image/jpeg. The paid test walks the flow as the user
 * does: an intent started by one screen is pulled with start and built into the next activity, and
 * dialogs are answered with confirmLatestDialog. The check is on the files in the .safebox folder
 * and the public Pictures folder. The helpers share the order tap, wait for the grid, then lay it
 * out. click sleeps first so that taps are not dropped, and tearDown turns the backend's paid
 * state back off after each test.
 */
package com.dranemex.module.safebox.mvp.ui.activity;

import static backend.Fixture.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.imagepicker.activity.editor.MultiImageEditorFragment;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.imgeditor.EditorImgViewActivity;
import com.dranemex.module.imgeditor.EditorVideoViewActivity;
import com.dranemex.module.safebox.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Await;
import backend.BackendServer;
import backend.Fixture;

/**
 * The safe box from its screen: counts, the VIP gate of import, and, paid, import of two photos
 * (encrypted into the hidden folder), the gallery, move out and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class SafeBoxActivityTest {
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * The folder the import encrypts into. Tests count its files to follow import, move out and
     * delete.
     */
    private final File hidden = new File(root, ".safebox");
    private final List<File> photos = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File camera = new File(root, "DCIM/Camera");
        camera.mkdirs();
        Fixture.mediaStore();
        for (int i = 1; i <= 2; i++) {
            File photo = new File(camera, "photo" + i + ".jpg");
            // The contents are plain text, not an image. The encryption check looks for this text
            // in the stored files.
            Files.write(photo.toPath(), ("jpeg bytes of photo " + i).getBytes());
            photos.add(photo);
            Fixture.addMedia(photo, "image/jpeg");
        }
    }

    @After
    public void tearDown() {
        // Paid state is reset after every test so that a paid test cannot turn a later unpaid test
        // into a VIP one.
        BackendServer.setPaid(false);
    }

    @Test
    public void unpaidWithoutFreeCountImportOpensTheVipPage() throws Exception {
        Fixture.home();
        SafeBoxActivity safeBox = openSafeBox().get();
        // The counts fill in after opening, so the test waits for the photo count before reading
        // the other views.
        Await.until(() -> "0张".equals(text(safeBox, R.id.safebox_pic_right_text)));
        assertEquals("0个", text(safeBox, R.id.safebox_video_right_text));
        assertEquals("添加加密资料", text(safeBox, R.id.safebox_import_txt));
        assertEquals(safeBox.getString(R.string.safebox_title), text(safeBox, R.id.public_toolbar_title));

        click(safeBox, R.id.safebox_import_linearLayout);
        // Without VIP or free uses, the import tile leads to the VIP page. startedClass takes the
        // last started intent, so anything started earlier is skipped.
        assertEquals("com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity", startedClass(safeBox));
    }

    @Test
    public void paidImportEncryptsTwoPhotosAndTheGalleryMovesOutAndDeletes() throws Exception {
        BackendServer.setPaid(true);
        Fixture.home();
        ActivityController<SafeBoxActivity> controller = openSafeBox();
        SafeBoxActivity safeBox = controller.get();

        // import: the choice, the phone's photos, both picked, the confirm
        click(safeBox, R.id.safebox_import_linearLayout);
        // The import tile starts ImportDialogActivity, and start builds it from that same intent
        // so its extras are kept.
        FragmentActivity importer = (FragmentActivity) start(safeBox, ImportDialogActivity.class);
        click(importer, R.id.safebox_import_pic);
        // The picker's grid must show exactly the two camera photos before their check boxes are
        // tapped.
        RecyclerView grid = grid(importer, 2);
        cell(grid, 0).findViewById(com.dranemex.imagepicker.R.id.picker_item_check).performClick();
        cell(grid, 1).findViewById(com.dranemex.imagepicker.R.id.picker_item_check).performClick();
        click(importer, com.dranemex.imagepicker.R.id.picker_title_action);
        // Confirming the picker starts the image editor. Its dialog is confirmed to store the
        // picks.
        start(importer, EditorImgViewActivity.class);
        confirmLatestDialog();
        File[] stored = hidden.listFiles();
        assertEquals(2, stored.length);
        for (File file : stored) {
            // Neither stored file contains the plain text that was written in setUp, so the bytes
            // were changed on the way in.
            assertFalse(new String(Files.readAllBytes(file.toPath())).contains("jpeg bytes"));
        }

        // the safe box counts them when shown again, and the gallery lists them
        controller.pause().stop().restart().start().resume();
        Await.until(() -> "2张".equals(text(safeBox, R.id.safebox_pic_right_text)));
        FragmentActivity gallery = Robolectric.buildActivity(EditorImgViewActivity.class,
                new Intent().putExtra("PICKET_INTERCEPT_PRIVACY_MODE", 2)).setup().get();
        // Privacy mode 2 shows the stored photos. The grid holds three cells for two photos, and
        // the photos are tapped from position 1.
        RecyclerView hiddenGrid = grid(gallery, 3);

        // move out the first: back in the public Pictures folder, decrypted
        click(gallery, com.dranemex.imagepicker.R.id.picker_title_action);
        cell(hiddenGrid, 1).performClick();
        click(gallery, com.dranemex.imagepicker.R.id.picker_bottom_move_out);
        confirmLatestDialog();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The hidden folder dropping to one file marks the end of the move out. Pictures is read
        // only after that.
        Await.until(() -> hidden.listFiles().length == 1);
        File[] movedOut = pictures.listFiles();
        assertEquals(1, movedOut.length);
        // The moved file keeps its original name, which tells which camera file its decrypted
        // bytes must equal.
        File original = photos.get(movedOut[0].getName().equals("photo1.jpg") ? 0 : 1);
        assertArrayEquals(Files.readAllBytes(original.toPath()), Files.readAllBytes(movedOut[0].toPath()));

        // delete the other
        cell(hiddenGrid, 1).performClick();
        click(gallery, com.dranemex.imagepicker.R.id.picker_bottom_delete);
        confirmLatestDialog();
        Await.until(() -> hidden.listFiles().length == 0);
        // Deleting removes the hidden copy and writes nothing to Pictures, so the one moved-out
        // file is still all it holds.
        assertEquals(1, pictures.listFiles().length);
    }

    @Test
    public void aTappedVideoInTheGalleryOnlyAsksToBeMovedOutAndStaysUnselected() throws Exception {
        File videos = new File(root, ".safeboxvideo");
        videos.mkdirs();
        // The file is written straight into the hidden video folder with extra characters after
        // .mp4, so the gallery lists it without an import.
        Files.write(new File(videos, "clip.mp41234").toPath(), "mp4 bytes".getBytes());
        FragmentActivity gallery = Robolectric.buildActivity(EditorVideoViewActivity.class,
                new Intent().putExtra("PICKET_INTERCEPT_PRIVACY_MODE", 3)).setup().get();
        // Tapping before selection mode only shows the move-out-to-play toast.
        cell(grid(gallery, 2), 1).performClick();
        assertEquals(gallery.getString(R.string.picker_str_tip_move_out_to_play), ShadowToast.getTextOfLatestToast());
        click(gallery, com.dranemex.imagepicker.R.id.picker_title_action);
        // In selection mode the move-out button shows a count of 0, so the earlier tap selected
        // nothing.
        assertEquals("移出(0)", text(gallery, com.dranemex.imagepicker.R.id.picker_bottom_move_out));
    }

    @Test
    public void photosHandedToTheEditorAreEncryptedThenTheFinishPageOpens() throws Exception {
        ImageItem item = new ImageItem();
        item.setPath(photos.get(0).getPath());
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The editor gets the picked item through the pickerResult extra instead of through the
        // picker screens.
        Activity editor = Robolectric.buildActivity(EditorImgViewActivity.class,
                new Intent().putExtra("pickerResult", picked)).setup().get();
        confirmLatestDialog();
        File[] stored = hidden.listFiles();
        assertEquals(1, stored.length);
        // The stored name starts with the original file name; the code does not require the rest
        // of the name.
        assertTrue(stored[0].getName().startsWith("photo1.jpg"));
        assertEquals("com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity", startedClass(editor));
    }

    private static ActivityController<SafeBoxActivity> openSafeBox() {
        // The controller is returned, not the activity, so a test can drive the lifecycle again
        // later.
        return Robolectric.buildActivity(SafeBoxActivity.class, new Intent().putExtra("comeFrom", "home_page")).setup();
    }

    /** Waits until the picker's grid over activity holds count cells, laid out. */
    private static RecyclerView grid(Activity activity, int count) {
        Await.until(() -> {
            RecyclerView grid = activity.findViewById(com.dranemex.imagepicker.R.id.mRecyclerView);
            // The grid view may not exist yet and its adapter fills in later, so both are checked
            // in the wait.
            return grid != null && grid.getAdapter().getItemCount() == count;
        });
        RecyclerView grid = activity.findViewById(com.dranemex.imagepicker.R.id.mRecyclerView);
        // The first fragment must be the editor fragment. A grid from some other fragment would
        // not count.
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0) instanceof MultiImageEditorFragment);
        return grid;
    }

    /** The grid's cell at position, after a layout pass. */
    private static View cell(RecyclerView grid, int position) {
        // 100 ms of looper time lets pending layout run, so the holder at position can be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(Activity activity, int id) throws InterruptedException {
        Thread.sleep(510); // the screens drop taps within 500 ms of the last one
        activity.findViewById(id).performClick();
    }

    /** The last activity that activity started, drawn through its intent: ads or others may come first. */
    private static String startedClass(Activity activity) {
        Intent last = null;
        // The loop drains every started intent and keeps the last one. The assertion fails if
        // nothing was started.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = intent;
        }
        assertNotNull(last);
        return last.getComponent().getClassName();
    }

    private static Activity start(Activity from, Class<? extends Activity> type) {
        // Intents before the match are consumed and lost, while intents after it stay queued. With
        // no match, every intent is drained and the error is thrown.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    private static void confirmLatestDialog() {
        // The latest dialog must be showing, and it must contain the shared confirm button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(com.garmedex.armscomponent.commonresource.R.id.public_confirm_dialog_confirm).performClick();
    }
}
