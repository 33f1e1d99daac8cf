/*
 * Exposes the views of the media_store_fragment_template_media_tabs layout as public final fields:
 * three TextView tabs, an indicator View and a ConstraintLayout container. It also provides static
 * bind and inflate entry points. The fields match those of the plain media tabs binding, but every
 * entry point uses the template layout id. Non-deprecated overloads return PatchProxy's result
 * when the redirect handles the call. Otherwise they forward DataBindingUtil's default component
 * to the deprecated overloads, which call ViewDataBinding.bind or inflateInternal.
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

public abstract class MediaStoreFragmentTemplateMediaTabsBinding extends ViewDataBinding {
    /**
     * Each non-deprecated static method consults this first. A redirected call returns the proxy's
     * result without inflating or binding anything.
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
     * Parameters run in alphabetical field order. The subclass's super call must list its
     * bindings-array slots in this same order, or views land in the wrong fields.
     */
    public MediaStoreFragmentTemplateMediaTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView imageCapture
        , View indicator
        , TextView mediaPicker
        , ConstraintLayout tabContainer
        , TextView videoCapture
        ) {
        // The implementation passes 0 as _localFieldCount because the layout has no observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCapture = imageCapture;
        this.indicator = indicator;
        this.mediaPicker = mediaPicker;
        this.tabContainer = tabContainer;
        this.videoCapture = videoCapture;
    }

    public static MediaStoreFragmentTemplateMediaTabsBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 5391, new Class[]{View.class}, MediaStoreFragmentTemplateMediaTabsBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentTemplateMediaTabsBinding)proxy.result;
        }
        // With no redirect, binding proceeds with the default component, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreFragmentTemplateMediaTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class booleanType = Boolean.TYPE;
        // attachToRoot is carried to the proxy as a Byte, 1 for true and 0 for false, and typed as
        // Boolean.TYPE in the class array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : 0)}, null, redirect, true, 5389, new Class[]{LayoutInflater.class, ViewGroup.class, booleanType}, MediaStoreFragmentTemplateMediaTabsBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentTemplateMediaTabsBinding)proxy.result;
        }
        // Falls through to the four-argument overload when the proxy does not handle the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MediaStoreFragmentTemplateMediaTabsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component
    ) {
        // Inflates the template tabs layout with root as parent. The result is attached only if
        // attachToRoot is true, and the binding for the new tree is returned.
        return ViewDataBinding.<MediaStoreFragmentTemplateMediaTabsBinding>inflateInternal(inflater, R.layout.media_store_fragment_template_media_tabs, root, attachToRoot, component);
    }

    @NonNull
    public static MediaStoreFragmentTemplateMediaTabsBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 5390, new Class[]{LayoutInflater.class}, MediaStoreFragmentTemplateMediaTabsBinding.class);
        if (proxy.isSupported) {
            return (MediaStoreFragmentTemplateMediaTabsBinding)proxy.result;
        }
        // Forwards to the two-argument overload, which uses no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreFragmentTemplateMediaTabsBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is found by the template tabs layout id, so the view has to come from that
        // layout rather than the plain tabs layout.
        return (MediaStoreFragmentTemplateMediaTabsBinding)bind(component, view, R.layout.media_store_fragment_template_media_tabs);
    }

    @NonNull
    @Deprecated
    public static MediaStoreFragmentTemplateMediaTabsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable Object component
    ) {
        // A null parent and false attach leave the returned root detached, ready for the caller to
        // add.
        return ViewDataBinding.<MediaStoreFragmentTemplateMediaTabsBinding>inflateInternal(inflater, R.layout.media_store_fragment_template_media_tabs, null, false, component);
    }
}
