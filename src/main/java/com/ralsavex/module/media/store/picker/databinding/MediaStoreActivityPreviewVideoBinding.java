/*
 * Typed handle for the preview-video layout: four final view fields are set once through the
 * constructor, and static factories either inflate the layout or attach to an existing view. Each
 * non-deprecated factory first offers the call to PatchProxy and returns its result when it is
 * supported. Otherwise the call forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), which calls ViewDataBinding.inflateInternal or bind with
 * R.layout.media_store_activity_preview_video. MediaStoreActivityPreviewVideoBindingImpl extends
 * this class and supplies the four views from its slot array.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class MediaStoreActivityPreviewVideoBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 previewContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView titleBarClose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleBarContainer;
    @NonNull
    public final android.widget.TextView titleBarSubmit;

    /**
     * _localFieldCount goes straight to ViewDataBinding, and the Impl passes 0. The views are
     * stored as given, so a caller must pass them in this parameter order.
     */
    public MediaStoreActivityPreviewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
             , androidx.viewpager2.widget.ViewPager2 previewContainer
            , androidx.appcompat.widget.AppCompatImageView titleBarClose
            , androidx.constraintlayout.widget.ConstraintLayout titleBarContainer
            , android.widget.TextView titleBarSubmit
             ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewContainer = previewContainer;
        this.titleBarClose = titleBarClose;
        this.titleBarContainer = titleBarContainer;
        this.titleBarSubmit = titleBarSubmit;
    }

    @NonNull
        public static MediaStoreActivityPreviewVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte (1 for true, 0 for false) to fit PatchProxy's Object
        // array, while the Class array still declares boolean.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5319, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, MediaStoreActivityPreviewVideoBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreActivityPreviewVideoBinding)proxyResult.result;
        }

        // Without a redirect, the call is the four-argument overload using the default component,
        // so root and attachToRoot keep their meaning.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStoreActivityPreviewVideoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5320, new Class[]{android.view.LayoutInflater.class}, MediaStoreActivityPreviewVideoBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreActivityPreviewVideoBinding)proxyResult.result;
        }

        // With no parent given, the component overload inflates with a null root and attachToRoot
        // false, so the result is a detached view tree.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MediaStoreActivityPreviewVideoBinding bind(@NonNull android.view.View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5321, new Class[]{android.view.View.class}, MediaStoreActivityPreviewVideoBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreActivityPreviewVideoBinding)proxyResult.result;
        }

        // The view is not inflated here; binding attaches to a tree that already exists, through
        // the component overload.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
        public static MediaStoreActivityPreviewVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout into root as requested and returns it typed as
        // this binding through the explicit type argument.
        return androidx.databinding.ViewDataBinding.<MediaStoreActivityPreviewVideoBinding>inflateInternal(inflater, com.ralsavex.module.media.store.picker.R.layout.media_store_activity_preview_video, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
        public static MediaStoreActivityPreviewVideoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<MediaStoreActivityPreviewVideoBinding>inflateInternal(inflater, com.ralsavex.module.media.store.picker.R.layout.media_store_activity_preview_video, null, false, component);
    }
    @Deprecated
        public static MediaStoreActivityPreviewVideoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which layout's binding to build for the view, and
        // the result is cast to this type.
        return (MediaStoreActivityPreviewVideoBinding)bind(component, view, com.ralsavex.module.media.store.picker.R.layout.media_store_activity_preview_video);
    }
}
