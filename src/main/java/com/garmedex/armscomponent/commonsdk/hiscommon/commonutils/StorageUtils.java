package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.os.Environment;

import java.io.File;

/**
 * Storage locations.
 */
public class StorageUtils {

    public static boolean haveSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Folder for restored pictures, inside the camera folder that the restore history lists. */
    public static String getPicRestorePath() {
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator + "PicRestore" + File.separator;
    }
}
