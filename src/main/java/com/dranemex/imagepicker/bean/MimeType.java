/*
 * Maps each listed media type to its MIME name and the file extensions it is recognised by.
 * ofImage and ofVideo build a new EnumSet of the picture or video types on each call, and
 * ofFileName finds a type from the ending of a file name.
 */
package com.dranemex.imagepicker.bean;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * The media types the picker can list, each with its MIME name and file extensions.
 */
public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/bmp", "bmp"),
    WEBP("image/webp", "webp"),
    HEIC("image/heic", "heic"),
    MP4("video/mp4", "mp4"),
    MPEG("video/mpeg", "mpeg", "mpg"),
    QUICKTIME("video/quicktime", "mov"),
    THREEGPP("video/3gpp", "3gp"),
    MKV("video/x-matroska", "mkv"),
    AVI("video/avi", "avi"),
    WEBM("video/webm", "webm");

    private final String mimeTypeName;
    private final String[] extensions;

    MimeType(String mimeTypeName, String... extensions) {
        this.mimeTypeName = mimeTypeName;
        this.extensions = extensions;
    }

    public String getMimeTypeName() {
        return mimeTypeName;
    }

    public boolean isVideo() {
        // Relies on the MIME prefix: every video constant here has a name starting with "video",
        // and no picture constant does.
        return mimeTypeName.startsWith("video");
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP, HEIC);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, MPEG, QUICKTIME, THREEGPP, MKV, AVI, WEBM);
    }

    /** The type whose extension ends the file name, or null, e.g. JPEG for "a.JPG". */
    public static MimeType ofFileName(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        // Constants are tried in declaration order and the first match wins. The name is
        // lowercased with Locale.ROOT, so "clip.MOV" becomes "clip.mov", which matches ".mov" and
        // gives QUICKTIME. The dot is part of the test, so a name without one gives null.
        for (MimeType type : values()) {
            for (String extension : type.extensions) {
                if (lower.endsWith("." + extension)) {
                    return type;
                }
            }
        }
        return null;
    }
}
