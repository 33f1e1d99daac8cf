/*
 * Binds a bottom dialog item whose root is a RelativeLayout with a LinearLayout item, a text view,
 * a sub text view and a separator view. Callers either inflate it, optionally attaching it to a
 * parent, or bind a view that is already inflated. Both inflate overloads end in bind, which finds
 * every child by ID and throws on the first one missing. In this file getRoot also goes through
 * PatchProxy, as do the three static methods.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.lib.webcontainer.R;

public final class WebcontainerItemBottomSelectedDialogBinding implements ViewBinding {
  /**
   * Passed to PatchProxy.proxy by getRoot and by each static method, so any of them can return a
   * result supplied from elsewhere.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSelectedItem;

  @NonNull
  public final TextView bottomSelectedItemSubText;

  @NonNull
  public final TextView bottomSelectedItemText;

  @NonNull
  public final View menuModuleActionLine;

  private WebcontainerItemBottomSelectedDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomSelectedItem, @NonNull TextView bottomSelectedItemSubText,
      @NonNull TextView bottomSelectedItemText, @NonNull View menuModuleActionLine) {
    this.rootView = rootView;
    this.bottomSelectedItem = bottomSelectedItem;
    this.bottomSelectedItemSubText = bottomSelectedItemSubText;
    this.bottomSelectedItemText = bottomSelectedItemText;
    this.menuModuleActionLine = menuModuleActionLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The result from the proxy is declared as View but cast to RelativeLayout, so a replacement
    // must return that type.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8877, new Class[0], View.class);
    if (result.isSupported) {
      return (RelativeLayout) result.result;
    }
    return rootView;
  }

  @NonNull
  public static WebcontainerItemBottomSelectedDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 8874, new Class[]{LayoutInflater.class}, WebcontainerItemBottomSelectedDialogBinding.class);
    if (result.isSupported) {
      return (WebcontainerItemBottomSelectedDialogBinding) result.result;
    }
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebcontainerItemBottomSelectedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the Object array, while boolean.class still
    // records its declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8875, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WebcontainerItemBottomSelectedDialogBinding.class);
    if (result.isSupported) {
      return (WebcontainerItemBottomSelectedDialogBinding) result.result;
    }
    // Inflating with attach false still lets a non-null parent supply layout params, and attaching
    // is done by hand below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.webcontainer_item_bottom_selected_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebcontainerItemBottomSelectedDialogBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 8876, new Class[]{View.class}, WebcontainerItemBottomSelectedDialogBinding.class);
    if (result.isSupported) {
      return (WebcontainerItemBottomSelectedDialogBinding) result.result;
    }
    int id;
    missingId: {
      id = R.id.bottom_selected_item;
      LinearLayout bottomSelectedItem = rootView.findViewById(id);
      if (bottomSelectedItem == null) {
        break missingId;
      }

      id = R.id.bottom_selected_item_sub_text;
      TextView bottomSelectedItemSubText = rootView.findViewById(id);
      if (bottomSelectedItemSubText == null) {
        break missingId;
      }

      id = R.id.bottom_selected_item_text;
      TextView bottomSelectedItemText = rootView.findViewById(id);
      if (bottomSelectedItemText == null) {
        break missingId;
      }

      id = R.id.menu_module_action_line;
      View menuModuleActionLine = rootView.findViewById(id);
      if (menuModuleActionLine == null) {
        break missingId;
      }

      // The cast needs the bound view to be a RelativeLayout and runs only after all four children
      // are found. A wrong root type therefore surfaces as a ClassCastException, not as the
      // missing-ID error.
      return new WebcontainerItemBottomSelectedDialogBinding((RelativeLayout) rootView,
          bottomSelectedItem, bottomSelectedItemSubText, bottomSelectedItemText, menuModuleActionLine);
    }
    // For example, if the item and sub text are found but bottom_selected_item_text is not, id
    // holds that ID and getResourceName turns it into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
