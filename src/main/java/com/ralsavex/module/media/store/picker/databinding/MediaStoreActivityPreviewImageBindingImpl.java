/*
 * Connects the preview-image layout's views to the fields of its abstract binding. A static table
 * gives each of seven view ids a slot from 1 to 7. The public constructor has
 * ViewDataBinding.mapBindings fill an eight-slot array with the root in slot 0, and the private
 * constructor casts those slots into the superclass's parameter order. A single dirty-flag word
 * records whether a rebind is pending: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it, because no values are written into the views.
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
import com.ralsavex.module.media.store.picker.R;

public class MediaStoreActivityPreviewImageBindingImpl extends MediaStoreActivityPreviewImageBinding {
    /**
     * Redirect field checked by invalidateAll: when PatchProxy reports a call as supported, the
     * method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number here must match an index cast in the private constructor, so a new view
        // needs a new slot, a larger array size and a matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_close, 1);
        sViewsWithIds.put(R.id.title_bar_select_container, 2);
        sViewsWithIds.put(R.id.title_bar_checkbox, 3);
        sViewsWithIds.put(R.id.title_bar_select, 4);
        sViewsWithIds.put(R.id.preview_container, 5);
        sViewsWithIds.put(R.id.selected_container, 6);
        sViewsWithIds.put(R.id.submit_btn, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll sets the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public MediaStoreActivityPreviewImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is slot 0 for the root plus slots 1 to 7 from sViewsWithIds; a size
        // of 7 would leave submit_btn's slot out of range.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        8, sIncludes,
                        sViewsWithIds)
        );
    }

    private MediaStoreActivityPreviewImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.viewpager2.widget.ViewPager2) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Each method passes its own constant to PatchProxy; when the result is supported, neither
        // the flag reset nor the rebind request runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The same lock on this is used in hasPendingBindings and executeBindings, so the flag
        // word is read and written under one monitor.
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
        // Reports any variable id as accepted and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is pushed into the views, so executing bindings only marks the binding as no
        // longer pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
