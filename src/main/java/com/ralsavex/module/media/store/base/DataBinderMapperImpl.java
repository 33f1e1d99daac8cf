/*
 * Maps layout resource ids and root-view tags to the generated binding classes for two layouts,
 * and offers reverse lookups from tag to layout id and from variable id to name. getDataBinder
 * turns the resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the view's
 * tag against the expected "layout/<name>_0" string, and builds the matching binding. Unknown
 * layouts return null. collectDependencies chains in the base-adapters mapper. Each overridden
 * method first defers to the Robust PatchProxy hook.
 */
package com.ralsavex.module.media.store.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.databinding.MediaStoreDialogSimpleBindingImpl;
import com.ralsavex.module.media.store.base.databinding.MediaStoreViewPlaceholderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to mean
   * an unknown layout.
   */
  private static final int LAYOUT_MEDIASTOREDIALOGSIMPLE = 1;

  private static final int LAYOUT_MEDIASTOREVIEWPLACEHOLDER = 2;

  public static ChangeQuickRedirect changeQuickRedirect;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsavex.module.media.store.base.R.layout.media_store_dialog_simple, LAYOUT_MEDIASTOREDIALOGSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralsavex.module.media.store.base.R.layout.media_store_view_placeholder, LAYOUT_MEDIASTOREVIEWPLACEHOLDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{component, view, new Integer(layoutId)}, this,
        changeQuickRedirect, false, 4344, new Class[]{DataBindingComponent.class, View.class, int.class},
        ViewDataBinding.class);
    if (patchResult.isSupported) {
      return (ViewDataBinding) patchResult.result;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id that is not in the lookup gets 0 here, and the method returns null without
    // touching the view.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a root view with no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MEDIASTOREDIALOGSIMPLE: {
          // Only the exact "_0" tag is accepted. Any other tag on a known layout throws, and the
          // message names the tag received.
          if("layout/media_store_dialog_simple_0".equals(tag)) {
            return new MediaStoreDialogSimpleBindingImpl(component, view);
          }
        throw new IllegalArgumentException("The tag for media_store_dialog_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIASTOREVIEWPLACEHOLDER: {
          if("layout/media_store_view_placeholder_0".equals(tag)) {
            // This binding takes an array of roots, so the single view is wrapped in a one-element
            // array.
            return new MediaStoreViewPlaceholderBindingImpl(component, new View[]{view});
          }
        throw new IllegalArgumentException("The tag for media_store_view_placeholder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{component, views, new Integer(layoutId)}, this,
        changeQuickRedirect, false, 4345, new Class[]{DataBindingComponent.class, View[].class, int.class},
        ViewDataBinding.class);
    if (patchResult.isSupported) {
      return (ViewDataBinding) patchResult.result;
    }
    // A null or empty array returns null before any lookup, and only views[0] supplies the tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only the placeholder layout has an array form. media_store_dialog_simple matches no case
      // here and falls through to null.
      switch(localizedLayoutId) {
        case  LAYOUT_MEDIASTOREVIEWPLACEHOLDER: {
          if("layout/media_store_view_placeholder_0".equals(tag)) {
            return new MediaStoreViewPlaceholderBindingImpl(component, views);
          }
        throw new IllegalArgumentException("The tag for media_store_view_placeholder is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 4346,
        new Class[]{String.class}, int.class);
    if (patchResult.isSupported) {
      return (Integer) patchResult.result;
    }
    // A null tag gives 0, the same as an unregistered one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(localId)}, this, changeQuickRedirect,
        false, 4347, new Class[]{int.class}, String.class);
    if (patchResult.isSupported) {
      return (String) patchResult.result;
    }
    // Only id 0 (_all) is registered, so ids 1 to 3 from BR, and any other id, return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4348,
        new Class[0], List.class);
    if (patchResult.isSupported) {
      return (List) patchResult.result;
    }
    // Each call returns a fresh one-element list holding a new base-adapters mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * These are the reverse of the tag check in getDataBinder. The keys are the same strings
     * compared there, so renaming a layout means changing both places.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/media_store_dialog_simple_0", com.ralsavex.module.media.store.base.R.layout.media_store_dialog_simple);
      sKeys.put("layout/media_store_view_placeholder_0", com.ralsavex.module.media.store.base.R.layout.media_store_view_placeholder);
    }

    private InnerLayoutIdLookup() {
    }
  }
}
