/*
 * Binds the inner title bar layout's seven views to typed fields. These are a back button and its
 * layout, a row with a left image button and a right text button, a button container and a close
 * button. inflate requires a parent, adds the layout's views into it and binds the parent, so
 * getRoot returns that parent. bind finds the children by ID in declaration order and throws a
 * NullPointerException naming the first one absent. Both static methods return early when
 * PatchProxy supplies a result.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.lib.webcontainer.R;

import java.util.Objects;

public final class WebcontainerLayoutInnerTitlebarBinding implements ViewBinding {
  /**
   * Static and read by PatchProxy.proxy in inflate and bind; it decides whether the call is
   * answered without running the body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView innerTitlebarBackBtn;

  @NonNull
  public final LinearLayout innerTitlebarBackLayout;

  /**
   * A LinearLayout row holding its own left and right buttons. Both are bound separately below, so
   * callers can reach the row and its children directly.
   */
  @NonNull
  public final LinearLayout innerTitlebarBtnRowOld;

  @NonNull
  public final ImageView innerTitlebarBtnRowOldLeftBtn;

  @NonNull
  public final TextView innerTitlebarBtnRowOldRightBtn;

  @NonNull
  public final LinearLayout innerTitlebarButtonContainer;

  @NonNull
  public final ImageView innerTitlebarCloseBtn;

  private WebcontainerLayoutInnerTitlebarBinding(@NonNull View rootView,
      @NonNull ImageView innerTitlebarBackBtn, @NonNull LinearLayout innerTitlebarBackLayout,
      @NonNull LinearLayout innerTitlebarBtnRowOld,
      @NonNull ImageView innerTitlebarBtnRowOldLeftBtn,
      @NonNull TextView innerTitlebarBtnRowOldRightBtn,
      @NonNull LinearLayout innerTitlebarButtonContainer,
      @NonNull ImageView innerTitlebarCloseBtn) {
    this.rootView = rootView;
    this.innerTitlebarBackBtn = innerTitlebarBackBtn;
    this.innerTitlebarBackLayout = innerTitlebarBackLayout;
    this.innerTitlebarBtnRowOld = innerTitlebarBtnRowOld;
    this.innerTitlebarBtnRowOldLeftBtn = innerTitlebarBtnRowOldLeftBtn;
    this.innerTitlebarBtnRowOldRightBtn = innerTitlebarBtnRowOldRightBtn;
    this.innerTitlebarButtonContainer = innerTitlebarButtonContainer;
    this.innerTitlebarCloseBtn = innerTitlebarCloseBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebcontainerLayoutInnerTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 8880, new Class[]{LayoutInflater.class, ViewGroup.class}, WebcontainerLayoutInnerTitlebarBinding.class);
    // When the proxy reports support, its result is cast to this binding and returned, skipping
    // inflation entirely.
    if (result.isSupported) {
      return (WebcontainerLayoutInnerTitlebarBinding) result.result;
    }
    // A null parent ends here with a NullPointerException whose message is parent, before any
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, the two-argument inflate attaches the new views to it. Binding
    // parent next therefore finds them among its descendants.
    inflater.inflate(R.layout.webcontainer_layout_inner_titlebar, parent);
    return bind(parent);
  }

  @NonNull
  public static WebcontainerLayoutInnerTitlebarBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 8881, new Class[]{View.class}, WebcontainerLayoutInnerTitlebarBinding.class);
    if (result.isSupported) {
      return (WebcontainerLayoutInnerTitlebarBinding) result.result;
    }
    int id;
    // Every step writes its ID into id before the lookup. The first null result breaks out with id
    // naming exactly that view, and later IDs are never checked.
    missingId: {
      id = R.id.inner_titlebar_back_btn;
      ImageView innerTitlebarBackBtn = rootView.findViewById(id);
      if (innerTitlebarBackBtn == null) {
        break missingId;
      }

      id = R.id.inner_titlebar_back_layout;
      LinearLayout innerTitlebarBackLayout = rootView.findViewById(id);
      if (innerTitlebarBackLayout == null) {
        break missingId;
      }

      // Child views may also sit inside this row; findViewById searches the whole subtree of
      // rootView, so the row's buttons are found whatever their depth.
      id = R.id.inner_titlebar_btn_row_old;
      LinearLayout innerTitlebarBtnRowOld = rootView.findViewById(id);
      if (innerTitlebarBtnRowOld == null) {
        break missingId;
      }

      id = R.id.inner_titlebar_btn_row_old_left_btn;
      ImageView innerTitlebarBtnRowOldLeftBtn = rootView.findViewById(id);
      if (innerTitlebarBtnRowOldLeftBtn == null) {
        break missingId;
      }

      id = R.id.inner_titlebar_btn_row_old_right_btn;
      TextView innerTitlebarBtnRowOldRightBtn = rootView.findViewById(id);
      if (innerTitlebarBtnRowOldRightBtn == null) {
        break missingId;
      }

      id = R.id.inner_titlebar_button_container;
      LinearLayout innerTitlebarButtonContainer = rootView.findViewById(id);
      if (innerTitlebarButtonContainer == null) {
        break missingId;
      }

      id = R.id.inner_titlebar_close_btn;
      ImageView innerTitlebarCloseBtn = rootView.findViewById(id);
      if (innerTitlebarCloseBtn == null) {
        break missingId;
      }

      // The cast to View is a no-op on the declared type; the root is kept as whatever view was
      // passed in.
      return new WebcontainerLayoutInnerTitlebarBinding((View) rootView, innerTitlebarBackBtn,
          innerTitlebarBackLayout, innerTitlebarBtnRowOld, innerTitlebarBtnRowOldLeftBtn,
          innerTitlebarBtnRowOldRightBtn, innerTitlebarButtonContainer, innerTitlebarCloseBtn);
    }
    // For example, if the first four lookups succeed but inner_titlebar_btn_row_old_right_btn is
    // missing, id holds that ID. getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
