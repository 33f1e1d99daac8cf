/*
 * Gives typed access to the views of the media_store_adapter_preview_video layout: a player
 * surface, a play icon, an option bar with current and total time, a seek bar and a mute icon,
 * plus separate loading and error containers. The static factories either inflate that layout or
 * bind a view already inflated from it. The three overloads that take no component first ask
 * PatchProxy whether the shared changeQuickRedirect supplies a replacement result. Only when it
 * does not do they pick DataBindingUtil's default component and fall through to the
 * component-taking overloads, which call into ViewDataBinding. A concrete subclass fills the final
 * view fields through the constructor.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreAdapterPreviewVideoBinding extends ViewDataBinding {
    /**
     * Shared by every patchable factory below as the redirect argument to PatchProxy.proxy; when
     * the call reports a supported result, that result is returned instead of inflating or
     * binding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Like every view field here, it is final, assigned once in the constructor and declared
     * non-null, so callers can use it without checks.
     */
    @NonNull
    public final PlayerView playerView;


    @NonNull
    public final TextView videoCurrentTime;


    @NonNull
    public final TextView videoError;


    @NonNull
    public final LinearLayout videoErrorContainer;


    @NonNull
    public final ProgressBar videoLoading;


    @NonNull
    public final LinearLayout videoLoadingContainer;


    @NonNull
    public final AppCompatImageView videoMute;


    @NonNull
    public final LinearLayout videoOptionBar;


    @NonNull
    public final AppCompatImageView videoPlayIcon;


    @NonNull
    public final SeekBar videoSeekBar;


    @NonNull
    public final TextView videoTotalTime;

    /**
     * Stores each view exactly as passed. The subclass reads these from a mapBindings array by
     * index, so the argument order must follow this parameter list, which is alphabetical by
     * field, not the order of the views in the layout.
     */
    public MediaStoreAdapterPreviewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, PlayerView playerView, TextView videoCurrentTime, TextView videoError, LinearLayout videoErrorContainer, ProgressBar videoLoading, LinearLayout videoLoadingContainer, AppCompatImageView videoMute, LinearLayout videoOptionBar, AppCompatImageView videoPlayIcon, SeekBar videoSeekBar, TextView videoTotalTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.videoCurrentTime = videoCurrentTime;
        this.videoError = videoError;
        this.videoErrorContainer = videoErrorContainer;
        this.videoLoading = videoLoading;
        this.videoLoadingContainer = videoLoadingContainer;
        this.videoMute = videoMute;
        this.videoOptionBar = videoOptionBar;
        this.videoPlayIcon = videoPlayIcon;
        this.videoSeekBar = videoSeekBar;
        this.videoTotalTime = videoTotalTime;
    }

    @NonNull
    public static MediaStoreAdapterPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // The patch hook is consulted before anything else; a supported result is cast and
        // returned and no layout is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5346, new Class[] { LayoutInflater.class }, MediaStoreAdapterPreviewVideoBinding.class);
        if (result.isSupported) {
            return (MediaStoreAdapterPreviewVideoBinding) result.result;
        }
        // Unpatched path: inflates with no parent, via the component overload and the global
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaStoreAdapterPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 for true and 0 for false in the argument array,
        // while the type array still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5345, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, MediaStoreAdapterPreviewVideoBinding.class);
        if (result.isSupported) {
            return (MediaStoreAdapterPreviewVideoBinding) result.result;
        }
        // Delegates with root and attachToRoot unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaStoreAdapterPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fixed layout resource, attaching it to root only when
        // attachToRoot is true, and returns the binding created for it, cast to this type.
        return ViewDataBinding.<MediaStoreAdapterPreviewVideoBinding>inflateInternal(inflater, R.layout.media_store_adapter_preview_video, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static MediaStoreAdapterPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent and false mean the returned root is not attached anywhere; the caller must
        // add it to a hierarchy.
        return ViewDataBinding.<MediaStoreAdapterPreviewVideoBinding>inflateInternal(inflater, R.layout.media_store_adapter_preview_video, null, false, component);
    }

    public static MediaStoreAdapterPreviewVideoBinding bind(@NonNull View view) {
        // Same patch check as the inflate factories; bind is for a view tree that was already
        // inflated from this layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5347, new Class[] { View.class }, MediaStoreAdapterPreviewVideoBinding.class);
        if (result.isSupported) {
            return (MediaStoreAdapterPreviewVideoBinding) result.result;
        }
        // Unpatched, binding goes through the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaStoreAdapterPreviewVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The inherited static bind receives this layout's resource id and its result is cast to
        // this type.
        return (MediaStoreAdapterPreviewVideoBinding)bind(component, view, R.layout.media_store_adapter_preview_video);
    }
}
