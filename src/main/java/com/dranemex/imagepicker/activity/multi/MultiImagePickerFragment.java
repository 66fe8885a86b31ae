package com.dranemex.imagepicker.activity.multi;

import androidx.fragment.app.Fragment;

/**
 * A picker page hosted in an activity, which hands it back presses first.
 */
public class MultiImagePickerFragment extends Fragment {

    /** True when the page used the back press itself (the host then stays). */
    public boolean onBackPressed() {
        return false;
    }
}
