/*
 * Exposes seven views of the image preview layout and offers static inflate and bind factories for
 * it. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.media_store_activity_preview_image. Only the component-less overloads ask PatchProxy
 * first.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreActivityPreviewImageBinding extends ViewDataBinding {

    /**
     * Static hook for the PatchProxy checks in the component-less factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ViewPager2 previewContainer;

    @NonNull
    public final RecyclerView selectedContainer;

    @NonNull
    public final TextView submitBtn;

    @NonNull
    public final TextView titleBarCheckbox;

    @NonNull
    public final AppCompatImageView titleBarClose;

    @NonNull
    public final TextView titleBarSelect;

    @NonNull
    public final LinearLayoutCompat titleBarSelectContainer;

    /**
     * Subclasses pass the views found in the inflated layout; each is stored once in a final
     * field.
     */
    public MediaStoreActivityPreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 previewContainer, RecyclerView selectedContainer, TextView submitBtn, TextView titleBarCheckbox, AppCompatImageView titleBarClose, TextView titleBarSelect, LinearLayoutCompat titleBarSelectContainer) {
        // _localFieldCount tells the base class how many observable fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewContainer = previewContainer;
        this.selectedContainer = selectedContainer;
        this.submitBtn = submitBtn;
        this.titleBarCheckbox = titleBarCheckbox;
        this.titleBarClose = titleBarClose;
        this.titleBarSelect = titleBarSelect;
        this.titleBarSelectContainer = titleBarSelectContainer;
    }

    @NonNull
    public static MediaStoreActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5315, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MediaStoreActivityPreviewImageBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreActivityPreviewImageBinding) proxyResult.result;
        }
        // With no patch, this uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5316, new Class[]{LayoutInflater.class}, MediaStoreActivityPreviewImageBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreActivityPreviewImageBinding) proxyResult.result;
        }
        // This path has no parent, so the view is inflated detached (root null, attachToRoot
        // false).
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaStoreActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // The layout resource fixes which binding class inflateInternal builds.
        return ViewDataBinding.<MediaStoreActivityPreviewImageBinding>inflateInternal(inflater, R.layout.media_store_activity_preview_image, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MediaStoreActivityPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MediaStoreActivityPreviewImageBinding>inflateInternal(inflater, R.layout.media_store_activity_preview_image, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static MediaStoreActivityPreviewImageBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5317, new Class[]{View.class}, MediaStoreActivityPreviewImageBinding.class);
        if (proxyResult.isSupported) {
            return (MediaStoreActivityPreviewImageBinding) proxyResult.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreActivityPreviewImageBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The base bind looks up the binding for the view and the given layout; the result is cast
        // to this type.
        return (MediaStoreActivityPreviewImageBinding)bind(bindingComponent, view, R.layout.media_store_activity_preview_image);
    }
}
