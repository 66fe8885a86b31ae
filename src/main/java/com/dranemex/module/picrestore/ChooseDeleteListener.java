package com.dranemex.module.picrestore;

/**
 * The answer to a ChooseDeleteDialog; each method receives the dialog.
 */
public interface ChooseDeleteListener {
    void onConfirm(Object dialog);

    void onCancel(Object dialog);

    void onDismiss(Object dialog);
}
