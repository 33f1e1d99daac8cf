/*
 * Concrete binding for the template-image-selected layout. A static table assigns slot indexes 1
 * to 9 to the views with ids, mapBindings fills a 10-slot array from the root, and the private
 * constructor passes those slots to the parent's fields. No variables are declared, so the single
 * dirty flag is the only state: invalidateAll sets it, hasPendingBindings tests it and
 * executeBindings clears it, all under the instance lock.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.media.store.picker.R;

public class MediaStoreAdapterTemplateImageSelectedBindingImpl extends MediaStoreAdapterTemplateImageSelectedBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing is included from other layouts, so this stays null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root ConstraintLayout, so nine mapped views need a 10-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_content, 1);
        sViewsWithIds.put(R.id.img_template, 2);
        sViewsWithIds.put(R.id.img_content, 3);
        sViewsWithIds.put(R.id.img_icon_video, 4);
        sViewsWithIds.put(R.id.selected_mark, 5);
        sViewsWithIds.put(R.id.text_cover_mark, 6);
        sViewsWithIds.put(R.id.template_tip, 7);
        sViewsWithIds.put(R.id.img_icon_delete, 8);
        sViewsWithIds.put(R.id.text_template_name, 9);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    /**
     * -1L marks everything dirty before the constructor's invalidateAll sets it to 1L.
     */
    private long mDirtyFlags = -1L;

    public MediaStoreAdapterTemplateImageSelectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MediaStoreAdapterTemplateImageSelectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table but are passed in the parent's order: the content image is slot 3
        // yet the first argument, and the item container is slot 1 but the fifth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with the binding dirty and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces the whole method, and the flag is left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending for any non-zero flag, the initial -1L included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and returns true without storing the value; the layout defines
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no binding expressions, so executing only resets the flag to zero.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

}
