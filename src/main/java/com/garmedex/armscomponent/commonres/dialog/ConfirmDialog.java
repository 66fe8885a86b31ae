/*
 * Builds a borderless dialog from a layout, fills in its title, message and the two button labels,
 * and sends each of its three taps (confirm, cancel, close) to the matching callback method after
 * dismissing itself. The message is formatted only when it contains "%d": "Delete %d files?" with
 * count 3 shows "Delete 3 files?", while text without it is set unchanged. The shorter constructor
 * passes count 0.
 */
package com.garmedex.armscomponent.commonres.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garmedex.armscomponent.commonresource.R;

import java.util.Locale;

/**
 * A title, a message and confirm/cancel buttons. Type 0 (delete) shows the confirm button in the
 * warning colour; a "%d" in the message is filled with count.
 */
public class ConfirmDialog extends Dialog {

    /**
     * This is the only type value that picks the warning background for the confirm button; every
     * other value gets the plain one.
     */
    private static final int TYPE_DELETE = 0;

    public ConfirmDialog(Context context, int type, String confirmText, String cancelText, String title,
                         String message, DialogCallback callback) {
        // With count 0, a message that contains "%d" shows 0.
        this(context, type, confirmText, cancelText, title, message, 0, callback);
    }

    public ConfirmDialog(Context context, int type, String confirmText, String cancelText, String title,
                         String message, int count, final DialogCallback callback) {
        super(context);
        // This has to run before setContentView, because Android throws when a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.public_confirm_dialog);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.public_confirm_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.public_confirm_dialog_message)).setText(
                message != null && message.contains("%d") ? String.format(Locale.getDefault(), message, count) : message);
        TextView confirm = findViewById(R.id.public_confirm_dialog_confirm);
        TextView cancel = findViewById(R.id.public_confirm_dialog_cancel);
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        confirm.setBackgroundResource(type == TYPE_DELETE
                ? R.drawable.public_confirm_dialog_warn_btn : R.drawable.public_confirm_dialog_btn);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already gone when the callback runs;
                // with a null callback the tap just closes it.
                dismiss();
                if (callback != null) callback.onConfirm(ConfirmDialog.this);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) callback.onCancel(ConfirmDialog.this);
            }
        });
        findViewById(R.id.public_confirm_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The close mark reports apart from cancel, so callers can tell the two exits
                // apart.
                if (callback != null) callback.onClose(ConfirmDialog.this);
            }
        });
    }
}
