package com.dranemex.module.picrestore.arch.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;

/**
 * The scan result screen as its presenter sees it.
 */
public interface PicRestoreRefactorViewContract extends IView {
    Activity getActivity();

    /** type 1 time filter, 2 size filter: the option at position was chosen. */
    void popWindowConfirm(int type, int position, String content);

    void popWindowDismiss(int type);

    /** 1 restore, 2 delete. */
    int getFromPageType();

    void detailDialogDismiss(int position);

    void deleteDialogFreshUI(boolean isConfirm);

    void deleteFinishFreshUI(boolean isRecoverAll);
}
