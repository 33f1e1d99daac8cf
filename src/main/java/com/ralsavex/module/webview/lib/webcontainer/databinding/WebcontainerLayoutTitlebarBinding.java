/*
 * Binds the outer title bar layout's seven views to typed fields. These are a back button, a row
 * with left and right buttons, a button container, a close button and a title text view. inflate
 * requires a parent, adds the layout's views into it and binds that parent as the root. bind finds
 * each child by ID in a fixed order and throws a NullPointerException naming the first one
 * missing. Both static methods let PatchProxy answer first.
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

public final class WebcontainerLayoutTitlebarBinding implements ViewBinding {
  /**
   * Shared by inflate and bind; PatchProxy.proxy uses it to decide whether those calls are
   * redirected before their bodies run.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView titlebarBackBtn;

  @NonNull
  public final LinearLayout titlebarBtnRowOld;

  @NonNull
  public final ImageView titlebarBtnRowOldLeftBtn;

  @NonNull
  public final TextView titlebarBtnRowOldRightBtn;

  @NonNull
  public final LinearLayout titlebarButtonContainer;

  @NonNull
  public final ImageView titlebarCloseBtn;

  /**
   * The only text view here with no counterpart in the inner title bar binding; it is checked last
   * in bind.
   */
  @NonNull
  public final TextView titlebarTitle;

  private WebcontainerLayoutTitlebarBinding(@NonNull View rootView,
      @NonNull ImageView titlebarBackBtn, @NonNull LinearLayout titlebarBtnRowOld,
      @NonNull ImageView titlebarBtnRowOldLeftBtn, @NonNull TextView titlebarBtnRowOldRightBtn,
      @NonNull LinearLayout titlebarButtonContainer, @NonNull ImageView titlebarCloseBtn,
      @NonNull TextView titlebarTitle) {
    this.rootView = rootView;
    this.titlebarBackBtn = titlebarBackBtn;
    this.titlebarBtnRowOld = titlebarBtnRowOld;
    this.titlebarBtnRowOldLeftBtn = titlebarBtnRowOldLeftBtn;
    this.titlebarBtnRowOldRightBtn = titlebarBtnRowOldRightBtn;
    this.titlebarButtonContainer = titlebarButtonContainer;
    this.titlebarCloseBtn = titlebarCloseBtn;
    this.titlebarTitle = titlebarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WebcontainerLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 8882, new Class[]{LayoutInflater.class, ViewGroup.class}, WebcontainerLayoutTitlebarBinding.class);
    // A supported proxy result is returned as-is after the cast, so nothing is inflated on that
    // path.
    if (result.isSupported) {
      return (WebcontainerLayoutTitlebarBinding) result.result;
    }
    // Guards the parent the views are added into, throwing a NullPointerException whose message is
    // parent when it is null.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.webcontainer_layout_titlebar, parent);
    // The parent, not a new view, becomes the root, so any other children the parent already had
    // stay reachable through getRoot.
    return bind(parent);
  }

  @NonNull
  public static WebcontainerLayoutTitlebarBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 8883, new Class[]{View.class}, WebcontainerLayoutTitlebarBinding.class);
    if (result.isSupported) {
      return (WebcontainerLayoutTitlebarBinding) result.result;
    }
    int id;
    // id always holds the ID most recently searched for. A break therefore reports the first
    // missing view, and later lookups are skipped.
    missingId: {
      id = R.id.titlebar_back_btn;
      ImageView titlebarBackBtn = rootView.findViewById(id);
      if (titlebarBackBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_btn_row_old;
      LinearLayout titlebarBtnRowOld = rootView.findViewById(id);
      if (titlebarBtnRowOld == null) {
        break missingId;
      }

      id = R.id.titlebar_btn_row_old_left_btn;
      ImageView titlebarBtnRowOldLeftBtn = rootView.findViewById(id);
      if (titlebarBtnRowOldLeftBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_btn_row_old_right_btn;
      TextView titlebarBtnRowOldRightBtn = rootView.findViewById(id);
      if (titlebarBtnRowOldRightBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_button_container;
      LinearLayout titlebarButtonContainer = rootView.findViewById(id);
      if (titlebarButtonContainer == null) {
        break missingId;
      }

      id = R.id.titlebar_close_btn;
      ImageView titlebarCloseBtn = rootView.findViewById(id);
      if (titlebarCloseBtn == null) {
        break missingId;
      }

      id = R.id.titlebar_title;
      TextView titlebarTitle = rootView.findViewById(id);
      if (titlebarTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null, so every field of the new binding is
      // set.
      return new WebcontainerLayoutTitlebarBinding((View) rootView, titlebarBackBtn,
          titlebarBtnRowOld, titlebarBtnRowOldLeftBtn, titlebarBtnRowOldRightBtn,
          titlebarButtonContainer, titlebarCloseBtn, titlebarTitle);
    }
    // If every view up to titlebar_close_btn is found but titlebar_title is not, id is
    // R.id.titlebar_title, and that ID's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
