/*
 * Holds typed references to the media album layout's views and supplies the static ways to obtain
 * them. The views are the title bar close button, title text, arrow and container, plus the files
 * container, a placeholder and the next-step text. The non-deprecated bind and inflate overloads
 * let PatchProxy answer first. Otherwise they delegate to the deprecated overloads with
 * DataBindingUtil's default component, which call ViewDataBinding with
 * R.layout.media_store_fragment_media_album.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.widget.MediaStorePlaceholder;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreFragmentMediaAlbumBinding extends ViewDataBinding {

  /**
   * Passed to every PatchProxy.proxy call below. A result not marked supported lets the normal
   * delegation run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final MediaStorePlaceholder contentPlaceholder;
  @NonNull
  public final FrameLayout filesContainer;
  @NonNull
  public final TextView nextStep;
  @NonNull
  public final AppCompatImageView titleBarClose;
  @NonNull
  public final TextView titleBarTitle;
  @NonNull
  public final AppCompatImageView titleBarTitleArrow;
  @NonNull
  public final LinearLayoutCompat titleBarTitleContainer;

  /**
   * Stores each view once. The count goes straight to ViewDataBinding, and the views arrive in
   * field-name order regardless of layout order.
   */
  public MediaStoreFragmentMediaAlbumBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MediaStorePlaceholder contentPlaceholder, FrameLayout filesContainer,
      TextView nextStep, AppCompatImageView titleBarClose, TextView titleBarTitle,
      AppCompatImageView titleBarTitleArrow, LinearLayoutCompat titleBarTitleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPlaceholder = contentPlaceholder;
    this.filesContainer = filesContainer;
    this.nextStep = nextStep;
    this.titleBarClose = titleBarClose;
    this.titleBarTitle = titleBarTitle;
    this.titleBarTitleArrow = titleBarTitleArrow;
    this.titleBarTitleContainer = titleBarTitleContainer;
  }

  /**
   * Wraps a view already inflated from this layout, using the default component unless the patch
   * result supplies the binding.
   */
  public static MediaStoreFragmentMediaAlbumBinding bind(@NonNull View view) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 5363, new Class[]{View.class}, MediaStoreFragmentMediaAlbumBinding.class);
      if (proxyResult.isSupported) {
          return (MediaStoreFragmentMediaAlbumBinding)proxyResult.result;
      }
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreFragmentMediaAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
      // attachToRoot travels as a Byte of 1 or 0 in the argument array, while the type array
      // declares Boolean.TYPE.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5361, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, MediaStoreFragmentMediaAlbumBinding.class);
      if (proxyResult.isSupported) {
          return (MediaStoreFragmentMediaAlbumBinding)proxyResult.result;
      }
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaStoreFragmentMediaAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calling this overload directly skips the patch check.
    return (MediaStoreFragmentMediaAlbumBinding)ViewDataBinding.bind(component, view, R.layout.media_store_fragment_media_album);
  }

  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only shapes the inflated view's layout parameters.
    return (MediaStoreFragmentMediaAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.media_store_fragment_media_album, root, attachToRoot, component);
  }

  @NonNull
  public static MediaStoreFragmentMediaAlbumBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5362, new Class[]{LayoutInflater.class}, MediaStoreFragmentMediaAlbumBinding.class);
      if (proxyResult.isSupported) {
          return (MediaStoreFragmentMediaAlbumBinding)proxyResult.result;
      }
      // Inflates without a parent; the caller attaches getRoot() itself.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the view is neither attached nor given a parent's layout
    // parameters.
    return (MediaStoreFragmentMediaAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.media_store_fragment_media_album, null, false, component);
  }
}
