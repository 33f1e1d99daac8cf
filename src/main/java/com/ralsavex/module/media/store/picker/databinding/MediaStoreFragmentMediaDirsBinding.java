/*
 * Binds the media_store_fragment_media_dirs layout and exposes seven of its views. They are a
 * background view, a RecyclerView, and a title bar: a ConstraintLayout holding a close image and a
 * title container with a title text and an arrow image. The three non-deprecated entry points
 * first pass their arguments to the PatchProxy hook through the static changeQuickRedirect field,
 * and return the hook's result when it is reported supported. Otherwise they add
 * DataBindingUtil.getDefaultComponent() and call a deprecated overload, which inflates or binds
 * through ViewDataBinding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreFragmentMediaDirsBinding extends ViewDataBinding {
  /**
   * Every static entry point in this class consults this field before its normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final View mediaDirsBackground;
  @NonNull
  public final RecyclerView mediaDirsContainer;
  @NonNull
  public final ConstraintLayout titleBar;
  @NonNull
  public final AppCompatImageView titleBarClose;
  @NonNull
  public final TextView titleBarTitle;
  @NonNull
  public final AppCompatImageView titleBarTitleArrow;
  @NonNull
  public final LinearLayoutCompat titleBarTitleContainer;

  /**
   * The parameter order differs from the subclass's view-slot numbering. The subclass must
   * therefore match each view to its parameter by name, and titleBarTitleContainer comes last.
   */
  public MediaStoreFragmentMediaDirsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View mediaDirsBackground, RecyclerView mediaDirsContainer,
      ConstraintLayout titleBar, AppCompatImageView titleBarClose, TextView titleBarTitle,
      AppCompatImageView titleBarTitleArrow, LinearLayoutCompat titleBarTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaDirsBackground = mediaDirsBackground;
    this.mediaDirsContainer = mediaDirsContainer;
    this.titleBar = titleBar;
    this.titleBarClose = titleBarClose;
    this.titleBarTitle = titleBarTitle;
    this.titleBarTitleArrow = titleBarTitleArrow;
    this.titleBarTitleContainer = titleBarTitleContainer;
  }

  @NonNull
  public static MediaStoreFragmentMediaDirsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // attachToRoot reaches the hook as a Byte, 1 for true and 0 for false, although the declared
    // parameter type stays boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, changeQuickRedirect, true, 5369, new Class[]{
      LayoutInflater.class, ViewGroup.class, boolean.class
    }, MediaStoreFragmentMediaDirsBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaDirsBinding) proxyResult.result;
    }
    // An unhandled call goes to the four-argument inflate with the default component, passing the
    // caller's root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreFragmentMediaDirsBinding inflate(
      @NonNull final LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      inflater
    }, null, changeQuickRedirect, true, 5370, new Class[]{
      LayoutInflater.class
    }, MediaStoreFragmentMediaDirsBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaDirsBinding) proxyResult.result;
    }
    // The layout is inflated with a null parent and not attached. Placing the returned root view
    // is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreFragmentMediaDirsBinding bind(@NonNull final View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      view
    }, null, changeQuickRedirect, true, 5371, new Class[]{View.class}, MediaStoreFragmentMediaDirsBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaDirsBinding) proxyResult.result;
    }
    // The view passed in must be the root of this layout, because the overload below casts the
    // looked-up binding to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaDirsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // inflateInternal inflates media_store_fragment_media_dirs and returns the binding instance
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<MediaStoreFragmentMediaDirsBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_dirs, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaDirsBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    return ViewDataBinding.<MediaStoreFragmentMediaDirsBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_dirs, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  public static MediaStoreFragmentMediaDirsBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast to this type is valid only when ViewDataBinding.bind resolves the view against
    // media_store_fragment_media_dirs.
    return (MediaStoreFragmentMediaDirsBinding)bind(component, view, R.layout.media_store_fragment_media_dirs);
  }
}
