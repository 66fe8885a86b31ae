package com.dranemex.imagepicker.presenter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.dranemex.imagepicker.adapter.PickerItemAdapter;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.dranemex.imagepicker.data.MediaLoadCallback;
import com.dranemex.imagepicker.ui.PickerUiConfig;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the app decides for a picker: its look, how it shows pictures, and whether it takes over a
 * completion, an item click or the camera entry itself (true = taken over, the picker does nothing
 * more).
 */
public interface IPickerPresenter extends Serializable {

    PickerUiConfig getUiConfig(Context context);

    void displayImage(ImageView view, ImageItem item, boolean isThumbnail);

    void tip(Context context, String msg);

    boolean interceptPickerCompleteClick(Activity activity, ArrayList<ImageItem> selectedList, BaseSelectConfig config);

    boolean interceptItemClick(Activity activity, ImageItem item, ArrayList<ImageItem> selectList,
                               ArrayList<ImageItem> allList, BaseSelectConfig config, PickerItemAdapter adapter,
                               boolean isClickCheckBox, MediaLoadCallback callback);

    boolean interceptCameraClick(Activity activity, MediaLoadCallback callback);
}
