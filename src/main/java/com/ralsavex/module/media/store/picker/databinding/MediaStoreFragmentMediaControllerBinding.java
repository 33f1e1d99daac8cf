/*
 * Binds the media_store_fragment_media_controller layout and exposes one view, the RecyclerView in
 * selectedContainer. Each public entry point first offers its arguments to the PatchProxy hook
 * through the static changeQuickRedirect field, and returns the hook's result when the hook
 * reports it supported. Otherwise it adds DataBindingUtil.getDefaultComponent() and calls the
 * matching deprecated overload. That overload either inflates the layout resource or binds an
 * existing view through ViewDataBinding, so callers receive the concrete subclass instance.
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

public abstract class MediaStoreFragmentMediaControllerBinding extends ViewDataBinding {
  /**
   * Every static method of this class reads this field before running its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RecyclerView selectedContainer;

  /**
   * The concrete subclass supplies the RecyclerView it found among the mapped views. The local
   * field count goes to ViewDataBinding unchanged.
   */
  public MediaStoreFragmentMediaControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView selectedContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedContainer = selectedContainer;
  }

  @NonNull
  public static MediaStoreFragmentMediaControllerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // The hook receives the boolean boxed as a Byte, 1 for true and 0 for false, while the Class
    // array still declares boolean.class. With attachToRoot true, the argument array is {inflater,
    // root, (byte) 1}.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, changeQuickRedirect, true, 5365, new Class[]{
      LayoutInflater.class, ViewGroup.class, boolean.class
    }, MediaStoreFragmentMediaControllerBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaControllerBinding) proxyResult.result;
    }
    // An unhandled call reaches the four-argument overload with the caller's root and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreFragmentMediaControllerBinding inflate(
      @NonNull final LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      inflater
    }, null, changeQuickRedirect, true, 5366, new Class[]{
      LayoutInflater.class
    }, MediaStoreFragmentMediaControllerBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaControllerBinding) proxyResult.result;
    }
    // This path inflates with no parent and does not attach, so the caller must add the returned
    // root view to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MediaStoreFragmentMediaControllerBinding bind(@NonNull final View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{
      view
    }, null, changeQuickRedirect, true, 5367, new Class[]{View.class}, MediaStoreFragmentMediaControllerBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreFragmentMediaControllerBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaControllerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object component) {
    // inflateInternal inflates this layout resource under the given root and returns its binding,
    // typed through the explicit type argument.
    return ViewDataBinding.<MediaStoreFragmentMediaControllerBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_controller, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  @NonNull
  public static MediaStoreFragmentMediaControllerBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object component) {
    return ViewDataBinding.<MediaStoreFragmentMediaControllerBinding>inflateInternal(inflater, R.layout.media_store_fragment_media_controller, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as parameter, Use this method only if your
   * DataBindingComponent is not null.
   */
  @Deprecated
  public static MediaStoreFragmentMediaControllerBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only when the view is the root of media_store_fragment_media_controller,
    // since ViewDataBinding.bind resolves the binding by that layout id.
    return (MediaStoreFragmentMediaControllerBinding)bind(component, view, R.layout.media_store_fragment_media_controller);
  }
}
