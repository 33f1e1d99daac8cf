/*
 * Declares the base binding for a selected-image thumbnail in the preview strip. It holds the
 * delete icon, focus mark and thumbnail views and has no bindable data variable. The static
 * inflate and bind methods build an instance from the media_store_adapter_preview_image_selected
 * layout or from a view inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the overloads that take one. Those overloads first
 * offer the call to PatchProxy and return its result when the proxy reports support.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreAdapterPreviewImageSelectedBinding extends ViewDataBinding {
    /**
     * Consulted by the three static entry points. A supported proxy result replaces the real
     * inflate or bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView deleteIcon;
    @NonNull
    public final View focusMark;
    @NonNull
    public final AppCompatImageView imageThumb;

    /**
     * The three views are stored once and stay final. The root view passes through to
     * ViewDataBinding and has no field of its own here.
     */
    public MediaStoreAdapterPreviewImageSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView deleteIcon, View focusMark, AppCompatImageView imageThumb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteIcon = deleteIcon;
        this.focusMark = focusMark;
        this.imageThumb = imageThumb;
    }

    @NonNull
    public static MediaStoreAdapterPreviewImageSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // Static call, so the target is null and the flag is true. The proxy's result is cast to
        // this type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5342, new Class[]{LayoutInflater.class}, MediaStoreAdapterPreviewImageSelectedBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreAdapterPreviewImageSelectedBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreAdapterPreviewImageSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot reaches the proxy as a Byte, 1 for true and 0 for false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5341, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MediaStoreAdapterPreviewImageSelectedBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreAdapterPreviewImageSelectedBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaStoreAdapterPreviewImageSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root.
        return ViewDataBinding.<MediaStoreAdapterPreviewImageSelectedBinding>inflateInternal(inflater, R.layout.media_store_adapter_preview_image_selected, null, false, component);
    }

    @Deprecated
    @NonNull
    public static MediaStoreAdapterPreviewImageSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root and attaches it only when attachToRoot is true.
        return ViewDataBinding.<MediaStoreAdapterPreviewImageSelectedBinding>inflateInternal(inflater, R.layout.media_store_adapter_preview_image_selected, root, attachToRoot, component);
    }

    public static MediaStoreAdapterPreviewImageSelectedBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5343, new Class[]{View.class}, MediaStoreAdapterPreviewImageSelectedBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreAdapterPreviewImageSelectedBinding) proxy.result;
        }
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreAdapterPreviewImageSelectedBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the view and this layout id to ViewDataBinding.bind and casts the result.
        return (MediaStoreAdapterPreviewImageSelectedBinding) bind(component, view, R.layout.media_store_adapter_preview_image_selected);
    }
}
