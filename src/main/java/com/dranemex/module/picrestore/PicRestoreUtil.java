package com.dranemex.module.picrestore;

import android.os.Environment;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;

import java.io.File;
import java.util.ArrayList;

public class PicRestoreUtil {

    /**
     * Preferences key for the list of ignored paths.
     */
    private static String IGNORE_PATH_KEY = "PIC_RESTORE_IGNORE_PATH";

    // 获取相机文件路径
    public static String getCameraDirPath() {
        String cameraDirPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        return cameraDirPath;
    }

    /**
     * Never returns null. A missing entry gives an empty list.
     */
    public static ArrayList<String> getIgnorePaths() {
        ArrayList<String> paths = PrefsUtil.getInstance().getListString(IGNORE_PATH_KEY);
        if (paths == null) {
            paths = new ArrayList<>();
        }
        return paths;
    }

    /**
     * fileName must contain a '.'. The method recurses until a name is free. For example, if
     * "a.jpg" exists it tries "a(1).jpg", then "a(2).jpg"; parentheses that hold no number, as in
     * "a(copy).jpg", are kept and "(1)" follows them.
     */
    public static String uniqueFileName(String dirPath, String fileName) {
        File file = new File(dirPath, fileName);
        if (!file.exists()) {
            return fileName;
        }
        String name = fileName.substring(0, fileName.lastIndexOf("."));
        // 获取文件后缀名
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        int startIndex = fileName.lastIndexOf("(");
        int endIndex = fileName.lastIndexOf(")");
        if (startIndex != -1 && endIndex != -1 && name.substring(startIndex + 1, endIndex).matches("\\d{1,9}")) {
            String numberStr = name.substring(startIndex + 1, endIndex);
            int number = Integer.valueOf(numberStr);
            name = name.substring(0, startIndex);
            name = name + "(" + (number + 1) + ")";
        } else {
            name = name + "(1)";
        }
        name = name + suffix;
        return uniqueFileName(dirPath, name);
    }
}
