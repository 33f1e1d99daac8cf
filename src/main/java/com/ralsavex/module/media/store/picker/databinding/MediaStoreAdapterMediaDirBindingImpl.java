/*
 * Binds a MediaDir to a directory row and shows its name and its file count as text. The
 * constructor finds the row's views through mapBindings, hands them to the parent class and calls
 * invalidateAll. setMediaDir and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the same lock, then writes both texts.
 * Before doing its own work, each override except hasPendingBindings and onFieldChange asks
 * PatchProxy whether the static changeQuickRedirect takes the call, and returns early if it does.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.MediaDir;
import com.ralsavex.module.media.store.picker.BR;
import com.ralsavex.module.media.store.picker.R;

public class MediaStoreAdapterMediaDirBindingImpl extends MediaStoreAdapterMediaDirBinding  {
   /**
    * Passed to every PatchProxy.proxy call in this class; when the returned result reports
    * isSupported, the method body is skipped.
    */
   public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the cover image is looked up by id, and it gets slot 3. Slots 0 to 2 hold the
        // tagged views that mapBindings finds on its own.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_dir_cover, 3);
    }

    public MediaStoreAdapterMediaDirBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 must be greater than the highest slot used, which is 3 for the cover.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The array slots are cast to the view types the parent constructor expects: 0 is the root
     * ConstraintLayout, 1 and 2 are text views, and 3 is the cover image.
     */
    private MediaStoreAdapterMediaDirBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // mapBindings found these views by their layout tags, so the tags are cleared here.
        // setRootTag then records this binding on the root, so a later bind of the same view can
        // find it.
        this.mediaDirContainer.setTag(null);
        this.mediaDirCount.setTag(null);
        this.mediaDirName.setTag(null);
        setRootTag(root);
        // Forces a first bind even if no MediaDir is ever set, so the count shows "0" rather than
        // staying unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces any pending bits, which is harmless
                // because executeBindings treats 0x1 and 0x2 the same way.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts at all ones, so this reports pending work even before the
            // constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{variableId, variable}, this, changeQuickRedirect, false, 5331, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean variableSet = true;
        // Only BR.mediaDir is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast.
        if (BR.mediaDir == variableId) {
            setMediaDir((com.ralsavex.module.media.store.base.MediaDir) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMediaDir(@Nullable com.ralsavex.module.media.store.base.MediaDir MediaDir) {
        if (PatchProxy.proxy(new Object[]{MediaDir}, this, changeQuickRedirect, false, 5332, new Class[]{MediaDir.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mMediaDir = MediaDir;
        synchronized(this) {
            // The bit is OR-ed in rather than assigned, so a pending invalidate-all bit survives
            // alongside it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable property before the rebind is scheduled.
        notifyPropertyChanged(BR.mediaDir);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setMediaDir that runs while the
        // views are being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsavex.module.media.store.base.MediaDir mediaDir = mMediaDir;
        java.lang.String mediaDirCountJavaLangStringSizeInt = null;
        java.lang.String mediaDirName = null;
        java.util.List<com.ralsavex.module.media.store.base.MediaFile> mediaDirFiles = null;

        // The mask 0x3 matches either a new MediaDir or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null MediaDir leaves the name null and the count "0". So does a MediaDir whose
                // files list is null. A directory with 12 files shows "12".
                if (mediaDir != null) {
                    // read MediaDir.name
                    mediaDirName = mediaDir.getName();
                    // read MediaDir.files
                    mediaDirFiles = mediaDir.getFiles();
                }


                // read MediaDir.files.size()
                mediaDirCountJavaLangStringSizeInt = java.lang.String.valueOf((mediaDirFiles != null) ? mediaDirFiles.size() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are written together on any dirty bit, including a null name taken from a
            // null MediaDir.
            TextViewBindingAdapter.setText(this.mediaDirCount, mediaDirCountJavaLangStringSizeInt);
            TextViewBindingAdapter.setText(this.mediaDirName, mediaDirName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaDir
        flag 1 (0x2L): null
    flag mapping end*/
}
