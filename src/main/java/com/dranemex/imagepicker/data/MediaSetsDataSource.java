package com.dranemex.imagepicker.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.ImageSet;
import com.dranemex.imagepicker.bean.MimeType;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadPool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Loads the media store's sets of the given types, off the main thread: first the set of all items
 * ("所有视频" for videos only, "所有图片" for pictures only, else "图片和视频"), then one set per
 * bucket. Each set comes with its items loaded.
 */
public class MediaSetsDataSource {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface MediaSetProvider {
        /** The sets, on the main thread; empty when the media store holds nothing of these types. */
        void providerMediaSets(ArrayList<ImageSet> imageSets);
    }

    public static void load(Context context, final Set<MimeType> mimeTypes, final MediaSetProvider provider) {
        final Context app = context.getApplicationContext();
        ThreadPool.executeNormalTask(new Runnable() {
            @Override
            public void run() {
                Map<String, ImageSet> buckets = new LinkedHashMap<>();
                ArrayList<ImageItem> items = MediaItemsDataSource.query(app, mimeTypes, null, buckets);
                final ArrayList<ImageSet> sets = new ArrayList<>();
                if (!items.isEmpty()) {
                    boolean videos = MimeType.ofVideo().containsAll(mimeTypes);
                    ImageSet all = videos ? new ImageSet(ImageSet.ID_ALL_VIDEO, "所有视频")
                            : new ImageSet(ImageSet.ID_ALL_MEDIA, MimeType.ofImage().containsAll(mimeTypes) ? "所有图片" : "图片和视频");
                    for (ImageItem item : items) {
                        all.add(item);
                    }
                    sets.add(all);
                    sets.addAll(buckets.values());
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        provider.providerMediaSets(sets);
                    }
                });
            }
        });
    }
}
