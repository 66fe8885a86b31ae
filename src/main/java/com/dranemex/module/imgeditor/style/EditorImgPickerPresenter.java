/*
 * Image picker presenter that decodes pictures and video thumbnails on a pool thread through
 * MediaFileManager streams and posts them back only to a view still bound to the same item. The
 * view's tag carries the item path between displayImage and the posted result, so late results for
 * recycled views are dropped. Completion is intercepted whenever the config has a scan path: a
 * lone video selection is cleared with a tip, and any other selection is also kept from
 * completing. Item and camera clicks are left to the picker's default handling.
 */
package com.dranemex.module.imgeditor.style;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.MediaLoadCallback;
import com.dranemex.imagepicker.manager.MediaFileManager;
import com.dranemex.imagepicker.presenter.IPickerPresenter;
import com.dranemex.imagepicker.ui.PickerUiConfig;
import com.dranemex.module.imgeditor.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * The safe box's picker: a white grid under the app's blue bars, pictures drawn off the main thread
 * (the safe box's own decrypted on the way). Inside a safe box folder a completion stays there: the
 * folder is for looking at, moving out and deleting; a video there plays once moved out.
 */
public class EditorImgPickerPresenter implements IPickerPresenter {

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        return new PickerUiConfig(Color.WHITE, ContextCompat.getColor(context, R.color.public_color_386AF6), false);
    }

    @Override
    public void displayImage(final ImageView view, final ImageItem item, boolean isThumbnail) {
        // The application context lets the background task outlive the activity without holding a
        // reference to it.
        final Context context = view.getContext().getApplicationContext();
        // Thumbnails aim at 256 px on the longest side, full views at 1440 px.
        final int maxSide = isThumbnail ? 256 : 1440;
        // The tag marks which item this view currently shows; the posted callback compares against
        // it.
        view.setTag(item.path);
        // Clears the previous item's bitmap so a recycled view does not show stale content while
        // loading.
        view.setImageDrawable(null);
        ThreadPool.executeNormalTask(() -> {
            final Bitmap bitmap = load(context, item, maxSide);
            // A failed load leaves the view empty.
            if (bitmap != null) {
                view.post(() -> {
                    // If the view was rebound to another item in the meantime, its tag differs and
                    // this bitmap is discarded.
                    if (item.path.equals(view.getTag())) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap load(Context context, ImageItem item, int maxSide) {
        if (item.isVideo()) {
            // Videos are read straight from their path, not through MediaFileManager's stream.
            return ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            // A second stream is opened below because the bounds pass has already consumed this
            // one.
            try (InputStream in = MediaFileManager.getInstance(context).openStream(item)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            // Doubles the sample while halving again would still reach maxSide, so the decoded
            // longest side lands in [maxSide, 2·maxSide) for large images. For example, 4000×3000
            // at 1440 gives sample 2 and 2000×1500; at 256 it gives 8 and 500×375.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            try (InputStream in = MediaFileManager.getInstance(context).openStream(item)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void tip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList, BaseSelectConfig config) {
        // Without a scan path this is the normal picker, so completion proceeds unchanged.
        if (config.getScanPath() == null) {
            return false;
        }
        // A single selected video cannot be played here; the selection is cleared after the tip.
        if (selectedList.size() == 1 && selectedList.get(0).isVideo()) {
            tip(activity, activity.getString(R.string.picker_str_tip_move_out_to_play));
            selectedList.clear();
        }
        // Returning true stops the completion for every selection made inside a scanned folder.
        return true;
    }

    @Override
    public boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selectList, ArrayList<ImageItem> allList,
                                      BaseSelectConfig config, PickerItemAdapter adapter, boolean isClickCheckBox,
                                      MediaLoadCallback callback) {
        return false;
    }

    @Override
    public boolean interceptCameraClick(Activity activity, MediaLoadCallback callback) {
        return false;
    }
}
