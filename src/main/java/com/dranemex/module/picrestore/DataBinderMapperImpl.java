/*
 * Maps this module's three data-binding layouts to their binding classes and answers id-to-name
 * lookups for the data binding runtime. getDataBinder first turns a layout resource id into a
 * local index through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag before it builds
 * the binding. getLayoutId runs the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup. Layouts outside this module fall through with null or 0, so the mappers
 * returned by collectDependencies can answer them instead. The static tables are filled once at
 * class load and are only read after that.
 */
package com.dranemex.module.picrestore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainBindingImpl;
import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainUseBannerBindingImpl;
import com.dranemex.module.picrestore.databinding.RestorePicMainRcvItemviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so in
     * getDataBinder a 0 means the layout is not one of these three.
     */
    private static final int LAYOUT_RESTOREFRAGMENTPICMAIN = 1;

    private static final int LAYOUT_RESTOREFRAGMENTPICMAINUSEBANNER = 2;

    private static final int LAYOUT_RESTOREPICMAINRCVITEMVIEW = 3;

    /**
     * Keyed by R.layout id, with the local index above as the value; sized for exactly this
     * module's three layouts.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranemex.module.picrestore.R.layout.restore_fragment_pic_main, LAYOUT_RESTOREFRAGMENTPICMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranemex.module.picrestore.R.layout.restore_fragment_pic_main_use_banner, LAYOUT_RESTOREFRAGMENTPICMAINUSEBANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.dranemex.module.picrestore.R.layout.restore_pic_main_rcv_itemview, LAYOUT_RESTOREPICMAINRCVITEMVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the six dependency mappers added below; the runtime consults these
        // when this mapper returns null for a layout.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
        result.add(new com.dranemex.imagepicker.DataBinderMapperImpl());
        result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
        result.add(new com.zhpan.bannerview.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id yields 0 here, which skips the tag checks and reaches the null
        // return at the end.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root tag must name the layout with the _0 suffix. A missing tag fails before the
            // switch, and a tag for another layout throws IllegalArgumentException, so a
            // mismatched view never gets a binding.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_RESTOREFRAGMENTPICMAIN: {
                    if ("layout/restore_fragment_pic_main_0".equals(tag)) {
                        return new RestoreFragmentPicMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for restore_fragment_pic_main is invalid. Received: " + tag);
                }
                case  LAYOUT_RESTOREFRAGMENTPICMAINUSEBANNER: {
                    if ("layout/restore_fragment_pic_main_use_banner_0".equals(tag)) {
                        return new RestoreFragmentPicMainUseBannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for restore_fragment_pic_main_use_banner is invalid. Received: " + tag);
                }
                case  LAYOUT_RESTOREPICMAINRCVITEMVIEW: {
                    if ("layout/restore_pic_main_rcv_itemview_0".equals(tag)) {
                        return new RestorePicMainRcvItemviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for restore_pic_main_rcv_itemview is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // None of the three layouts here has a multi-view case, so this overload returns null for
        // every layout once the tag check passes. A null or empty array returns null before any
        // lookup, and a null tag on the first view still throws.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null tag and an unknown tag both give 0; for example
        // 'layout/restore_pic_main_rcv_itemview_0' gives R.layout.restore_pic_main_rcv_itemview.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so any id outside 0 to 4 maps to
        // null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        /**
         * Maps BR ids 0 to 4 to their variable names; the initial capacity of 4 is only a hint,
         * and the array grows to hold the fifth entry.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bannerViewConfig");
            sKeys.put(2, "permissionDeniedViewModel");
            sKeys.put(3, "picMainViewModel");
            sKeys.put(4, "state");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * Maps tag strings to R.layout ids; each key equals the tag that getDataBinder accepts for
         * the same layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

        static {
            sKeys.put("layout/restore_fragment_pic_main_0", com.dranemex.module.picrestore.R.layout.restore_fragment_pic_main);
            sKeys.put("layout/restore_fragment_pic_main_use_banner_0", com.dranemex.module.picrestore.R.layout.restore_fragment_pic_main_use_banner);
            sKeys.put("layout/restore_pic_main_rcv_itemview_0", com.dranemex.module.picrestore.R.layout.restore_pic_main_rcv_itemview);
        }
    }
}
