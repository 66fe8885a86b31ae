package com.dranemex.module.picrestore.mvp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayCommentBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.frame.app.config.SwitchConfigProvider;
import com.garmedex.frame.app.mvp.model.FrameHomeModel;
import com.garmedex.frame.app.mvp.presenter.FrameHomePresenter;
import com.garmedex.frame.app.vippay.VipInfoView;
import com.jess.arms.utils.ArmsUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.Await;

/** Files on the host's storage, a media store, the app's own switch and VIP fetch, the scan screen. */
final class ScanFixture {
    static File root() {
        return Environment.getExternalStorageDirectory();
    }
    static final String WX = "Tencent/MicroMsg/0123456789abcdef0123456789abcdef/";
    static final String QQ = "Tencent/MobileQQ/diskcache/";

    private ScanFixture() {
    }

    /** A real JPEG (decodable) padded with random bytes to size. */
    static File jpeg(String path, int size) throws Exception {
        return write(path, size, image("jpg"));
    }

    static File png(String path, int size) throws Exception {
        return write(path, size, image("png"));
    }

    static File mp4(String path, int size) throws Exception {
        return write(path, size, new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p'});
    }

    private static byte[] image(String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    private static File write(String path, int size, byte[] header) throws Exception {
        byte[] bytes = new byte[size];
        new Random(path.hashCode()).nextBytes(bytes);
        System.arraycopy(header, 0, bytes, 0, header.length);
        File file = new File(root(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** The media store as a content provider over SQLite; rows are inserted through the resolver. */
    static void mediaStore() {
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            private final SQLiteDatabase db = SQLiteDatabase.create(null);

            {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER,"
                        + " date_modified INTEGER, duration INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return db.query("files", projection, selection, args, null, null, order);
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return ContentUris.withAppendedId(uri, db.insert("files", null, values));
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return db.delete("files", selection, args);
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    static void insertVideo(File video) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, video.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        row.put(MediaStore.MediaColumns.SIZE, video.length());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, video.lastModified() / 1000);
        row.put("bucket_id", "1");
        row.put("bucket_display_name", "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }

    /** The switch config and VIP state from the backend stand-in, as home fetches and keeps them. */
    static void fetchSwitchesAndVip() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> answers = new ArrayList<>();
        FrameHomePresenter presenter = new FrameHomePresenter(new FrameHomeModel(ArmsUtils.obtainAppComponentFromContext(
                CommonApplication.getAppContext()).repositoryManager()), new VipInfoView() {
            @Override
            public void showVipInfo(VipInfoList.VipInfoListBean bean) {
                PrefsUtil.getInstance().putObject("vipKeyInfo", bean);
                answers.add(bean);
            }

            @Override
            public void showGeneralSwitch(GeneralSwitchBean bean) {
                PrefsUtil.getInstance().putObject("switchKeyInfo", bean);
                answers.add(bean);
            }

            @Override
            public Activity getActivity() {
                return host;
            }
        });
        presenter.getSwitchConfig(SwitchConfigProvider.createSwitchBean(AppUtils.getCurrentPackageType()));
        Await.until(() -> answers.size() == 1);
        presenter.getVipMessage(new PayCommentBean());
        Await.until(() -> answers.size() == 2);
    }

    /** Opens the scan screen as a home tile does; the user grants the folder in the system picker. */
    static PicRestoreRefactorActivity open(int scanMode, int pageMode) {
        PicRestoreRefactorActivity activity = Robolectric.buildActivity(PicRestoreRefactorActivity.class, new Intent()
                .putExtra("pic_scan_mode", scanMode).putExtra("pic_restore_page_mode", pageMode)).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Android/data");
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        return activity;
    }

    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void scanned(PicRestoreRefactorActivity activity) {
        until(() -> !activity.mPicScanEngine.isScanning() && !activity.mPicScanEngine.isBusy());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The grid laid out on a phone-sized screen. */
    static RecyclerView grid(Activity activity, int id) {
        RecyclerView grid = activity.findViewById(id);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }

    /** Ticks the items at these positions, as the user taps their check boxes. */
    static void select(PicRestoreRefactorActivity activity, int... positions) {
        for (int position : positions) {
            grid(activity, R.id.list_view).findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.rl_item_box).performClick();
            until(() -> !activity.mPicScanEngine.isBusy());
        }
    }

    static List<String> startedClasses(Activity activity) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        }
        return names;
    }
}
