/*
 * Creates the media album binding from an inflated root. mapBindings fills an eight-slot array,
 * with the root at 0 and the seven views at 1 to 7. The constructor hands those seven views to the
 * superclass and keeps the root ConstraintLayout in mboundView0. A single dirty flag is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings.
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
public class MediaStoreFragmentMediaAlbumBindingImpl extends MediaStoreFragmentMediaAlbumBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The values are slot numbers, not ids: title_bar_close takes slot 1 and next_step takes
        // slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_close, 1);
        sViewsWithIds.put(R.id.title_bar_title_container, 2);
        sViewsWithIds.put(R.id.title_bar_title, 3);
        sViewsWithIds.put(R.id.title_bar_title_arrow, 4);
        sViewsWithIds.put(R.id.files_container, 5);
        sViewsWithIds.put(R.id.content_placeholder, 6);
        sViewsWithIds.put(R.id.next_step, 7);
    }
    /**
     * The root is kept in a private field here because the superclass declares no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Non-zero from the start. invalidateAll narrows it to 1 and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public MediaStoreFragmentMediaAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MediaStoreFragmentMediaAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // content_placeholder (slot 6) is the first argument, because the superclass's field order
        // is followed rather than slot order.
        super(bindingComponent, root, 0
            , (com.ralsavex.module.media.store.base.widget.MediaStorePlaceholder) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout marker tag; setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch claims the call, the flag keeps its value and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5364, new Class[0], Void.TYPE).isSupported) return;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
