package com.dranemex.imagepicker.config;

/**
 * The safe box's folders (relative to the external storage root, ending with a separator) and the
 * key its pictures are encrypted with.
 */
public class ScanPathConstants {
    public static final String IMAGE_DIR = "/.safebox/";
    public static final String VIDEO_DIR = "/.safeboxvideo/";
    public static final String ENCRYPT_KEY = "safebox_picture_key";
}
