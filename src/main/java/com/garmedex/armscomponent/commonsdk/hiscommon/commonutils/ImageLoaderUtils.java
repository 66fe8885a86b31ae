package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads local pictures (file, content and resource uris) into ImageViews with BitmapFactory,
 * scaled down to the wanted size. Remote urls are not fetched: the error placeholder shows.
 */
public class ImageLoaderUtils {

    /** Told the picture's size once it shows, or that it could not be loaded. */
    public interface onResLoadStatusListener {
        void ready(int width, int height);

        void onException();
    }

    public static void displayUri(Context context, Uri uri, ImageView view, int placeholder, int error) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        show(view, decode(context, uri, dm.widthPixels, dm.heightPixels), placeholder, error);
    }

    public static void displayFile(ImageView view, File file, int placeholder, int error, Context context) {
        displayUri(context, Uri.fromFile(file), view, placeholder, error);
    }

    public static void displayFileOverrideWH(ImageView view, File file, Context context, int width, int height, int placeholder) {
        show(view, decode(context, Uri.fromFile(file), width, height), placeholder, placeholder);
    }

    public static void displayNormal(Context context, ImageView view, String url, int placeholder) {
        displayUri(context, Uri.parse(url), view, placeholder, placeholder);
    }

    /** Loads url into view and reports the picture's size, so the caller can lay it out. */
    public static void modifyPictureHeight(Context context, ImageView view, String url, int placeholder, int error,
                                           onResLoadStatusListener listener) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Bitmap bitmap = url == null ? null : decode(context, Uri.parse(url), dm.widthPixels, dm.heightPixels);
        show(view, bitmap, placeholder, error);
        if (listener == null) return;
        if (bitmap != null) {
            listener.ready(bitmap.getWidth(), bitmap.getHeight());
        } else {
            listener.onException();
        }
    }

    private static void show(ImageView view, Bitmap bitmap, int placeholder, int error) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (error != 0) {
            view.setImageResource(error);
        } else if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
    }

    /** The picture at uri scaled down by powers of two to about width x height, or null. */
    private static Bitmap decode(Context context, Uri uri, int width, int height) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            uri = Uri.fromFile(new File(uri.toString()));
        } else if (scheme.startsWith("http")) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                    && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
