/*
 * Stores the paths of the given items as one string set under "selected_paths" in the private
 * "picker_data" preferences, replacing the set saved before.
 */
package com.dranemex.imagepicker.helper;

import android.content.Context;

import com.dranemex.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the paths of a picker's last selection in the app's preferences.
 */
public class PickerDataHelper {
    private final Context context;

    private PickerDataHelper(Context context) {
        // Holds the application context, so a helper made from an activity does not keep that
        // activity.
        this.context = context.getApplicationContext();
    }

    public static PickerDataHelper from(Context context) {
        return new PickerDataHelper(context);
    }

    public void saveSelected(ArrayList<ImageItem> items) {
        // A path that occurs twice is stored once.
        Set<String> paths = new LinkedHashSet<>();
        for (ImageItem item : items) {
            paths.add(item.path);
        }
        // apply returns at once and writes to disk in the background.
        context.getSharedPreferences("picker_data", Context.MODE_PRIVATE).edit()
                .putStringSet("selected_paths", paths).apply();
    }
}
