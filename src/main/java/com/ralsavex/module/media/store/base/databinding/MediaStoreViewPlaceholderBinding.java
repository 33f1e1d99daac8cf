/*
 * Gives typed access to the ProgressBar and the TextView of the media_store_view_placeholder
 * layout. Static factories either inflate that layout or bind to existing views. The
 * non-deprecated inflate and bind methods first try PatchProxy. If no patch handles the call, they
 * delegate to overloads that take DataBindingUtil's default component. Those overloads finish in
 * ViewDataBinding.inflateInternal or bind with the placeholder layout id.
 */
package com.ralsavex.module.media.store.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.R;

public abstract class MediaStoreViewPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar placeholderProgress;

  @NonNull
  public final TextView placeholderText;

  /**
   * Both views arrive already located by the subclass and stay fixed in final fields for the life
   * of the binding.
   */
  public MediaStoreViewPlaceholderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar placeholderProgress, TextView placeholderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderProgress = placeholderProgress;
    this.placeholderText = placeholderText;
  }

  /**
   * Static hook handed to each PatchProxy call in this class. A supported result returned by the
   * proxy replaces the normal method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static MediaStoreViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // When a patch claims the call, its binding is returned and no inflation happens here.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 4422, new Class[]{LayoutInflater.class}, MediaStoreViewPlaceholderBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreViewPlaceholderBinding) proxyResult.result;
    }
    // Inflates with no parent and attachToRoot false, so the caller is responsible for placing the
    // root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte of 1 or 0 in the argument array, while the Class array keeps
    // boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte) (attachToRoot?1:0))}, null, changeQuickRedirect, true, 4421, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, MediaStoreViewPlaceholderBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreViewPlaceholderBinding) proxyResult.result;
    }
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaStoreViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed through unchanged to inflateInternal along with the placeholder
    // layout id.
    return ViewDataBinding.<MediaStoreViewPlaceholderBinding>inflateInternal(inflater, R.layout.media_store_view_placeholder, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MediaStoreViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<MediaStoreViewPlaceholderBinding>inflateInternal(inflater, R.layout.media_store_view_placeholder, null, false, component);
  }

  public static MediaStoreViewPlaceholderBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 4423, new Class[]{View.class}, MediaStoreViewPlaceholderBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreViewPlaceholderBinding) proxyResult.result;
    }
    // Unpatched path: the view is bound using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaStoreViewPlaceholderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type that ViewDataBinding.bind returns for this layout id.
    return (MediaStoreViewPlaceholderBinding)bind(component, view, R.layout.media_store_view_placeholder);
  }
}
