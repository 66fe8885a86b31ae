/*
 * Covers restore and delete behind the VIP gate on the scan screen, delete under Android/data, the
 * restore history with its viewer, and the delete unlock pop-up. Scan tests call Fixture.home
 * first, so the VIP state set through BackendServer.setPaid is fetched and kept before the scan
 * screen opens. tearDown sets it back to unpaid afterwards. setUp seeds three files in the WeChat
 * folder, which the scan lists. The Android/data test registers StorageDocuments under the
 * external storage documents authority, so a delete there has a provider to reach.
 */
package com.dranemex.module.picrestore.mvp.ui;

import static backend.Fixture.text;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.WX;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.grid;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.jpeg;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.open;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.png;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.root;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.scanned;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.select;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.startedClasses;
import static com.dranemex.module.picrestore.mvp.ui.ScanFixture.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsProvider;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.DeleteConfirmDialog;
import com.dranemex.module.picrestore.PicRestoreListManager;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.adapter.PicRestoreHistoryAdapter;
import com.dranemex.module.picrestore.mvp.ui.bean.PicDetailInfo;
import com.dranemex.module.picrestore.mvp.ui.viewer.PicViewerDialog;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.StorageUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.List;

import backend.BackendServer;
import backend.Fixture;

/** Restore and delete behind the VIP gate, the restore history and its viewer, the unlock pop-up. */
@RunWith(RobolectricTestRunner.class)
public class PicRestoreActionTest {
    /**
     * The finish page that a paid restore and a paid delete are both expected to open.
     */
    private static final String FINISH = "com.seldeno.adlibrary.finishpage.ui.FinishPageForAnimationActivity";
    private File big;
    private File small;
    private File camera;

    @Before
    public void setUp() throws Exception {
        // Three files in the WeChat image folder: a 600 KiB JPEG with no extension, a 20 KiB PNG,
        // and a 30 KiB JPEG in another subfolder. The unpaid test expects the scan to list exactly
        // these three.
        big = jpeg(WX + "image2/3a/wx_big", 600 * 1024);
        small = png(WX + "image2/3a/wx_small.png", 20 * 1024);
        jpeg(WX + "image2/5c/wx_other", 30 * 1024);
        // Only the path of the restore target; the folder is not created here.
        camera = new File(root(), "DCIM/Camera");
    }

    @After
    public void tearDown() {
        // Resets the VIP answer, so a paid test cannot leave the next test paid.
        BackendServer.setPaid(false);
    }

    /**
     * Linear search by absolute path over the engine's list. A file that is not listed throws an
     * AssertionError naming it, rather than selecting a wrong row.
     */
    private static int position(PicRestoreRefactorActivity activity, File file) {
        List<?> items = activity.mPicScanEngine.getPicList();
        for (int i = 0; i < items.size(); i++) {
            if (file.getAbsolutePath().equals(activity.mPicScanEngine.getPicList().get(i).getFilePath())) return i;
        }
        throw new AssertionError(file + " not listed");
    }

    @Test
    public void unpaidWithoutCreditRestoreOpensTheVipPageAndWritesNothing() {
        Fixture.home();
        PicRestoreRefactorActivity activity = open(2, 1);
        scanned(activity);
        select(activity, position(activity, small));
        activity.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        // Waits until the engine is idle, so a restore that had begun would have finished before
        // the checks.
        until(() -> !activity.mPicScanEngine.isBusy());
        assertTrue(startedClasses(activity).contains("com.dranemex.module.vip.mvp.ui.activity.EasypayVipSecondMessageActivity"));
        // File.list returns null for a folder that does not exist, so null shows that nothing was
        // written and the folder was never made.
        assertNull(camera.list());
        // The list keeps all three items when nothing is restored.
        assertEquals(3, activity.mPicScanEngine.getPicList().size());
    }

    @Test
    public void paidRestoreExportsTwoPhotosUnderFreeNames() throws Exception {
        BackendServer.setPaid(true);
        Fixture.home();
        camera.mkdirs();
        // An existing "wx_small.png" with the content "older" makes the restored PNG take a free
        // name.
        Files.write(new File(camera, "wx_small.png").toPath(), "older".getBytes());
        PicRestoreRefactorActivity activity = open(2, 1);
        scanned(activity);
        select(activity, position(activity, big));
        select(activity, position(activity, small));
        activity.findViewById(R.id.btn_fastclean_recover_pic).performClick();
        // Restored items leave the list, so it goes from 3 to 1 when both selected ones are done.
        until(() -> activity.mPicScanEngine.getPicList().size() == 1);
        // The extensionless big file is saved as "wx_big.jpg" with identical bytes, since no file
        // of that name exists.
        assertArrayEquals(Files.readAllBytes(big.toPath()), Files.readAllBytes(new File(camera, "wx_big.jpg").toPath()));
        // The PNG takes the first free name: "wx_small.png" is taken, so it becomes
        // "wx_small(1).png", and the older file keeps its content.
        assertArrayEquals(Files.readAllBytes(small.toPath()), Files.readAllBytes(new File(camera, "wx_small(1).png").toPath()));
        assertEquals("older", new String(Files.readAllBytes(new File(camera, "wx_small.png").toPath())));
        assertTrue(startedClasses(activity).contains(FINISH));
        // The count line follows the shortened list of one photo.
        assertEquals("找到1张照片", text(activity, R.id.recover_scanpic_num_tv));
    }

    @Test
    public void paidDeleteAfterConfirmRemovesTheFile() {
        BackendServer.setPaid(true);
        Fixture.home();
        PicRestoreRefactorActivity activity = open(2, 2);
        scanned(activity);
        select(activity, position(activity, small));
        activity.findViewById(R.id.rl_delete).performClick();
        // Delete first asks through the confirm dialog; until then the file must still exist.
        until(() -> ShadowDialog.getLatestDialog() instanceof DeleteConfirmDialog);
        assertTrue(small.exists());
        ShadowDialog.getLatestDialog().findViewById(
                com.garmedex.armscomponent.commonresource.R.id.public_confirm_dialog_confirm).performClick();
        // After confirming, only the selected PNG is gone and the list drops from 3 to 2.
        until(() -> !small.exists() && activity.mPicScanEngine.getPicList().size() == 2);
        assertTrue(big.exists());
        assertTrue(startedClasses(activity).contains(FINISH));
    }

    /** The system's external storage documents provider, as far as a delete needs it: "primary:X" is root()/X. */
    public static class StorageDocuments extends DocumentsProvider {
        /**
         * Returning true lets Robolectric finish creating the provider.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public boolean isChildDocument(String parentDocumentId, String documentId) {
            // A child id is any id under the parent followed by "/". For example
            // "primary:Android/data/x" is a child of "primary:Android", but "primary:Androidx" is
            // not.
            return documentId.startsWith(parentDocumentId + "/");
        }

        @Override
        public void deleteDocument(String documentId) throws FileNotFoundException {
            // Drops the "primary:" prefix and resolves the rest against root(). A failed delete,
            // such as a missing file, is reported as FileNotFoundException.
            if (!new File(root(), documentId.substring("primary:".length())).delete()) throw new FileNotFoundException(documentId);
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            // The remaining operations throw, so any use of them during a test fails at once
            // instead of returning empty data.
            throw new UnsupportedOperationException();
        }

        @Override
        public Cursor queryDocument(String documentId, String[] projection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) {
            throw new UnsupportedOperationException();
        }
    }

    @Test
    public void deleteUnderAndroidDataGoesThroughTheDocumentsProvider() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.android.externalstorage.documents";
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        // The provider is registered with MANAGE_DOCUMENTS as both read and write permission,
        // under the authority a delete of this path is expected to use.
        Robolectric.buildContentProvider(StorageDocuments.class).create(info);
        File data = jpeg("Android/data/com.tencent.mm/MicroMsg/pic", 20 * 1024);
        // The file lies under Android/data, so the test expects the delete to go through the
        // documents provider above; the file being gone afterwards shows the call succeeded.
        new PicRestoreListManager().deleteFile(new PicDetailInfo(data.getAbsolutePath()));
        assertFalse(data.exists());
    }

    @Test
    public void historyListsTheCameraFolderAndItsViewerSavesACopy() throws Exception {
        jpeg("DCIM/Camera/IMG_1(edit).jpg", 20 * 1024);
        jpeg("DCIM/Camera/IMG_2(edit).jpg", 30 * 1024);
        // With two files in the Camera folder, the history screen is expected to list both.
        PicRestoreHistoryActivity history = Robolectric.buildActivity(PicRestoreHistoryActivity.class).setup().get();
        assertEquals(history.getString(R.string.restore_pic_history), text(history, R.id.public_toolbar_title));
        RecyclerView list = grid(history, R.id.rv_list);
        PicRestoreHistoryAdapter adapter = (PicRestoreHistoryAdapter) list.getAdapter();
        assertEquals(2, adapter.getData().size());
        File first = adapter.getData().get(0).getFile();
        // Clicking the first row opens the viewer; the idle runs the posted work that shows it.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer instanceof PicViewerDialog);
        // Confirm saves a copy with the same name in the restore folder, with identical bytes and
        // no ".nomedia" file beside it.
        viewer.findViewById(R.id.tv_confirm).performClick();
        File saved = new File(StorageUtils.getPicRestorePath(), first.getName());
        assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(saved.toPath()));
        assertFalse(new File(StorageUtils.getPicRestorePath(), ".nomedia").exists());
        viewer.findViewById(R.id.tv_confirm).performClick();
        // A second save finds the name taken and inserts "(1)" before the extension;
        // "IMG_1(edit).jpg" would become "IMG_1(edit)(1).jpg".
        File again = new File(StorageUtils.getPicRestorePath(), first.getName().replace(".jpg", "(1).jpg"));
        assertArrayEquals(Files.readAllBytes(first.toPath()), Files.readAllBytes(again.toPath()));
    }

    @Test
    public void emptyHistoryShowsTheEmptyState() {
        // With no file in the Camera folder, the empty view shows and the list is hidden.
        PicRestoreHistoryActivity history = Robolectric.buildActivity(PicRestoreHistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.rl_empty_detial).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rv_list).getVisibility());
    }

    @Test
    public void videoPopOpensTheRewardVideoForDelete() {
        VipPopBean bean = new VipPopBean();
        // This comeFrom is expected to pick the delete wording on the button and the delete video
        // code on the reward intent.
        bean.setComeFrom("unlock_comefrome_pic_home_delete_func");
        ShadowChoreographer.setPaused(true); // the button's endless bounce would keep an idle looper busy
        PicVideoPopActivity pop = Robolectric.buildActivity(PicVideoPopActivity.class,
                new Intent().putExtra("vipPopBean", bean)).setup().get();
        assertEquals("立即删除", text(pop, R.id.pic_video_pop_vip_button));
        pop.findViewById(R.id.pic_video_pop_vip_button).performClick();
        // The button opens the reward video page with the delete pop's key and finishes the pop.
        Intent reward = shadowOf(pop).getNextStartedActivity();
        assertEquals("com.garmedex.frame.app.ad.reward.RewardOrFullVideoAdActivity", reward.getComponent().getClassName());
        assertEquals("pic_home_delete_func_pop_unlock_video_ad", reward.getStringExtra("key_for_full_code"));
        assertTrue(pop.isFinishing());
    }
}
