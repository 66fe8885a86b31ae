/*
 * Connects this module's two layouts to their Android data binding classes. A layout id is first
 * mapped to a local constant, and the root view's tag must then match an expected string before
 * the binding is built. Unknown layout ids return null. getLayoutId and convertBrIdToString give
 * reverse lookups by tag and by variable id, and collectDependencies returns four further mappers.
 */
package com.garmedex.frame.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.databinding.FrameActivityNormalSplashBindingImpl;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean
   * the layout is not listed here.
   */
  private static final int LAYOUT_FRAMEACTIVITYNORMALSPLASH = 1;

  private static final int LAYOUT_FRAMEACTIVITYPROTOCOL = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity_normal_splash, LAYOUT_FRAMEACTIVITYNORMALSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity_protocol, LAYOUT_FRAMEACTIVITYPROTOCOL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that is not in the table maps to 0, skips the block, and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose view has no tag throws RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAMEACTIVITYNORMALSPLASH: {
          // Exact string match is required. If the splash layout id arrives with a view tagged
          // layout/frame_activity_protocol_0, the next line throws IllegalArgumentException.
          if ("layout/frame_activity_normal_splash_0".equals(tag)) {
            return new FrameActivityNormalSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_activity_normal_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEACTIVITYPROTOCOL: {
          if ("layout/frame_activity_protocol_0".equals(tag)) {
            return new FrameActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_activity_protocol is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so a null or empty array yields null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No multi-view layout is listed, so a known layout id with a tagged first view still falls
      // through to null.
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
    // Reverse of the table above. A null or unrecognised tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, such as 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "normalSplashViewModel");
      sKeys.put(2, "permissionDeniedViewModel");
      sKeys.put(3, "protocolViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/frame_activity_normal_splash_0", R.layout.frame_activity_normal_splash);
      sKeys.put("layout/frame_activity_protocol_0", R.layout.frame_activity_protocol);
    }
  }
}
