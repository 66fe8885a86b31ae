package com.dranemex.imagepicker.helper;

import com.dranemex.imagepicker.bean.PickerError;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener;
import com.dranemex.imagepicker.data.OnImagePickCompleteListener2;

/**
 * Small shared steps of the pickers.
 */
public class PickerHelper {

    /** Tells a listener that takes failures (OnImagePickCompleteListener2) the error with this code. */
    public static void notifyError(OnImagePickCompleteListener listener, int code) {
        if (listener instanceof OnImagePickCompleteListener2) {
            ((OnImagePickCompleteListener2) listener).onPickFailed(PickerError.valueOfCode(code));
        }
    }
}
