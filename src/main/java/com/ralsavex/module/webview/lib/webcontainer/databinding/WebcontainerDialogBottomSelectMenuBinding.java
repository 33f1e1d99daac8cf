/*
 * Holds typed references to the views of the bottom select menu layout: a RecyclerView, two
 * TextViews and a plain View under a LinearLayout root. Both inflate methods build the view tree
 * and hand it to bind. bind looks up each child by id and builds the object through the private
 * constructor, or throws with the first id it cannot find. Each method first asks PatchProxy and
 * returns the patch result when it reports isSupported.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.lib.webcontainer.R;

/**
 * <p>
 * 底部选择菜单实现布局
 */
public final class WebcontainerDialogBottomSelectMenuBinding implements androidx.viewbinding.ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The view that was given to bind, cast to LinearLayout and returned by getRoot.
     */
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView menuActionLv;

    @androidx.annotation.NonNull
    public final android.widget.TextView menuModuleCancelBtn;

    @androidx.annotation.NonNull
    public final android.widget.TextView tip;

    @androidx.annotation.NonNull
    public final android.view.View tipLine;

    /**
     * Private, so instances come only from bind and only after all four child views have been
     * found.
     */
    private WebcontainerDialogBottomSelectMenuBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
                                                      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView menuActionLv,
                                                      @androidx.annotation.NonNull android.widget.TextView menuModuleCancelBtn,
                                                      @androidx.annotation.NonNull android.widget.TextView tip,
                                                      @androidx.annotation.NonNull android.view.View tipLine) {
        this.rootView = rootView;
        this.menuActionLv = menuActionLv;
        this.menuModuleCancelBtn = menuModuleCancelBtn;
        this.tip = tip;
        this.tipLine = tipLine;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.LinearLayout getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8867, new Class[0], android.view.View.class);
        if (result.isSupported) {
            return (android.widget.LinearLayout) result.result;
        }
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @androidx.annotation.NonNull
    public static WebcontainerDialogBottomSelectMenuBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 8864, new Class[]{android.view.LayoutInflater.class}, WebcontainerDialogBottomSelectMenuBinding.class);
        if (result.isSupported) {
            return (WebcontainerDialogBottomSelectMenuBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WebcontainerDialogBottomSelectMenuBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8865, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE}, WebcontainerDialogBottomSelectMenuBinding.class);
        if (result.isSupported) {
            return (WebcontainerDialogBottomSelectMenuBinding) result.result;
        }
        // Always inflated with attachToParent false and added by hand below, so the binding's root
        // is the layout's own view. With a non-null parent, the parent still supplies layout
        // params. Passing attachToParent true with a null parent fails at addView with a
        // NullPointerException.
        android.view.View root = inflater.inflate(R.layout.webcontainer_dialog_bottom_select_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must itself be a LinearLayout, or the cast in the return statement throws
     * ClassCastException.
     */
    @androidx.annotation.NonNull
    public static WebcontainerDialogBottomSelectMenuBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 8866, new Class[]{android.view.View.class}, WebcontainerDialogBottomSelectMenuBinding.class);
        if (result.isSupported) {
            return (WebcontainerDialogBottomSelectMenuBinding) result.result;
        }
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // id is assigned before each lookup, so that when a break leaves the block it still
            // holds the id that was not found. Lookups run in field order and stop at the first
            // miss.
            id = R.id.menu_action_lv;
            androidx.recyclerview.widget.RecyclerView menuActionLv = rootView.findViewById(id);
            if (menuActionLv == null) {
                break missingId;
            }

            id = R.id.menu_module_cancel_btn;
            android.widget.TextView menuModuleCancelBtn = rootView.findViewById(id);
            if (menuModuleCancelBtn == null) {
                break missingId;
            }

            id = R.id.tip;
            android.widget.TextView tip = rootView.findViewById(id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.tip_line;
            android.view.View tipLine = rootView.findViewById(id);
            if (tipLine == null) {
                break missingId;
            }

            // Reached only when all four lookups returned a view.
            return new WebcontainerDialogBottomSelectMenuBinding((android.widget.LinearLayout) rootView,
                    menuActionLv, menuModuleCancelBtn, tip, tipLine);
        }
        // getResourceName returns the full resource name. If the tip view is absent, for example,
        // the name ends in id/tip, and it goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is built when a view is missing, so no partly filled binding reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
