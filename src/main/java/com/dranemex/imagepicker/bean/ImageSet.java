package com.dranemex.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder of the picker's list: a media-store bucket, the set of all media, or a time or size group
 * of a scanned folder. Sets are the same when their ids are.
 */
public class ImageSet implements Serializable {
    public static final String ID_ALL_MEDIA = "-1";
    public static final String ID_ALL_VIDEO = "-2";

    public String id;
    public String name;
    public int count;
    /** Null until the set's items are loaded. */
    public ArrayList<ImageItem> imageItems;
    public boolean isSelected;
    public int timePosition;
    public int sizePosition;

    public ImageSet(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean isAllVideo() {
        return ID_ALL_VIDEO.equals(id);
    }

    public boolean isAllMedia() {
        return ID_ALL_MEDIA.equals(id) || isAllVideo();
    }

    /** Adds item to the set's items (the first one is the set's cover). */
    public void add(ImageItem item) {
        if (imageItems == null) {
            imageItems = new ArrayList<>();
        }
        imageItems.add(item);
        count = imageItems.size();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageSet && id != null && id.equals(((ImageSet) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
