/*
 * Binds the image-editing layout to typed view references and tracks whether a rebind is pending.
 * The constructor collects the crop view, mosaic view, rotate button and option bar views by id
 * into a seven-slot array and hands them to the superclass. It then tags the root and marks the
 * binding dirty. invalidateAll sets mDirtyFlags, hasPendingBindings reads it and executeBindings
 * clears it; the class stores no variables and watches no fields.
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

@SuppressWarnings("unchecked")
public class MediaStoreFragmentEditImageBindingImpl extends MediaStoreFragmentEditImageBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is left for the root, so the
        // six ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.crop_content, 1);
        sViewsWithIds.put(R.id.mosaic_content, 2);
        sViewsWithIds.put(R.id.rotate_button, 3);
        sViewsWithIds.put(R.id.option_bar_close, 4);
        sViewsWithIds.put(R.id.option_bar_title, 5);
        sViewsWithIds.put(R.id.option_bar_submit, 6);
    }

    /**
     * Starts at -1, so the binding counts as pending before invalidateAll runs; the constructor
     * then narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public MediaStoreFragmentEditImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MediaStoreFragmentEditImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.edmodo.cropper.CropImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralsavex.module.media.store.base.widget.MediaStoreMosaicView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.mediaDirContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the PatchProxy result is marked supported, the method returns at once, leaving
        // mDirtyFlags unchanged and requesting no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5356, new Class[0], Void.TYPE).isSupported) return;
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

    @Override
    public void executeBindings() {
        // Clears the flag under the same lock as invalidateAll, so hasPendingBindings turns false.
        // No view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
