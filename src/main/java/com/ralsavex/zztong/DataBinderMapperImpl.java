/*
 * Data binding mapper for this module, with empty layout and tag tables. Both getDataBinder
 * overloads return null after a tag check, and getLayoutId maps tags to 0. collectDependencies
 * hands the binding framework four other mappers, and convertBrIdToString names variable ids 0–3
 * from a static table. Each method returns the patch redirect's result instead of its body when
 * that result is supported.
 */
package com.ralsavex.zztong;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Empty, so get returns the default 0 for every layout id and neither tag check below can throw.
   */
  public static final SparseIntArray tagRequired = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15852, new Class[0], List.class);
    if (proxyResult.isSupported) {
      return (List) proxyResult.result;
    } else {
      // Capacity 4 matches the four mappers added below.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.ralsavex.module.media.store.base.DataBinderMapperImpl());
      result.add(new com.ralsavex.module.media.store.picker.DataBinderMapperImpl());
      result.add(new com.ralsavex.module.renew.DataBinderMapperImpl());
      return result;
    }
  }

  @Override
  public String convertBrIdToString(int id) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 15851, new Class[]{int.class}, String.class);
    // SparseArray.get returns null for ids outside 0–3; for example 2 gives "itemData".
    return proxyResult.isSupported ? (String) proxyResult.result : InnerBrLookup.brNames.get(id);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, view, new Integer(layoutId)}, this, changeQuickRedirect, false, 15848, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    } else {
      int localizedLayoutId = tagRequired.get(layoutId);
      if (localizedLayoutId > 0) {
        final Object tag = view.getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      // Returns null whether or not the tag check ran, since no layout is mapped here.
      return null;
    }
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 15850, new Class[]{String.class}, int.class);
    if (proxyResult.isSupported) {
      return (Integer) proxyResult.result;
    } else if (tag == null) {
      return 0;
    } else {
      // The table is empty, so any non-null tag also ends as 0.
      final Integer tmpVal =  InnerLayoutIdLookup.layoutIds.get(tag);
      return tmpVal == null ? 0 : tmpVal;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bindingComponent, views, new Integer(layoutId)}, this, changeQuickRedirect, false, 15849, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class);
    if (proxyResult.isSupported) {
      return (ViewDataBinding) proxyResult.result;
    } else if (views != null && views.length != 0) {
      int localizedLayoutId = tagRequired.get(layoutId);
      if (localizedLayoutId > 0) {
        // Only the first view's tag is checked.
        final Object tag = views[0].getTag();
        if (tag == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
      return null;
    } else {
      return null;
    }
  }

  /**
   * Variable names indexed by their binding id.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> brNames = new SparseArray<String>(4);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "clickListener");
      brNames.put(2, "itemData");
      brNames.put(3, "mediaDir");
    }
  }
    public static class InnerLayoutIdLookup {
    /**
     * Created with capacity 0 and never filled.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
