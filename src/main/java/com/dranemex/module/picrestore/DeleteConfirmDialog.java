package com.dranemex.module.picrestore;

import android.content.Context;

import com.garmedex.armscomponent.commonres.dialog.ConfirmDialog;

/**
 * Asks before the selected items are deleted; a confirm reaches the listener's onDetach.
 */
public class DeleteConfirmDialog extends ConfirmDialog {

    public DeleteConfirmDialog(Context context, final PicRestoreListener listener) {
        super(context, 0, "彻底删除", "取消", "删除确认", "删除后将无法找回，确定彻底删除选中的文件吗？", listener::onDetach);
    }
}
