/*
 * Gives typed access to the views of the media_store_adapter_template_image_selected layout. These
 * are four image views (content, template, video icon and delete icon), an inner item
 * ConstraintLayout, a plain selection-mark view, a tip text and two AppCompat texts for a cover
 * mark and a template name. Static factories inflate that layout or attach to one already
 * inflated. The no-component inflate and bind overloads let PatchProxy supply a result through
 * changeQuickRedirect before falling back to DataBindingUtil's default component. The component
 * overloads then do the work through ViewDataBinding.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreAdapterTemplateImageSelectedBinding extends ViewDataBinding {
    /**
     * Redirect handed to each PatchProxy.proxy call in this class; a supported result from that
     * call short-circuits the factory.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public final ImageView imgContent;


    @NonNull
    public final ImageView imgIconDelete;


    @NonNull
    public final ImageView imgIconVideo;


    @NonNull
    public final ImageView imgTemplate;


    @NonNull
    public final ConstraintLayout itemContent;


    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View selectedMark;


    @NonNull
    public final TextView templateTip;


    @NonNull
    public final AppCompatTextView textCoverMark;


    @NonNull
    public final AppCompatTextView textTemplateName;

    /**
     * Assigns each final field from its argument. The subclass pulls the arguments out of its
     * mapBindings array in this parameter order, which follows the field names alphabetically, so
     * any new view must be added in the same position here and in the subclass.
     */
    public MediaStoreAdapterTemplateImageSelectedBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgContent, ImageView imgIconDelete, ImageView imgIconVideo, ImageView imgTemplate, ConstraintLayout itemContent, View selectedMark, TextView templateTip, AppCompatTextView textCoverMark, AppCompatTextView textTemplateName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgContent = imgContent;
        this.imgIconDelete = imgIconDelete;
        this.imgIconVideo = imgIconVideo;
        this.imgTemplate = imgTemplate;
        this.itemContent = itemContent;
        this.selectedMark = selectedMark;
        this.templateTip = templateTip;
        this.textCoverMark = textCoverMark;
        this.textTemplateName = textTemplateName;
    }

    @NonNull
    public static MediaStoreAdapterTemplateImageSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // The patch hook gets first say; when it reports support, its result is cast and returned
        // with no inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5350, new Class[] { LayoutInflater.class }, MediaStoreAdapterTemplateImageSelectedBinding.class);
        if (result.isSupported) {
            return (MediaStoreAdapterTemplateImageSelectedBinding) result.result;
        }
        // Fallback: parentless inflation with the global default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreAdapterTemplateImageSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, while the matching type
        // entry stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5349, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, MediaStoreAdapterTemplateImageSelectedBinding.class);
        if (result.isSupported) {
            return (MediaStoreAdapterTemplateImageSelectedBinding) result.result;
        }
        // Passes root and attachToRoot through and adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaStoreAdapterTemplateImageSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this fixed layout through inflateInternal, attaching to root only when
        // attachToRoot is true, and casts the binding it returns.
        return ViewDataBinding.<MediaStoreAdapterTemplateImageSelectedBinding>inflateInternal(inflater, R.layout.media_store_adapter_template_image_selected, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MediaStoreAdapterTemplateImageSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attachment, so the caller places the returned root view itself.
        return ViewDataBinding.<MediaStoreAdapterTemplateImageSelectedBinding>inflateInternal(inflater, R.layout.media_store_adapter_template_image_selected, null, false, component);
    }

    public static MediaStoreAdapterTemplateImageSelectedBinding bind(@NonNull View view) {
        // Same patch check as inflate; this path is for a view tree that already exists.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5351, new Class[] { View.class }, MediaStoreAdapterTemplateImageSelectedBinding.class);
        if (result.isSupported) {
            return (MediaStoreAdapterTemplateImageSelectedBinding) result.result;
        }
        // Unpatched binding uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreAdapterTemplateImageSelectedBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The inherited static bind gets this layout's id, and its binding is cast to this type.
        return (MediaStoreAdapterTemplateImageSelectedBinding)bind(component, view, R.layout.media_store_adapter_template_image_selected);
    }
}
