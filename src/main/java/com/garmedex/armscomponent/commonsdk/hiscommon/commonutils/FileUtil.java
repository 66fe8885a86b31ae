package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies and folders on external storage.
 */
public class FileUtil {

    /** Creates the folder at dir, a path relative to the external storage root. */
    public static void mKdirFile(String dir) {
        new File(Environment.getExternalStorageDirectory() + dir).mkdirs();
    }

    /** The last path segment, e.g. "a.jpg" for "/x/y/a.jpg". */
    public static String getPicNameFromPath(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** True when target already holds a copy of source (exists with the same length). */
    public static boolean hasCopyed(File source, File target) {
        return target.exists() && target.length() == source.length();
    }

    /**
     * Copies source to target, creating target's folder; an existing target is kept unless rewrite.
     * False when nothing was copied; a failed copy leaves no target.
     */
    public static boolean copyfile(File source, File target, boolean rewrite) {
        if (!source.isFile() || (target.exists() && !rewrite)) return false;
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return false;
        }
    }
}
