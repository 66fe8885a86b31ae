package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.PickerError;

/**
 * A pick listener that is also told when the picker cannot start.
 */
public interface OnImagePickCompleteListener2 extends OnImagePickCompleteListener {
    void onPickFailed(PickerError error);
}
