/*
 * Concrete binding for the preview-video layout. A static table gives each view with an id a slot
 * index, mapBindings fills a 12-slot array from the root, and the private constructor hands the
 * slots to the parent's final fields. The layout declares no variables, so the only state is one
 * dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it,
 * each under the instance lock.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.media.store.picker.R;

public class MediaStoreAdapterPreviewVideoBindingImpl extends MediaStoreAdapterPreviewVideoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 are the id-carrying views handed to the parent; slot 0 is the root
        // ConstraintLayout, so mapBindings is told to allocate 12 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.video_play_icon, 2);
        sViewsWithIds.put(R.id.video_option_bar, 3);
        sViewsWithIds.put(R.id.video_current_time, 4);
        sViewsWithIds.put(R.id.video_seek_bar, 5);
        sViewsWithIds.put(R.id.video_total_time, 6);
        sViewsWithIds.put(R.id.video_mute, 7);
        sViewsWithIds.put(R.id.video_loading_container, 8);
        sViewsWithIds.put(R.id.video_loading, 9);
        sViewsWithIds.put(R.id.video_error_container, 10);
        sViewsWithIds.put(R.id.video_error, 11);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


    /**
     * Starts at -1L (all bits set), so the binding counts as pending from the start; the
     * constructor's invalidateAll then sets it to 1L.
     */
    private long mDirtyFlags = -1L;

    public MediaStoreAdapterPreviewVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MediaStoreAdapterPreviewVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by table index in the parent's parameter order: the current-time TextView
        // is slot 4 but is the second argument, and the error TextView is slot 11 but the third.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared first, and setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind as soon as it is built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces the whole method, leaving the flag and the rebind
        // request untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // Requested only after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is accepted and reported as set, though nothing is stored, because the
        // layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With no expressions to evaluate, executing bindings only clears the flag; the
                // views keep their inflated state.
                mDirtyFlags = 0;
        }
    }

}
