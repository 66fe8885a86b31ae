/*
 * Dialog whose start method runs one pass over a list of items on a pool thread, advancing a
 * horizontal bar on the main thread for each item. Only in mode 1 is each item copied into the
 * camera folder, either as a byte range cut from a cache file or as a whole-file copy. Items that
 * succeed are collected and handed to the callback on the main thread after the last progress
 * step. setMode must be called before start, because the worker reads mode as it runs.
 */
package com.dranemex.module.picrestore;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Progress dialog of an export: in mode 1 it copies each item into the camera folder on a pool
 * thread and reports the items written, on the main thread, to its callback.
 */
public class LoadingDialog extends Dialog {

    /** One item to export: a file, or (isLoaded) a picture stored at [getLastModified, getSize) of it. */
    public interface LoadCallback {
        String getName();

        String getFilePath();

        long getSize();

        long getLastModified();

        boolean isLoaded();
    }

    public interface LoadingDialogCallback {
        void onComplete(List<LoadCallback> callbacks);
    }

    private final LoadingDialogCallback callback;
    /**
     * Bound to the main looper so progress updates and onComplete run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final TextView messageView;
    private final ProgressBar progressBar;
    /**
     * Defaults to 0, in which case start only advances the bar and onComplete receives an empty
     * list.
     */
    private int mode;

    public LoadingDialog(Context context, LoadingDialogCallback callback) {
        super(context);
        this.callback = callback;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        titleView = new TextView(context);
        messageView = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setVisibility(View.GONE);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setShowProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Exports items (showing the dialog first when show is true). A failed item is left out of the
     * list handed to onComplete.
     */
    public void start(List<? extends LoadCallback> items, boolean show) {
        if (show) show();
        // Items are counted now, so the list must not change while the worker iterates over it.
        progressBar.setMax(items.size());
        // Filled on the pool thread and read on the main thread only after the loop's final post.
        final List<LoadCallback> done = new ArrayList<>();
        ThreadPool.executeNormalTask(() -> {
            for (LoadCallback item : items) {
                if (mode == 1 && export(item)) done.add(item);
                handler.post(() -> progressBar.incrementProgressBy(1));
            }
            // Posted after every progress post, so the main thread's message queue runs onComplete
            // once the bar is full.
            handler.post(() -> callback.onComplete(done));
        });
    }

    /** Writes item into DCIM/Camera under a free name, "a.jpg" becoming "a(1).jpg" on a clash. */
    private static boolean export(LoadCallback item) {
        String path = item.getFilePath();
        // For a stored picture, getLastModified and getSize serve as the start and end offsets of
        // the segment.
        if (item.isLoaded()) {
            return PicFileUtils.saveSegmentAsJpg(new FileSegment(path, item.getLastModified(), item.getSize()),
                    File.separator + "DCIM" + File.separator + "Camera");
        }
        String dir = PicRestoreUtil.getCameraDirPath();
        new File(dir).mkdirs();
        String name = new File(path).getName();
        // A name without a dot takes getName as its extension, or jpg when that is null; for
        // example "abc" with "png" becomes "abc.png".
        if (!name.contains(".")) name = name + "." + (item.getName() == null ? "jpg" : item.getName());
        File target = new File(dir, PicRestoreUtil.uniqueFileName(dir, name));
        Context context = CommonApplication.getAppContext();
        // Paths that need the Storage Access Framework are read through the content resolver using
        // a converted URI; others are read as plain files.
        try (InputStream in = AndroidDataUtil.isUseSAF_ByFile(path)
                ? context.getContentResolver().openInputStream(AndroidDataUtil.pathToUri(path)) : new FileInputStream(path);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            // Any failure removes the partly written target, so a failed item leaves no file
            // behind.
            target.delete();
            return false;
        }
        // The media-scanner broadcast lets gallery apps find the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return true;
    }
}
