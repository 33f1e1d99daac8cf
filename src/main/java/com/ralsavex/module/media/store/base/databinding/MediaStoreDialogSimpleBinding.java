/*
 * Gives typed access to the six views of the media_store_dialog_simple layout: the title, content
 * and cancel and confirm TextViews plus two plain Views. It also provides static factories that
 * either inflate that layout or attach to an already inflated view. Each non-deprecated factory
 * first asks PatchProxy whether a patch handles the call. If not, it falls through to an overload
 * that adds DataBindingUtil's default component. These overloads end in
 * ViewDataBinding.inflateInternal or bind, keyed to the layout id.
 */
package com.ralsavex.module.media.store.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.media.store.base.R;

public abstract class MediaStoreDialogSimpleBinding extends ViewDataBinding {
  @NonNull
  public final View buttonPartLine;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View partLine;

  @NonNull
  public final TextView titleText;

  /**
   * The subclass passes in views it has already located in the inflated hierarchy. Each one is
   * stored as-is in a final field, so the references never change for the life of the binding.
   */
  public MediaStoreDialogSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonPartLine, TextView cancelButton, TextView confirmButton, TextView contentText,
      View partLine, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPartLine = buttonPartLine;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentText = contentText;
    this.partLine = partLine;
    this.titleText = titleText;
  }

  /**
   * Static hook handed to every PatchProxy call below. When the proxy reports isSupported, its
   * result replaces the normal body of the method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static MediaStoreDialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch claims this method, its returned binding is used as-is and no layout is inflated
    // here.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 4418, new Class[]{LayoutInflater.class}, MediaStoreDialogSimpleBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreDialogSimpleBinding) proxyResult.result;
    }
    // The layout is inflated with no parent and attachToRoot false, so the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MediaStoreDialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the argument array boxed as a Byte of 1 or 0, while the Class array
    // still lists boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte) (attachToRoot?1:0))}, null, changeQuickRedirect, true, 4417, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, MediaStoreDialogSimpleBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreDialogSimpleBinding) proxyResult.result;
    }
    // Same path as the one-argument form, but the caller's parent and attach flag are kept.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MediaStoreDialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded untouched; inflateInternal inflates the dialog layout into root
    // and returns the binding built for it.
    return ViewDataBinding.<MediaStoreDialogSimpleBinding>inflateInternal(inflater, R.layout.media_store_dialog_simple, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MediaStoreDialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<MediaStoreDialogSimpleBinding>inflateInternal(inflater, R.layout.media_store_dialog_simple, null, false, component);
  }

  public static MediaStoreDialogSimpleBinding bind(@NonNull View view) {
    // Checked before binding, so a patch can return a binding without touching the view.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 4419, new Class[]{View.class}, MediaStoreDialogSimpleBinding.class);
    if (proxyResult.isSupported) {
      return (MediaStoreDialogSimpleBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaStoreDialogSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the given
    // layout id.
    return (MediaStoreDialogSimpleBinding)bind(component, view, R.layout.media_store_dialog_simple);
  }
}
