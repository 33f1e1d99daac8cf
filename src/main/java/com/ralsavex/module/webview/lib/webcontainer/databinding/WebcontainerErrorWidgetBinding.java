/*
 * Binds the error widget layout's image view and three text views to typed fields. inflate
 * requires a parent, inflates the layout into it and then binds that parent, so the parent becomes
 * the root. bind looks up each view by ID in a fixed order. If one is absent, it throws a
 * NullPointerException naming the first missing ID. Both static methods ask PatchProxy first and
 * return its result when it has one.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.lib.webcontainer.R;

import java.util.Objects;

public final class WebcontainerErrorWidgetBinding implements ViewBinding {
  /**
   * Static and shared by both static methods; PatchProxy.proxy reads it to decide whether a call
   * is answered elsewhere before the local body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView errorClose;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorReload;

  @NonNull
  public final TextView errorTitle;

  private WebcontainerErrorWidgetBinding(@NonNull View rootView, @NonNull ImageView errorClose,
      @NonNull TextView errorMessage, @NonNull TextView errorReload, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorClose = errorClose;
    this.errorMessage = errorMessage;
    this.errorReload = errorReload;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebcontainerErrorWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 8872, new Class[]{LayoutInflater.class, ViewGroup.class}, WebcontainerErrorWidgetBinding.class);
    // A supported result replaces the whole body, so on that path no inflation or lookup happens
    // here.
    if (result.isSupported) {
      return (WebcontainerErrorWidgetBinding) result.result;
    }
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent. That is why parent, not the return value, is bound next.
    inflater.inflate(R.layout.webcontainer_error_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static WebcontainerErrorWidgetBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 8873, new Class[]{View.class}, WebcontainerErrorWidgetBinding.class);
    if (result.isSupported) {
      return (WebcontainerErrorWidgetBinding) result.result;
    }
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // holding the first view that was not found.
    missingId: {
      id = R.id.error_close;
      ImageView errorClose = rootView.findViewById(id);
      if (errorClose == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_reload;
      TextView errorReload = rootView.findViewById(id);
      if (errorReload == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      return new WebcontainerErrorWidgetBinding((View) rootView, errorClose, errorMessage,
          errorReload, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
