package com.dranemex.permissionsdk.sdk23permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;

import androidx.documentfile.provider.DocumentFile;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;

/**
 * File access beyond the storage permission: all-files access (Android 11 and 12) and the
 * storage access framework grant of another app's Android/data folder (Android 13 on), and the
 * mapping between that folder's document uris and file paths.
 */
public class PermissionHelper {
    private static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String PRIMARY = "primary:";

    /** The file path of a document uri's path, e.g. ".../document/primary:Android/data/x/a.jpg" -> "<storage>/Android/data/x/a.jpg". */
    public static String toFilePath(String uriPath) {
        int index = uriPath.lastIndexOf(PRIMARY);
        if (index < 0) return uriPath;
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + uriPath.substring(index + PRIMARY.length());
    }

    /** The document of a file path inside the granted Android/data tree. */
    public static DocumentFile getDocumentFile(Context context, String filePath) {
        return DocumentFile.fromSingleUri(context, AndroidDataUtil.pathToUri(filePath));
    }

    /** True when a read grant covers Android/data or pkg's folder in it. */
    public static boolean hasDataDirAccess(Activity activity, String pkg) {
        for (UriPermission permission : activity.getContentResolver().getPersistedUriPermissions()) {
            if (!permission.isReadPermission() || !DocumentsContract.isTreeUri(permission.getUri())) continue;
            String tree = DocumentsContract.getTreeDocumentId(permission.getUri());
            if ((PRIMARY + "Android/data").equals(tree) || (PRIMARY + "Android/data/" + pkg).equals(tree)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system folder picker at path (a folder in Android/data) for the user to grant it;
     * the activity gets the granted tree in onActivityResult under requestCode. type is the
     * caller's own tag of the pending work and is not used here.
     */
    public static void requestDataDirAccess(String path, Activity activity, int requestCode, int type) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String relative = path.startsWith(root) ? path.substring(root.length()) : path;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                .putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildDocumentUri(AUTHORITY, PRIMARY + relative))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** All-files access from Android 11 on; the storage permission before. */
    public static boolean hasStorageManagerPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        return PermissionStatus.hasStoragePermission();
    }

    /** Opens the system page that grants this app all-files access; type is the caller's tag. */
    public static void requestStorageManagerPermission(Activity activity, int requestCode, int type) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
