package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Receives the items a picker ends with.
 */
public interface OnImagePickCompleteListener {
    void onImagePickComplete(ArrayList<ImageItem> items);
}
