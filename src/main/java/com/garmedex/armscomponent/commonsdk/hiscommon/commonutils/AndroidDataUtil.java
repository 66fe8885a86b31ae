package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.util.Arrays;
import java.util.List;

/**
 * From Android 11 on, files under Android/data can only be reached through the storage access
 * framework: these helpers map such paths to document uris of the granted Android/data tree.
 */
public class AndroidDataUtil {

    private static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String DATA_DIR = "Android/data";

    public static boolean isAboveAndroid11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** True for a path that is already a document uri. */
    public static boolean isPathSAF_Uri(String path) {
        return path != null && path.startsWith("content://");
    }

    /** True on Android 11+ for a file path inside Android/data. */
    public static boolean isUseSAF_ByFile(String path) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        return isAboveAndroid11() && path != null && path.startsWith(root + DATA_DIR);
    }

    /** The document uri of path inside the Android/data tree. */
    public static Uri pathToUri(String path) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String relative = path.startsWith(root) ? path.substring(root.length()) : path;
        return DocumentsContract.buildDocumentUriUsingTree(treeUri(), "primary:" + relative);
    }

    /** The document uri of uri's parent folder, in the same tree. */
    public static Uri getParentUri(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        int cut = id.lastIndexOf('/');
        String parentId = cut > 0 ? id.substring(0, cut) : id.substring(0, id.indexOf(':') + 1);
        return DocumentsContract.buildDocumentUriUsingTree(treeUri(), parentId);
    }

    /** The children of the folder at uri, or null when it cannot be listed. */
    public static List<DocumentFile> getFileChildsByUri(Context context, Uri uri) {
        DocumentFile dir = DocumentFile.fromTreeUri(context, uri);
        return dir == null ? null : Arrays.asList(dir.listFiles());
    }

    private static Uri treeUri() {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:" + DATA_DIR);
    }
}
