/*
 * Declares the base binding for a media file grid cell. It holds final references to the cell's
 * eight views and the @Bindable MediaFile in mItemData, and leaves setItemData to a subclass. The
 * static inflate and bind methods turn the media_store_adapter_media_file layout, or a view
 * already inflated from it, into an instance of this type. The overloads without a component fill
 * in DataBindingUtil.getDefaultComponent() and pass it on. Each of those overloads first offers
 * the call to PatchProxy and returns the proxy's result when it is supported.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreAdapterMediaFileBinding extends ViewDataBinding {
    /**
     * Shared by every static PatchProxy.proxy call below. When the proxy reports isSupported, its
     * result is returned in place of a real inflate or bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatTextView mediaDuration;
    @NonNull
    public final AppCompatImageView mediaFile;
    @NonNull
    public final TextView mediaFileCheckbox;
    @NonNull
    public final FrameLayout mediaFileCheckboxContainer;
    @NonNull
    public final ConstraintLayout mediaFileContainer;
    @NonNull
    public final View mediaFileDisableMask;
    @NonNull
    public final AppCompatTextView mediaFileMimeType;
    @NonNull
    public final AppCompatImageView mediaFilePlay;
    /**
     * Holds the MediaFile currently shown. It is assigned only through setItemData, and
     * getItemData reads it back.
     */
    @Bindable
    public com.ralsavex.module.media.store.base.MediaFile mItemData;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
     * are stored as given and never replaced.
     */
    public MediaStoreAdapterMediaFileBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView mediaDuration, AppCompatImageView mediaFile, TextView mediaFileCheckbox, FrameLayout mediaFileCheckboxContainer, ConstraintLayout mediaFileContainer, View mediaFileDisableMask, AppCompatTextView mediaFileMimeType, AppCompatImageView mediaFilePlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaDuration = mediaDuration;
        this.mediaFile = mediaFile;
        this.mediaFileCheckbox = mediaFileCheckbox;
        this.mediaFileCheckboxContainer = mediaFileCheckboxContainer;
        this.mediaFileContainer = mediaFileContainer;
        this.mediaFileDisableMask = mediaFileDisableMask;
        this.mediaFileMimeType = mediaFileMimeType;
        this.mediaFilePlay = mediaFilePlay;
    }

    /**
     * Implementations must store the item and schedule a rebind; the Impl class also marks its
     * dirty bit and notifies observers.
     */
    public abstract void setItemData(@Nullable com.ralsavex.module.media.store.base.MediaFile itemData);

    @Nullable
    public com.ralsavex.module.media.store.base.MediaFile getItemData() {
        return mItemData;
    }

    @NonNull
    public static MediaStoreAdapterMediaFileBinding inflate(@NonNull LayoutInflater inflater) {
        // For a static call the target is null and the flag is true. When the proxy handles the
        // call, its result is cast and returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5335, new Class[]{LayoutInflater.class}, MediaStoreAdapterMediaFileBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreAdapterMediaFileBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreAdapterMediaFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, before it is passed to the
        // proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5334, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MediaStoreAdapterMediaFileBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreAdapterMediaFileBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view to a parent
     * itself.
     */
    @Deprecated
    @NonNull
    public static MediaStoreAdapterMediaFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MediaStoreAdapterMediaFileBinding>inflateInternal(inflater, R.layout.media_store_adapter_media_file, null, false, component);
    }

    /**
     * Inflates media_store_adapter_media_file into root and attaches it when attachToRoot is true,
     * using the given component.
     */
    @Deprecated
    @NonNull
    public static MediaStoreAdapterMediaFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MediaStoreAdapterMediaFileBinding>inflateInternal(inflater, R.layout.media_store_adapter_media_file, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout by way of the default component.
     */
    public static MediaStoreAdapterMediaFileBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5336, new Class[]{View.class}, MediaStoreAdapterMediaFileBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreAdapterMediaFileBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreAdapterMediaFileBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        return (MediaStoreAdapterMediaFileBinding) bind(component, view, R.layout.media_store_adapter_media_file);
    }
}
