/*
 * Builds the image-capture binding from an inflated view. mapBindings walks the layout once and
 * fills a 24-slot array: the root goes at index 0 and the 23 views at the indices given in
 * sViewsWithIds. The private constructor passes those slots to the superclass in its field order.
 * It then clears the root's marker tag, records the binding on the root and calls invalidateAll to
 * mark it dirty. executeBindings only resets that flag, because this class stores no variables and
 * watches no fields.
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
public class MediaStoreFragmentImageCaptureBindingImpl extends MediaStoreFragmentImageCaptureBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The values are slot numbers, not view ids. For example, camera_preview goes to slot 1
        // and submit_button to slot 23, the last of the 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_preview, 1);
        sViewsWithIds.put(R.id.focus_point_view, 2);
        sViewsWithIds.put(R.id.camera_recommend_area, 3);
        sViewsWithIds.put(R.id.camera_template_recommend_area, 4);
        sViewsWithIds.put(R.id.cl_tips, 5);
        sViewsWithIds.put(R.id.tips, 6);
        sViewsWithIds.put(R.id.camera_recommend_area_text, 7);
        sViewsWithIds.put(R.id.title_bar_container, 8);
        sViewsWithIds.put(R.id.title_bar_close, 9);
        sViewsWithIds.put(R.id.switch_button_container, 10);
        sViewsWithIds.put(R.id.switch_camera_button, 11);
        sViewsWithIds.put(R.id.switch_torch_button, 12);
        sViewsWithIds.put(R.id.title_bar_text, 13);
        sViewsWithIds.put(R.id.template_sample, 14);
        sViewsWithIds.put(R.id.template_sample_img, 15);
        sViewsWithIds.put(R.id.template_sample_des, 16);
        sViewsWithIds.put(R.id.template_sample_bottom_text, 17);
        sViewsWithIds.put(R.id.bottom_layout_content, 18);
        sViewsWithIds.put(R.id.description_text, 19);
        sViewsWithIds.put(R.id.selected_container, 20);
        sViewsWithIds.put(R.id.multi_shot_hint, 21);
        sViewsWithIds.put(R.id.capture_button, 22);
        sViewsWithIds.put(R.id.submit_button, 23);
    }

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll reduces it to 1.
     * hasPendingBindings only checks zero versus non-zero.
     */
    private long mDirtyFlags = -1L;

    public MediaStoreFragmentImageCaptureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private MediaStoreFragmentImageCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of index order to match the superclass parameters. bindings[18]
        // (bottom_layout_content) comes first, and bindings[0], the root ConstraintLayout, fills
        // the eighth position, contentCapture. A mismatched slot would show up as a
        // ClassCastException or as the wrong view behind a field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.camera.view.PreviewView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // The root, held in contentCapture, loses its layout marker tag before setRootTag records
        // this binding on it.
        this.contentCapture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that claims this call skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5360, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock, so an invalidateAll or executeBindings running on another
        // thread is seen consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This class keeps no variables, so the id and value are ignored and every call reports
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting the flag to zero is the whole rebind; the views stay as inflated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
