package com.dranemex.imagepicker.data;

import com.dranemex.imagepicker.bean.ImageItem;

/**
 * How a presenter hands the picker an item it brought in itself (e.g. a photo it took).
 */
public interface MediaLoadCallback {
    void onSelectItem(ImageItem imageItem);
}
