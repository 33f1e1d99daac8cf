/*
 * View binding for the video loading layout, whose root view is itself the loading LinearLayout.
 * Callers inflate through either inflate overload, which ends in bind, or call bind on a view that
 * is already inflated; getRoot then hands back that root. Every method first asks the Robust
 * PatchProxy whether a loaded hot patch handles the call and, if so, returns the patch's result
 * instead of running the body.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.lib.webcontainer.R;

/**
 * View Binding对象
 */
@SuppressWarnings("all")
public final class WebcontainerLayoutVideoLoadingBinding implements ViewBinding {
    /**
     * Robust hot-patch redirect shared by all methods of this class; PatchProxy consults it on
     * every call to decide whether a patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutViewLoading;

    private WebcontainerLayoutVideoLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutViewLoading) {
        this.rootView = rootView;
        this.layoutViewLoading = layoutViewLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8887, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (LinearLayout) proxyResult.result;
        }
        return rootView;
    }

    @NonNull
    public static WebcontainerLayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 8884, new Class[]{LayoutInflater.class}, WebcontainerLayoutVideoLoadingBinding.class);
        if (proxyResult.isSupported) {
            return (WebcontainerLayoutVideoLoadingBinding) proxyResult.result;
        }
        // Shortcut with no parent and no attaching, so the inflated root gets no layout params
        // generated from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebcontainerLayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8885, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WebcontainerLayoutVideoLoadingBinding.class);
        if (proxyResult.isSupported) {
            return (WebcontainerLayoutVideoLoadingBinding) proxyResult.result;
        }
        // Inflating with attachToRoot false and adding the view afterwards lets the method return
        // the inflated root itself rather than the parent; attachToParent true needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.webcontainer_layout_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebcontainerLayoutVideoLoadingBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 8886, new Class[]{View.class}, WebcontainerLayoutVideoLoadingBinding.class);
        if (proxyResult.isSupported) {
            return (WebcontainerLayoutVideoLoadingBinding) proxyResult.result;
        }

        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view in this binding, so layoutViewLoading and rootView are the
        // same object; a root that is not a LinearLayout fails here with ClassCastException.
        LinearLayout layoutViewLoading = (LinearLayout) rootView;

        return new WebcontainerLayoutVideoLoadingBinding((LinearLayout) rootView, layoutViewLoading);
    }
}
