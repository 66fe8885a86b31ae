package com.dranemex.imagepicker.bean;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import com.dranemex.imagepicker.utils.DateUtil;

import java.io.File;
import java.io.Serializable;

/**
 * One picture or video: a media-store row (id > 0) or a file of a folder the picker scans itself.
 * Two items are the same when they have the same path.
 */
public class ImageItem implements Serializable {
    public long id;
    public String path;
    public String mimeType;
    /** Date taken or added, ms. */
    public long time;
    public long size;
    /** The size as display text, e.g. "1.2MB". */
    public String fileSize;
    /** Video length, ms. */
    public long duration;
    public boolean isOriginalImage;

    public ImageItem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    public boolean isGif() {
        return MimeType.GIF.getMimeTypeName().equals(mimeType);
    }

    public String getTimeFormat() {
        return DateUtil.formatDate(time, "yyyy-MM-dd");
    }

    /** The content:// uri of the media-store row, or a file uri for an item that has none. */
    public Uri getUri() {
        if (id > 0) {
            return ContentUris.withAppendedId(isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }
        return Uri.fromFile(new File(path));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
