/*
 * Builds the preview-video binding from its inflated tree. Four view ids get slots 1 to 4, and
 * mapBindings fills a five-slot array with the root in slot 0. The private constructor then passes
 * slots 1, 3, 2 and 4, which match the superclass order previewContainer, titleBarClose,
 * titleBarContainer, titleBarSubmit. Rebind state is one flag word: invalidateAll sets it to 1,
 * executeBindings clears it, and hasPendingBindings tests it.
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

public class MediaStoreActivityPreviewVideoBindingImpl extends MediaStoreActivityPreviewVideoBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_container, 1);
        sViewsWithIds.put(R.id.title_bar_container, 2);
        sViewsWithIds.put(R.id.title_bar_close, 3);
        sViewsWithIds.put(R.id.title_bar_submit, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MediaStoreActivityPreviewVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 5 covers root slot 0 plus id slots 1 to 4.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        5, sIncludes,
                        sViewsWithIds)
        );
    }

    private MediaStoreActivityPreviewVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not passed in numeric order: slot 3 (title_bar_close) comes before slot 2
        // (title_bar_container), following the superclass parameters.
        super(bindingComponent, root, 0
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Construction ends with a rebind request unless PatchProxy handles invalidateAll instead.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5322, new Class[0], Void.TYPE).isSupported) {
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
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, and no value is kept.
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
            // Executing bindings writes nothing to the views and only resets the pending state.
            mDirtyFlags = 0;
        }
    }
}
