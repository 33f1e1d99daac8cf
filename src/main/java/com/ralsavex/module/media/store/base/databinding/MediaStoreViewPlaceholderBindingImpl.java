/*
 * Concrete placeholder binding built from an array of root views rather than a single root. Its
 * two views are taken from a two-slot bindings array with no id map, since both are top-level
 * views. It has no variables, so its rebind cycle only sets and clears a dirty-flag word.
 */
package com.ralsavex.module.media.store.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MediaStoreViewPlaceholderBindingImpl extends MediaStoreViewPlaceholderBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // A null id map means no view is looked up by id; both slots are filled from the roots
    // themselves.
    sViewsWithIds = null;
  }

  public MediaStoreViewPlaceholderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Two slots, one per view: slot 0 holds the ProgressBar and slot 1 the TextView.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private MediaStoreViewPlaceholderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // roots[0] becomes the single root recorded by the parent class.
    super(bindingComponent, roots[0], 0
        , (android.widget.ProgressBar) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // The tags the views carried are cleared once mapping is done.
    this.placeholderProgress.setTag(null);
    this.placeholderText.setTag(null);
    // Every root in the array is linked to this binding, not only the first.
    setRootTag(roots);
    // Requests an initial rebind by marking the binding dirty.
    invalidateAll();
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4424, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /**
   * Nothing to write into the views, so this only zeroes the dirty word, after which
   * hasPendingBindings returns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
