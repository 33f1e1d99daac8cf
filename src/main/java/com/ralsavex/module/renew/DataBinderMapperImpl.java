/*
 * Maps layout ids, layout tags and binding-variable ids for the data binding framework, and chains
 * to the base adapters mapper through collectDependencies. Every method first calls
 * PatchProxy.proxy with its arguments and returns that call's result when isSupported is true;
 * otherwise it runs its own lookup. The three static tables are read-only after class
 * initialisation. The layout-id and tag tables are created empty, and the variable-name table
 * holds only id 0.
 */
package com.ralsavex.module.renew;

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
  /**
   * Passed into every proxy call; being public, static and non-final, it can be assigned from
   * outside this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, this.changeQuickRedirect, false, 6542, new Class[]{}, List.class);
    if (proxy.isSupported) return (List)proxy.result;
    
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{localId}, this, this.changeQuickRedirect, false, 6541, new Class[]{int.class}, String.class);
    if (proxy.isSupported) return (String)proxy.result;
    
    // SparseArray.get yields null for ids without an entry, so ids 1 to 3 from BR come back null
    // and only 0 maps to "_all".
    String tmpVar = InnerBrLookup.sKeys.get(localId);
    return tmpVar;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bindingComponent, view, layoutId}, this, this.changeQuickRedirect, false, 6538, new Class[]{DataBindingComponent.class, View.class, int.class}, ViewDataBinding.class);
    if (proxy.isSupported) return (ViewDataBinding)proxy.result;
    
    // SparseIntArray.get returns 0 for absent keys; with the table empty every layoutId gives 0,
    // so the tag check is skipped and null is returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag}, this, this.changeQuickRedirect, false, 6540, new Class[]{String.class}, int.class);
    if (proxy.isSupported) return (Integer)proxy.result;
    
    // A null tag and any tag missing from the empty tag table both yield 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bindingComponent, views, layoutId}, this, this.changeQuickRedirect, false, 6539, new Class[]{DataBindingComponent.class, View[].class, int.class}, ViewDataBinding.class);
    if (proxy.isSupported) return (ViewDataBinding)proxy.result;
    
    // Keeps the views[0] access below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

        private InnerLayoutIdLookup() {}
    }
    public static class InnerBrLookup {
        /**
         * Capacity 1 fits the one entry added in the static block.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }

        private InnerBrLookup() {}
    }

}
