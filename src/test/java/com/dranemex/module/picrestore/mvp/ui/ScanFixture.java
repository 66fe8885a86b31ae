/*
 * Writes the scan tests' files onto the host's external storage and drives the scan screen from
 * the tests. The jpeg, png and mp4 helpers pass a real format header to write, which pads it with
 * seeded random bytes up to the requested size. open starts the activity and answers its folder
 * picker. until and scanned wait for the engine to go idle, grid lays out a RecyclerView, and
 * select and startedClasses act on and read the opened activity. Tests are expected to call open
 * before scanned, grid or select.
 */
package com.dranemex.module.picrestore.mvp.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.module.picrestore.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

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

/** Files on the host's storage and the scan screen. */
final class ScanFixture {
    static File root() {
        // Every fixture path is relative to this directory, and the tests build their paths from
        // here as well.
        return Environment.getExternalStorageDirectory();
    }
    /**
     * The 32-hex-digit segment sits where an account folder goes under MicroMsg.
     */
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

    /**
     * An 8x8 RGB image encoded by ImageIO, so the file begins with a complete decodable image in
     * the given format.
     */
    private static byte[] image(String format) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), format, out);
        return out.toByteArray();
    }

    private static File write(String path, int size, byte[] header) throws Exception {
        byte[] bytes = new byte[size];
        // The generator is seeded with the path's hash, so the same path always gets the same
        // padding bytes.
        new Random(path.hashCode()).nextBytes(bytes);
        // The header overwrites the start of the padding. A size smaller than the header makes
        // arraycopy throw.
        System.arraycopy(header, 0, bytes, 0, header.length);
        File file = new File(root(), path);
        // mkdirs creates the missing parents, so callers can pass nested paths such as image2/3a/.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Opens the scan screen as a home tile does; the user grants the folder in the system picker. */
    static PicRestoreRefactorActivity open(int scanMode, int pageMode) {
        PicRestoreRefactorActivity activity = Robolectric.buildActivity(PicRestoreRefactorActivity.class, new Intent()
                .putExtra("pic_scan_mode", scanMode).putExtra("pic_restore_page_mode", pageMode)).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // setup() runs the lifecycle, during which the activity must have asked for a folder for
        // result. The answer below completes that request.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Android/data");
        // The result grants read and write on the primary Android/data tree, which the activity
        // takes as the user's choice.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        return activity;
    }

    /** Awaits the condition, moving the clock on: the scan engine works through delayed posts. */
    static void until(BooleanSupplier condition) {
        Await.until(condition, Duration.ofMillis(200));
    }

    static void scanned(PicRestoreRefactorActivity activity) {
        // Both flags must be clear: a scan can be over while the list work is still busy.
        until(() -> !activity.mPicScanEngine.isScanning() && !activity.mPicScanEngine.isBusy());
        // Two seconds of looper time run the delayed main-thread posts that refresh the views
        // after the scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The grid laid out on a phone-sized screen. */
    static RecyclerView grid(Activity activity, int id) {
        RecyclerView grid = activity.findViewById(id);
        // The 4000-pixel height lets the RecyclerView lay out enough rows to find holders by
        // position for these small lists.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }

    /** Ticks the items at these positions, as the user taps their check boxes. */
    static void select(PicRestoreRefactorActivity activity, int... positions) {
        for (int position : positions) {
            // The grid is measured again before each tap, and the engine must settle before the
            // next position is tapped.
            grid(activity, R.id.list_view).findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.rl_item_box).performClick();
            until(() -> !activity.mPicScanEngine.isBusy());
        }
    }

    static List<String> startedClasses(Activity activity) {
        List<String> names = new ArrayList<>();
        // This drains the activity's started-intent queue, so a second call returns only intents
        // started after the first. Intents with no component are skipped.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) names.add(i.getComponent().getClassName());
        }
        return names;
    }
}
