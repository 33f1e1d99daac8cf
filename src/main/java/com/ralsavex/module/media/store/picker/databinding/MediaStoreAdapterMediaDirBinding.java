/*
 * Typed handle for the media-directory item layout: four view fields (container, count text, cover
 * image, name text) plus a bindable MediaDir. The MediaDir is read through getMediaDir, and
 * subclasses must implement setMediaDir. The static factories inflate
 * R.layout.media_store_adapter_media_dir or bind an existing view. Each non-deprecated factory
 * first gives PatchProxy the chance to return a result, and otherwise forwards to a deprecated
 * overload with DataBindingUtil.getDefaultComponent().
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.MediaDir;

public abstract class MediaStoreAdapterMediaDirBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the directory currently shown; this class only reads it in getMediaDir, and
         * writing it is left to the subclass's setMediaDir.
         */
        @Bindable
        public MediaDir mMediaDir;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mediaDirContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mediaDirCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mediaDirCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mediaDirName;

    /**
     * The four views are stored in parameter order: container, count, cover, name. A subclass must
     * pass them in that order.
     */
    public MediaStoreAdapterMediaDirBinding(Object _bindingComponent, View _root, int _localFieldCount
             , androidx.constraintlayout.widget.ConstraintLayout mediaDirContainer
             , androidx.appcompat.widget.AppCompatTextView mediaDirCount
             , androidx.appcompat.widget.AppCompatImageView mediaDirCover
             , androidx.appcompat.widget.AppCompatTextView mediaDirName
             ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaDirContainer = mediaDirContainer;
        this.mediaDirCount = mediaDirCount;
        this.mediaDirCover = mediaDirCover;
        this.mediaDirName = mediaDirName;
    }
        /**
         * Abstract, so each concrete binding decides how a new MediaDir, or null, is stored and
         * applied to the views.
         */
        public abstract void setMediaDir(@Nullable MediaDir mediaDir);
            @Nullable
        public MediaDir getMediaDir() {
            return mMediaDir;
        }

    @NonNull
        public static MediaStoreAdapterMediaDirBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // PatchProxy gets the arguments as an Object array, with attachToRoot converted to a Byte
        // of 1 or 0 and the Class array naming boolean.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5327, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, MediaStoreAdapterMediaDirBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreAdapterMediaDirBinding)proxyResult.result;
        }

        // With no redirect, this uses the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MediaStoreAdapterMediaDirBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5328, new Class[]{android.view.LayoutInflater.class}, MediaStoreAdapterMediaDirBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreAdapterMediaDirBinding)proxyResult.result;
        }

        // This inflates detached, with no parent and no attach, as the two-argument overload does.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MediaStoreAdapterMediaDirBinding bind(@NonNull android.view.View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5329, new Class[]{android.view.View.class}, MediaStoreAdapterMediaDirBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreAdapterMediaDirBinding)proxyResult.result;
        }

        // Attaches to an existing view tree and does not inflate.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
        public static MediaStoreAdapterMediaDirBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the directory item layout into root as requested and returns it
        // typed as this binding.
        return androidx.databinding.ViewDataBinding.<MediaStoreAdapterMediaDirBinding>inflateInternal(inflater, com.ralsavex.module.media.store.picker.R.layout.media_store_adapter_media_dir, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
        public static MediaStoreAdapterMediaDirBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The parent is always null and attachToRoot false, so the caller must add the returned
        // root to its container.
        return androidx.databinding.ViewDataBinding.<MediaStoreAdapterMediaDirBinding>inflateInternal(inflater, com.ralsavex.module.media.store.picker.R.layout.media_store_adapter_media_dir, null, false, component);
    }
    @Deprecated
        public static MediaStoreAdapterMediaDirBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id selects which binding class the view maps to, and the result is cast to
        // this type.
        return (MediaStoreAdapterMediaDirBinding)bind(component, view, com.ralsavex.module.media.store.picker.R.layout.media_store_adapter_media_dir);
    }
}
