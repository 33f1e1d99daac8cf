/*
 * Concrete binding for the media dirs layout. A static SparseIntArray maps seven view ids to slots
 * 1 through 7. mapBindings fills an eight-element array with those views plus the root
 * ConstraintLayout in slot 0, and the constructor hands them to the superclass fields. The layout
 * declares no variables or expressions, so rebinding only clears the dirty flag.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.media.store.picker.R;

public class MediaStoreFragmentMediaDirsBindingImpl extends MediaStoreFragmentMediaDirsBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is the array index that mapBindings uses for that view. For example,
    // title_bar_title_container gets slot 5, which the constructor passes as the final superclass
    // argument.
    sViewsWithIds.put(R.id.media_dirs_background, 1);
    sViewsWithIds.put(R.id.media_dirs_container, 2);
    sViewsWithIds.put(R.id.title_bar, 3);
    sViewsWithIds.put(R.id.title_bar_close, 4);
    sViewsWithIds.put(R.id.title_bar_title_container, 5);
    sViewsWithIds.put(R.id.title_bar_title, 6);
    sViewsWithIds.put(R.id.title_bar_title_arrow, 7);
  }

  /**
   * The flag stays -1 until the constructor's invalidateAll stores 1, and executeBindings resets
   * it to 0. hasPendingBindings treats any non-zero value as pending.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout mboundView0;

  public MediaStoreFragmentMediaDirsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 8 is one root slot plus the seven ids registered above. A view given slot 8 would
    // need this count raised.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MediaStoreFragmentMediaDirsBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, so slots 6, 7 and 5 are passed as
    // title, arrow and title container.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
        );
    // Slot 0 holds the root, which the superclass has no field for. Clearing its tag and then
    // calling setRootTag ties the root to this binding.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported PatchProxy result skips both the flag update and requestRebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5372, new Class[0], void.class).isSupported) {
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
    // Every variable id is accepted and ignored, since the layout binds nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means field changes never schedule a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
