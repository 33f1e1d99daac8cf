/*
 * Exposes the views of the media_store_fragment_media_tabs layout as public final fields: three
 * TextView tabs, an indicator View and their ConstraintLayout container. It also offers static
 * bind and inflate entry points. The non-deprecated overloads first ask PatchProxy for a
 * redirected result. Otherwise they pass DataBindingUtil's default component to the deprecated
 * overloads, which do the work through ViewDataBinding.bind or inflateInternal with this layout
 * id. A subclass supplies the views through the constructor.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreFragmentMediaTabsBinding extends ViewDataBinding {
    /**
     * Each non-deprecated static entry point checks this first. When the proxy handles the call,
     * its result is cast and returned, and no inflation or binding happens.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView imageCapture;
    @NonNull
    public final View indicator;
    @NonNull
    public final TextView mediaPicker;
    @NonNull
    public final ConstraintLayout tabContainer;
    @NonNull
    public final TextView videoCapture;

    /**
     * The view parameters follow the alphabetical order of the fields. The subclass's super call
     * must pass its array slots in this same order.
     */
    public MediaStoreFragmentMediaTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView imageCapture
        , View indicator
        , TextView mediaPicker
        , ConstraintLayout tabContainer
        , TextView videoCapture
        ) {
        // _localFieldCount sizes the base class's table of observed fields; the implementation
        // passes 0 because this layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCapture = imageCapture;
        this.indicator = indicator;
        this.mediaPicker = mediaPicker;
        this.tabContainer = tabContainer;
        this.videoCapture = videoCapture;
    }

    public static MediaStoreFragmentMediaTabsBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 5383, new Class[]{View.class}, MediaStoreFragmentMediaTabsBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentMediaTabsBinding)proxy.result;
        }
        // Without a redirect, binding uses the default component, which is null unless one has
        // been set on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreFragmentMediaTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class booleanType = Boolean.TYPE;
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the declared
        // parameter type stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)}, null, redirect, true, 5381, new Class[]{LayoutInflater.class, ViewGroup.class, booleanType}, MediaStoreFragmentMediaTabsBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentMediaTabsBinding)proxy.result;
        }
        // With no redirect, this falls through to the four-argument overload using the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MediaStoreFragmentMediaTabsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        // Inflates the layout with root as parent, adds it to root only when attachToRoot is true,
        // and returns the binding created for the new view tree.
        return ViewDataBinding.<MediaStoreFragmentMediaTabsBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_tabs, root, attachToRoot, component);
    }

    @NonNull
    public static MediaStoreFragmentMediaTabsBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 5382, new Class[]{LayoutInflater.class}, MediaStoreFragmentMediaTabsBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentMediaTabsBinding)proxy.result;
        }
        // Delegates to the two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreFragmentMediaTabsBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must belong to the media_store_fragment_media_tabs layout, because the binding
        // is looked up by that layout id.
        return (MediaStoreFragmentMediaTabsBinding)bind(component, view, R.layout.media_store_fragment_media_tabs);
    }

    @NonNull
    @Deprecated
    public static MediaStoreFragmentMediaTabsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable Object component
    ) {
        // With a null parent and false attach, the caller must add the returned root to a
        // hierarchy itself.
        return ViewDataBinding.<MediaStoreFragmentMediaTabsBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_tabs, null, false, component);
    }
}
