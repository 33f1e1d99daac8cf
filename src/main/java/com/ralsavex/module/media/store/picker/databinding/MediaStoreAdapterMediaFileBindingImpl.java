/*
 * Implements the media file cell binding. Its only data-driven step is showing the MediaFile's
 * MIME type as text. The other seven views are located once and handed to the parent class
 * untouched. setItemData and invalidateAll set bits in mDirtyFlags and schedule a rebind, and
 * executeBindings takes and clears those bits under a lock before it writes the text. Every
 * override except hasPendingBindings and onFieldChange first checks PatchProxy with the static
 * changeQuickRedirect, and skips its own body when the proxy reports the call as supported.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.MediaFile;
import com.ralsavex.module.media.store.picker.BR;
import com.ralsavex.module.media.store.picker.R;

public class MediaStoreAdapterMediaFileBindingImpl extends MediaStoreAdapterMediaFileBinding  {
   /**
    * The hook that each PatchProxy.proxy call in this class is given.
    */
   public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 7 are views found by id. Slot 0, the root container, and slot 1, the MIME
        // type text, come from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_file, 2);
        sViewsWithIds.put(R.id.media_file_checkbox_container, 3);
        sViewsWithIds.put(R.id.media_file_checkbox, 4);
        sViewsWithIds.put(R.id.media_file_play, 5);
        sViewsWithIds.put(R.id.media_duration, 6);
        sViewsWithIds.put(R.id.media_file_disable_mask, 7);
    }

    public MediaStoreAdapterMediaFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 must exceed the highest slot, which is 7 for the disable mask.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MediaStoreAdapterMediaFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent constructor: duration 6, image 2, checkbox
        // 4, checkbox container 3, container 0, mask 7, MIME type 1, play 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            );
        // Only the two tagged views have their tags cleared. The views found by id had no binding
        // tag.
        this.mediaFileContainer.setTag(null);
        this.mediaFileMimeType.setTag(null);
        setRootTag(root);
        // Schedules a first bind so the MIME type text is written even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5337, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Assigning it drops any pending 0x1, which is
                // harmless because both bits lead to the same work.
                mDirtyFlags = 0x2L;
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
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{variableId, variable}, this, changeQuickRedirect, false, 5338, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean variableSet = true;
        // Accepts only BR.itemData and returns false for any other id. A non-MediaFile value fails
        // the cast.
        if (BR.itemData == variableId) {
            setItemData((com.ralsavex.module.media.store.base.MediaFile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemData(@Nullable com.ralsavex.module.media.store.base.MediaFile ItemData) {
        if (PatchProxy.proxy(new Object[]{ItemData}, this, changeQuickRedirect, false, 5339, new Class[]{MediaFile.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mItemData = ItemData;
        synchronized(this) {
            // OR-ing keeps an earlier invalidate-all bit pending alongside this one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock. An item set during binding therefore
        // sets a new bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsavex.module.media.store.base.MediaFile itemData = mItemData;
        java.lang.String itemDataMimeType = null;

        // Either dirty bit, 0x1 or 0x2, makes the code read the MIME type.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemDataMimeType stays null and null is what gets written to
                // the text view.
                if (itemData != null) {
                    // read itemData.mimeType
                    itemDataMimeType = itemData.getMimeType();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is written whenever a bit was set, even if the MIME type is unchanged.
            TextViewBindingAdapter.setText(this.mediaFileMimeType, itemDataMimeType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemData
        flag 1 (0x2L): null
    flag mapping end*/
}
