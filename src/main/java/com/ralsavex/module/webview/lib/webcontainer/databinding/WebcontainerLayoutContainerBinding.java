/*
 * Binds the web container layout: an error widget, an outer and an inner title bar, a progress
 * bar, a skeleton view and the FrameLayout webviewContainer. inflate requires a parent, adds the
 * layout's views into it and binds that parent as the root. bind checks the six child IDs in order
 * and throws a NullPointerException naming the first missing one. The static methods defer to
 * PatchProxy first; getRoot does not.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.container.widget.WebInnerTitleBar;
import com.ralsavex.module.webview.container.widget.WebTitleBar;
import com.ralsavex.module.webview.container.widget.WebViewErrorWidget;
import com.ralsavex.module.webview.lib.webcontainer.R;
import com.ralsavex.module.zzwebresource.ability.skeleton.widget.SkeletonView;

import java.util.Objects;

public final class WebcontainerLayoutContainerBinding implements ViewBinding {
  /**
   * Consulted by PatchProxy.proxy in inflate and bind before their own bodies run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final View rootView;

  @NonNull
  public final WebViewErrorWidget errorWidget;

  @NonNull
  public final WebInnerTitleBar innerTitlebar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SkeletonView skeleton;

  @NonNull
  public final WebTitleBar titlebar;

  @NonNull
  public final FrameLayout webviewContainer;

  private WebcontainerLayoutContainerBinding(@NonNull View rootView,
      @NonNull WebViewErrorWidget errorWidget, @NonNull WebInnerTitleBar innerTitlebar,
      @NonNull ProgressBar progress, @NonNull SkeletonView skeleton, @NonNull WebTitleBar titlebar,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.errorWidget = errorWidget;
    this.innerTitlebar = innerTitlebar;
    this.progress = progress;
    this.skeleton = skeleton;
    this.titlebar = titlebar;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebcontainerLayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 8878, new Class[]{LayoutInflater.class, ViewGroup.class}, WebcontainerLayoutContainerBinding.class);
    if (result.isSupported) {
      return (WebcontainerLayoutContainerBinding) result.result;
    }
    // Fails early with a NullPointerException whose message is parent, because the views are added
    // into it and it is then bound as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.webcontainer_layout_container, parent);
    return bind(parent);
  }

  @NonNull
  public static WebcontainerLayoutContainerBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 8879, new Class[]{View.class}, WebcontainerLayoutContainerBinding.class);
    if (result.isSupported) {
      return (WebcontainerLayoutContainerBinding) result.result;
    }
    // Declared outside the labeled block so its value survives a break and can be reported after
    // it.
    int id;
    missingId: {
      id = R.id.error_widget;
      // The result is cast to the widget class on assignment. A view under this ID of another
      // class throws ClassCastException here instead of reaching the missing-ID path.
      WebViewErrorWidget errorWidget = rootView.findViewById(id);
      if (errorWidget == null) {
        break missingId;
      }

      id = R.id.inner_titlebar;
      WebInnerTitleBar innerTitlebar = rootView.findViewById(id);
      if (innerTitlebar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.skeleton;
      SkeletonView skeleton = rootView.findViewById(id);
      if (skeleton == null) {
        break missingId;
      }

      id = R.id.titlebar;
      WebTitleBar titlebar = rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FrameLayout webviewContainer = rootView.findViewById(id);
      if (webviewContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, matching the NonNull fields.
      return new WebcontainerLayoutContainerBinding((View) rootView, errorWidget, innerTitlebar,
          progress, skeleton, titlebar, webviewContainer);
    }
    // If error_widget and inner_titlebar are found but progress is not, id equals R.id.progress,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
