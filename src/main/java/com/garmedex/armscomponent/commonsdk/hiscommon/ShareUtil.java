/*
 * Copies the picture at a file path into the system media store, then sends its content uri with
 * ACTION_SEND straight to a named activity of the WECHAT package. There is one entry point for
 * chats and one for the timeline, and any failure ends in one short toast.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.garmedex.armscomponent.commonsdk.R;

import java.io.FileNotFoundException;

/**
 * Shares a picture to WeChat, to a chat or to the moments feed, through WeChat's own share pages.
 */
public class ShareUtil {

    private static final String WECHAT = "com.tencent.mm";

    public static void shareToWx(Context context, String path) {
        share(context, path, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public static void shareToPengyouquan(Context context, String path) {
        share(context, path, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    private static void share(Context context, String path, String page) {
        String uri = null;
        try {
            // insertImage copies the file into the gallery and returns its content uri, or null
            // when the insert fails; a missing file throws instead.
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, null, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (uri != null) {
            try {
                // The explicit component skips the chooser, NEW_TASK allows starting from a
                // non-activity context, and the read grant lets the target open the uri.
                context.startActivity(new Intent(Intent.ACTION_SEND)
                        .setComponent(new ComponentName(WECHAT, page))
                        .setType("image/*")
                        .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                return;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Reached when the insert gave no uri or the target activity is missing.
        Toast.makeText(context, R.string.common_share_failed, Toast.LENGTH_SHORT).show();
    }
}
