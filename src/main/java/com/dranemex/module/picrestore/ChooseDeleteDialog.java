/*
 * Delete confirmation built on ConfirmDialog with fixed button, title and message texts. It
 * forwards each of ConfirmDialog's three callbacks to a ChooseDeleteListener, with the close
 * callback mapped to onDismiss.
 */
package com.dranemex.module.picrestore;

import android.content.Context;

import com.garmedex.armscomponent.commonres.dialog.ConfirmDialog;
import com.garmedex.armscomponent.commonres.dialog.DialogCallback;

/**
 * Asks before the picture on screen in the detail view is deleted for good.
 */
public class ChooseDeleteDialog extends ConfirmDialog {

    public ChooseDeleteDialog(Context context, final ChooseDeleteListener listener) {
        // The listener must be non-null; it is only dereferenced when a callback fires.
        super(context, 0, "删除", "取消", "删除照片", "删除后将无法找回，确定删除这张照片吗？", new DialogCallback() {
            @Override
            public void onConfirm(Object dialog) {
                listener.onConfirm(dialog);
            }

            @Override
            public void onCancel(Object dialog) {
                listener.onCancel(dialog);
            }

            @Override
            public void onClose(Object dialog) {
                listener.onDismiss(dialog);
            }
        });
    }
}
