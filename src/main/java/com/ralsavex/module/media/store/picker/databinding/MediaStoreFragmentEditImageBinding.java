/*
 * Gives typed access to the views of the media_store_fragment_edit_image layout. These are a
 * cropper CropImageView and a MediaStoreMosaicView for the content, a container layout, an option
 * bar with close and submit icons and a title, and a rotate button. The static inflate and bind
 * factories first offer PatchProxy, through the shared changeQuickRedirect, the chance to return a
 * replacement binding. Otherwise they fall back to DataBindingUtil's default component and
 * ViewDataBinding's inflateInternal or bind with this layout's id. The final view fields are
 * filled once by a subclass through the constructor.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.edmodo.cropper.CropImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.widget.MediaStoreMosaicView;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreFragmentEditImageBinding extends ViewDataBinding {
    /**
     * Redirect that every patchable factory passes to PatchProxy.proxy; a supported result from it
     * replaces inflation or binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Content view from the cropper library, typed as CropImageView so its own methods are
     * reachable without a cast.
     */
    @NonNull
    public final CropImageView cropContent;


    @NonNull
    public final ConstraintLayout mediaDirContainer;


    /**
     * Typed as the module's MediaStoreMosaicView rather than a generic View, so callers get that
     * class's own API.
     */
    @NonNull
    public final MediaStoreMosaicView mosaicContent;


    @NonNull
    public final AppCompatImageView optionBarClose;


    @NonNull
    public final AppCompatImageView optionBarSubmit;


    @NonNull
    public final TextView optionBarTitle;


    @NonNull
    public final ImageView rotateButton;

    /**
     * Each final field receives its argument unchanged. Arguments follow the alphabetical field
     * order, so a subclass mapping views by slot must pass them in this exact sequence.
     */
    public MediaStoreFragmentEditImageBinding(Object _bindingComponent, View _root, int _localFieldCount, CropImageView cropContent, ConstraintLayout mediaDirContainer, MediaStoreMosaicView mosaicContent, AppCompatImageView optionBarClose, AppCompatImageView optionBarSubmit, TextView optionBarTitle, ImageView rotateButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropContent = cropContent;
        this.mediaDirContainer = mediaDirContainer;
        this.mosaicContent = mosaicContent;
        this.optionBarClose = optionBarClose;
        this.optionBarSubmit = optionBarSubmit;
        this.optionBarTitle = optionBarTitle;
        this.rotateButton = rotateButton;
    }

    @NonNull
    public static MediaStoreFragmentEditImageBinding inflate(@NonNull LayoutInflater inflater) {
        // The patch hook is checked first; a supported result is cast and returned and nothing is
        // inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5354, new Class[] { LayoutInflater.class }, MediaStoreFragmentEditImageBinding.class);
        if (result.isSupported) {
            return (MediaStoreFragmentEditImageBinding) result.result;
        }
        // Unpatched: inflates with no parent, using the global default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreFragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a Byte of 1 or 0 in the arguments, with boolean.class still
        // named in the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5353, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, MediaStoreFragmentEditImageBinding.class);
        if (result.isSupported) {
            return (MediaStoreFragmentEditImageBinding) result.result;
        }
        // Hands root and attachToRoot on unchanged with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaStoreFragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout, attaching to root only if attachToRoot is true,
        // and the returned binding is cast to this type.
        return ViewDataBinding.<MediaStoreFragmentEditImageBinding>inflateInternal(inflater, R.layout.media_store_fragment_edit_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MediaStoreFragmentEditImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and no attachment; adding the root to a hierarchy is left to
        // the caller.
        return ViewDataBinding.<MediaStoreFragmentEditImageBinding>inflateInternal(inflater, R.layout.media_store_fragment_edit_image, null, false, component);
    }

    public static MediaStoreFragmentEditImageBinding bind(@NonNull View view) {
        // Same patch check; bind attaches to a view tree that already exists rather than inflating
        // a new one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5355, new Class[] { View.class }, MediaStoreFragmentEditImageBinding.class);
        if (result.isSupported) {
            return (MediaStoreFragmentEditImageBinding) result.result;
        }
        // Falls back to the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreFragmentEditImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind is given this layout's id, and its result is cast to this
        // type.
        return (MediaStoreFragmentEditImageBinding)bind(component, view, R.layout.media_store_fragment_edit_image);
    }
}
