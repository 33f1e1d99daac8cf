/*
 * Binds the media_store_fragment_media_files layout and exposes its RecyclerView as
 * mediaFilesContainer. The static changeQuickRedirect field feeds the PatchProxy hook, which each
 * public entry point consults first. If the hook reports the call supported, its result is cast
 * and returned; otherwise the entry point adds DataBindingUtil.getDefaultComponent() and calls a
 * deprecated overload. That overload inflates the layout resource or binds an existing view
 * through ViewDataBinding.
 */
package com.ralsavex.module.media.store.picker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.picker.R;

public abstract class MediaStoreFragmentMediaFilesBinding extends ViewDataBinding {
  /**
   * This field is shared by all static methods here and read before each runs its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RecyclerView mediaFilesContainer;

  /**
   * The concrete subclass passes the RecyclerView from its mapped views, and the local field count
   * is forwarded to ViewDataBinding.
   */
  public MediaStoreFragmentMediaFilesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mediaFilesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaFilesContainer = mediaFilesContainer;
  }

  @NonNull
  public static MediaStoreFragmentMediaFilesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // The boolean goes to the hook as a Byte, 1 when attachToRoot is true and 0 otherwise,
    // alongside a Class array that still names boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, changeQuickRedirect, true, 5373, new Class[]{
      LayoutInflater.class, ViewGroup.class, boolean.class
    }, MediaStoreFragmentMediaFilesBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaFilesBinding) proxyResult.result;
    }
    // Unhandled calls continue with the default component, keeping the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreFragmentMediaFilesBinding inflate(
      @NonNull final LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      inflater
    }, null, changeQuickRedirect, true, 5374, new Class[]{
      LayoutInflater.class
    }, MediaStoreFragmentMediaFilesBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaFilesBinding) proxyResult.result;
    }
    // With no parent and no attachment, the caller is responsible for placing the returned root
    // view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreFragmentMediaFilesBinding bind(@NonNull final View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      view
    }, null, changeQuickRedirect, true, 5375, new Class[]{View.class}, MediaStoreFragmentMediaFilesBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaFilesBinding) proxyResult.result;
    }
    // Binding requires a view that is the root of media_store_fragment_media_files, because the
    // deprecated overload casts the looked-up binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaFilesBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // inflateInternal inflates media_store_fragment_media_files and returns its binding, typed by
    // the explicit type argument.
    return ViewDataBinding.<MediaStoreFragmentMediaFilesBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_files, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaFilesBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    return ViewDataBinding.<MediaStoreFragmentMediaFilesBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_files, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  public static MediaStoreFragmentMediaFilesBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only when ViewDataBinding.bind resolves the view against this layout id.
    return (MediaStoreFragmentMediaFilesBinding)bind(component, view, R.layout.media_store_fragment_media_files);
  }
}
