package com.garmedex.armscomponent.commonres.dialog;

/**
 * The answer to a ConfirmDialog; each method receives the dialog.
 */
public interface DialogCallback {
    void onConfirm(Object dialog);

    /** Nothing by default: the dialog just closes. */
    default void onCancel(Object dialog) {
    }

    /** The dialog was closed with its close mark, neither confirmed nor cancelled; nothing by default. */
    default void onClose(Object dialog) {
    }
}
