/*
 * Typed handle for one selected-image item layout: it holds a thumbnail image view and a plain
 * View used as a focus mark, both set once through the constructor. The static factories inflate
 * R.layout.media_store_adapter_edit_image_selected or bind an existing view. Each non-deprecated
 * factory first asks PatchProxy, which may supply the result, and otherwise forwards to its
 * deprecated counterpart with DataBindingUtil.getDefaultComponent().
 * MediaStoreAdapterEditImageSelectedBindingImpl provides the concrete constructor that maps the
 * views.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class MediaStoreAdapterEditImageSelectedBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Typed as a plain View rather than a widget, so only base View operations are available
     * without a cast.
     */
    @NonNull
    public final View focusMark;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageThumb;

    /**
     * The parameter order (focusMark, then imageThumb) is the reverse of the Impl's slot numbers,
     * so the Impl passes slot 2 before slot 1.
     */
    public MediaStoreAdapterEditImageSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount
             , View focusMark
             , androidx.appcompat.widget.AppCompatImageView imageThumb
             ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.focusMark = focusMark;
        this.imageThumb = imageThumb;
    }

    @NonNull
        public static MediaStoreAdapterEditImageSelectedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Boolean attachToRoot travels as a Byte of 1 or 0 inside the Object array given to
        // PatchProxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5323, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, MediaStoreAdapterEditImageSelectedBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreAdapterEditImageSelectedBinding)proxyResult.result;
        }

        // With no redirect, this is equivalent to the four-argument overload with the default
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStoreAdapterEditImageSelectedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5324, new Class[]{android.view.LayoutInflater.class}, MediaStoreAdapterEditImageSelectedBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreAdapterEditImageSelectedBinding)proxyResult.result;
        }

        // This inflates without a parent, so the caller attaches the returned root, for example as
        // an adapter item.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MediaStoreAdapterEditImageSelectedBinding bind(@NonNull android.view.View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5325, new Class[]{android.view.View.class}, MediaStoreAdapterEditImageSelectedBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreAdapterEditImageSelectedBinding)proxyResult.result;
        }

        // Attaches to an already inflated view instead of inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
        public static MediaStoreAdapterEditImageSelectedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go unchanged to inflateInternal, along with this item's layout id.
        return androidx.databinding.ViewDataBinding.<MediaStoreAdapterEditImageSelectedBinding>inflateInternal(inflater, com.ralsavex.module.media.store.picker.R.layout.media_store_adapter_edit_image_selected, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
        public static MediaStoreAdapterEditImageSelectedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false produce a tree that is not added to any ViewGroup.
        return androidx.databinding.ViewDataBinding.<MediaStoreAdapterEditImageSelectedBinding>inflateInternal(inflater, com.ralsavex.module.media.store.picker.R.layout.media_store_adapter_edit_image_selected, null, false, component);
    }
    @Deprecated
        public static MediaStoreAdapterEditImageSelectedBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast to this type relies on the layout id selecting this layout's binding class.
        return (MediaStoreAdapterEditImageSelectedBinding)bind(component, view, com.ralsavex.module.media.store.picker.R.layout.media_store_adapter_edit_image_selected);
    }
}
