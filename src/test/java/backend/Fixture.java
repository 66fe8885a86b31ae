package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.frame.app.mvp.ui.activity.FrameHomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** What several tests start from and use: home with the backend's answers kept, a media store, a view's text. */
public final class Fixture {
    private Fixture() {
    }

    /**
     * Home as the app opens it, once it has fetched the switch config and the VIP state from the
     * backend stand-in and kept them; what it opened on its own start is taken off the started list.
     */
    public static FrameHomeActivity home() {
        return homeController().get();
    }

    /** As home(), with the controller that moves home through its lifecycle. */
    public static ActivityController<FrameHomeActivity> homeController() {
        PrefsUtil.getInstance().putObject("vipKeyInfo", null);
        ActivityController<FrameHomeActivity> home = Robolectric.buildActivity(FrameHomeActivity.class).setup();
        Await.until(() -> PrefsUtil.getInstance().getString("vipKeyInfo", null) != null);
        ShadowLooper.idleMainLooper();
        while (shadowOf(home.get().getApplication()).getNextStartedActivity() != null) {
            // what home opened on its own start
        }
        return home;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The media store as a content provider over SQLite; rows are added with addMedia. */
    public static void mediaStore() {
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

    /** The media-store row of a file in the Camera bucket, inserted through the resolver. */
    public static void addMedia(File file, String mimeType) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, file.getPath());
        row.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        row.put("bucket_id", "1");
        row.put("bucket_display_name", "Camera");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
    }
}
