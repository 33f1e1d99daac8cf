/*
 * Concrete binding for the media files layout, whose root view is the RecyclerView itself.
 * mapBindings therefore fills one slot with no id table or included layouts. With no variables or
 * expressions, invalidateAll and executeBindings only set and clear a dirty flag around
 * requestRebind.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MediaStoreFragmentMediaFilesBindingImpl extends MediaStoreFragmentMediaFilesBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The flag is -1 before the constructor's invalidateAll stores 1, and executeBindings resets it
   * to 0. Any non-zero value counts as pending.
   */
  private long mDirtyFlags = -1L;

  public MediaStoreFragmentMediaFilesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private MediaStoreFragmentMediaFilesBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
    // This removes the tag that mapBindings used to find the view, before setRootTag stores this
    // binding on the root.
    this.mediaFilesContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the hook handles the call, the flag is not changed and no rebind is scheduled.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5376, new Class[0], void.class).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id and value is accepted without effect, because the layout has no variables.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so nothing here invalidates the binding.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
