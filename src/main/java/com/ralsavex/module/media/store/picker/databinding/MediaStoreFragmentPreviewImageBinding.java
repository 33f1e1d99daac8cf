/*
 * Exposes the two views of the media_store_fragment_preview_image layout, a
 * ZZSubsamplingScaleImageView and a ProgressWheel, as public final fields. It offers static bind
 * and inflate entry points for that layout. Each non-deprecated overload returns PatchProxy's
 * result when the redirect handles the call. Otherwise it forwards to a deprecated overload with
 * DataBindingUtil's default component, which then calls ViewDataBinding.bind or inflateInternal
 * with this layout id.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.widget.ProgressWheel;
import com.ralsavex.module.media.store.picker.R;
import com.ralsavex.module.subsamplingscaleimageview.ZZSubsamplingScaleImageView;

public abstract class MediaStoreFragmentPreviewImageBinding extends ViewDataBinding {
    /**
     * Static redirect shared by bind(View) and both non-deprecated inflate overloads. While it is
     * null, each of them takes its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ZZSubsamplingScaleImageView imageView;
    @NonNull
    public final ProgressWheel progressWheel;

    /**
     * A subclass passes the two views here in this order, imageView then progressWheel, taken from
     * its mapped bindings array.
     */
    public MediaStoreFragmentPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZZSubsamplingScaleImageView imageView
        , ProgressWheel progressWheel
        ) {
        // The implementation passes 0 for _localFieldCount, since this layout tracks no observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.progressWheel = progressWheel;
    }

    public static MediaStoreFragmentPreviewImageBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 5387, new Class[]{View.class}, MediaStoreFragmentPreviewImageBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentPreviewImageBinding)proxy.result;
        }
        // Falls back to the default component, which is null if none has been set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreFragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class booleanType = Boolean.TYPE;
        // The boolean argument travels to the proxy as a Byte, 1 or 0, while the class array still
        // names Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)}, null, redirect, true, 5385, new Class[]{LayoutInflater.class, ViewGroup.class, booleanType}, MediaStoreFragmentPreviewImageBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentPreviewImageBinding)proxy.result;
        }
        // Without a redirect, the four-argument overload does the inflation with the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MediaStoreFragmentPreviewImageBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        // Inflates media_store_fragment_preview_image under root, attaching it only when
        // attachToRoot is true, and returns the binding for the inflated tree.
        return ViewDataBinding.<MediaStoreFragmentPreviewImageBinding>inflateInternal(inflater, R.layout.media_store_fragment_preview_image, root, attachToRoot, component);
    }

    @NonNull
    public static MediaStoreFragmentPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 5386, new Class[]{LayoutInflater.class}, MediaStoreFragmentPreviewImageBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentPreviewImageBinding)proxy.result;
        }
        // Delegates to the parentless two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreFragmentPreviewImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the lookup goes by the preview image layout id, so the
        // view must come from that layout.
        return (MediaStoreFragmentPreviewImageBinding)bind(component, view, R.layout.media_store_fragment_preview_image);
    }

    @NonNull
    @Deprecated
    public static MediaStoreFragmentPreviewImageBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable Object component
    ) {
        // There is no parent and no attach, so the returned root is not yet in any hierarchy.
        return ViewDataBinding.<MediaStoreFragmentPreviewImageBinding>inflateInternal(inflater, R.layout.media_store_fragment_preview_image, null, false, component);
    }
}
