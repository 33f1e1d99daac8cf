/*
 * Binds the media_store_fragment_media_selected layout and exposes its RecyclerView as
 * mediaFilesContainer. The field shares its name with the media files binding's field but refers
 * to a view in this layout. Each public entry point first offers its arguments to the PatchProxy
 * hook through the static changeQuickRedirect field and returns the hook's result when it is
 * reported supported. Otherwise it calls a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), which inflates or binds the layout through
 * ViewDataBinding.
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

public abstract class MediaStoreFragmentMediaSelectedBinding extends ViewDataBinding {
  /**
   * Every static method of this class reads this field before running its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RecyclerView mediaFilesContainer;

  /**
   * The concrete subclass supplies the RecyclerView from its mapped views. The local field count
   * passes through to ViewDataBinding.
   */
  public MediaStoreFragmentMediaSelectedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView mediaFilesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaFilesContainer = mediaFilesContainer;
  }

  @NonNull
  public static MediaStoreFragmentMediaSelectedBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // attachToRoot reaches the hook as a Byte, 1 for true and 0 for false, although the Class
    // array declares boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, changeQuickRedirect, true, 5377, new Class[]{
      LayoutInflater.class, ViewGroup.class, boolean.class
    }, MediaStoreFragmentMediaSelectedBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaSelectedBinding) proxyResult.result;
    }
    // An unhandled call forwards the caller's root and attachToRoot unchanged, together with the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreFragmentMediaSelectedBinding inflate(
      @NonNull final LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      inflater
    }, null, changeQuickRedirect, true, 5378, new Class[]{
      LayoutInflater.class
    }, MediaStoreFragmentMediaSelectedBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaSelectedBinding) proxyResult.result;
    }
    // The layout is inflated detached with a null parent, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreFragmentMediaSelectedBinding bind(@NonNull final View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      view
    }, null, changeQuickRedirect, true, 5379, new Class[]{View.class}, MediaStoreFragmentMediaSelectedBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaSelectedBinding) proxyResult.result;
    }
    // The view passed in must be the root of media_store_fragment_media_selected, because the
    // overload below casts the looked-up binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaSelectedBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // inflateInternal inflates this layout resource and returns its binding, typed through the
    // explicit type argument.
    return ViewDataBinding.<MediaStoreFragmentMediaSelectedBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_selected, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaSelectedBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    return ViewDataBinding.<MediaStoreFragmentMediaSelectedBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_selected, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  public static MediaStoreFragmentMediaSelectedBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast to this type holds only when ViewDataBinding.bind resolves the view against
    // media_store_fragment_media_selected.
    return (MediaStoreFragmentMediaSelectedBinding)bind(component, view, R.layout.media_store_fragment_media_selected);
  }
}
