package com.dranemex.imagepicker.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Loads the items of one media-store set, off the main thread, newest first.
 */
public class MediaItemsDataSource {
    static final Uri FILES_URI = MediaStore.Files.getContentUri("external");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface MediaItemPreloadProvider {
        /** The first items of the set, on the main thread, before the whole set. */
        void providerMediaItems(ArrayList<ImageItem> imageItems);
    }

    public interface MediaItemProvider {
        /** All items of the set and the set of the videos among them, on the main thread. */
        void providerMediaItems(ArrayList<ImageItem> imageItems, ImageSet allVideoSet);
    }

    /** A set whose items are loaded already is answered from them without a new query. */
    public static void load(Context context, final ImageSet set, final Set<MimeType> mimeTypes, final int preloadSize,
                            final MediaItemPreloadProvider preloadProvider, final MediaItemProvider provider) {
        final Context app = context.getApplicationContext();
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ImageItem> items = set.imageItems != null ? new ArrayList<>(set.imageItems)
                        : query(app, mimeTypes, set.isAllMedia() ? null : set.id, null);
                final ImageSet videos = new ImageSet(ImageSet.ID_ALL_VIDEO, "所有视频");
                for (ImageItem item : items) {
                    if (item.isVideo()) {
                        videos.add(item);
                    }
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (preloadProvider != null) {
                            preloadProvider.providerMediaItems(new ArrayList<>(items.subList(0, Math.min(preloadSize, items.size()))));
                        }
                        provider.providerMediaItems(items, videos);
                    }
                });
            }
        });
    }

    /**
     * The media-store rows of the given types (and bucket, when not null), newest first. When
     * buckets is given, each row is also added to the set of its bucket there.
     */
    static ArrayList<ImageItem> query(Context context, Set<MimeType> mimeTypes, String bucketId, Map<String, ImageSet> buckets) {
        ArrayList<ImageItem> items = new ArrayList<>();
        StringBuilder selection = new StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (");
        ArrayList<String> args = new ArrayList<>();
        for (MimeType type : mimeTypes) {
            selection.append(args.isEmpty() ? "?" : ",?");
            args.add(type.getMimeTypeName());
        }
        selection.append(")");
        if (bucketId != null) {
            selection.append(" AND bucket_id=?");
            args.add(bucketId);
        }
        try (Cursor cursor = context.getContentResolver().query(FILES_URI, null, selection.toString(),
                args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.id = getLong(cursor, MediaStore.MediaColumns._ID);
                item.path = getString(cursor, MediaStore.MediaColumns.DATA);
                item.mimeType = getString(cursor, MediaStore.MediaColumns.MIME_TYPE);
                item.size = getLong(cursor, MediaStore.MediaColumns.SIZE);
                item.fileSize = AppUtils.formetSizeThreeNumber(item.size);
                item.time = getLong(cursor, MediaStore.MediaColumns.DATE_MODIFIED) * 1000;
                item.duration = getLong(cursor, "duration");
                if (item.path == null) {
                    continue;
                }
                items.add(item);
                String bucket = getString(cursor, "bucket_id");
                if (buckets != null && bucket != null) {
                    ImageSet set = buckets.get(bucket);
                    if (set == null) {
                        set = new ImageSet(bucket, getString(cursor, "bucket_display_name"));
                        buckets.put(bucket, set);
                    }
                    set.add(item);
                }
            }
        } catch (RuntimeException e) {
            // no media store, or it refused the query: nothing to list
        }
        return items;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
