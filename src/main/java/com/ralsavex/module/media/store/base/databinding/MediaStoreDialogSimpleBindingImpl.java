/*
 * Concrete binding for the dialog layout. It locates the six views by their ids in a seven-slot
 * array, where slot 0 is the root ConstraintLayout, and hands them to the parent constructor in
 * that constructor's order. It holds no variables or observed fields, so its rebind cycle only
 * sets and clears a dirty-flag word.
 */
package com.ralsavex.module.media.store.base.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.media.store.base.R;

public class MediaStoreDialogSimpleBindingImpl extends MediaStoreDialogSimpleBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to one slot of the bindings array. For example, R.id.cancel_button goes to
    // slot 5, which the private constructor passes on as cancelButton.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.content_text, 2);
    sViewsWithIds.put(R.id.part_line, 3);
    sViewsWithIds.put(R.id.button_part_line, 4);
    sViewsWithIds.put(R.id.cancel_button, 5);
    sViewsWithIds.put(R.id.confirm_button, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public MediaStoreDialogSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots are the root at slot 0 plus the six id slots 1 to 6; no included layouts are
    // mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private MediaStoreDialogSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: slot 4 becomes
    // buttonPartLine, slot 6 confirmButton and slot 1 titleText.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared after mapping, and setRootTag then links the root view back to
    // this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a first rebind is requested before anything has changed.
    invalidateAll();
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4420, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets the
        // word.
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
  @Override
  public void executeBindings() {
    // There is nothing to copy into views, so executing bindings only clears the dirty word;
    // hasPendingBindings then returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
