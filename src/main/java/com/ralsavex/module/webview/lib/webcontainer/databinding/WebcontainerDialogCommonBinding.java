/*
 * Holds typed references to the views of the common dialog layout: four TextViews, a LinearLayout
 * and two plain Views, found by id under a RelativeLayout root. The inflate methods build the tree
 * from the layout resource, and bind fills the fields or throws with the first id it cannot find.
 * The background field is the root view itself, not a child. Each method first consults PatchProxy
 * and returns the patch result when it reports isSupported.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.webview.lib.webcontainer.R;

/**
 * <p>
 * 通用二窗布局实现
 */
public final class WebcontainerDialogCommonBinding implements androidx.viewbinding.ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same object as background; getRoot returns it.
     */
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    /**
     * Not looked up by id: bind assigns the root view itself, so this field and rootView always
     * refer to one RelativeLayout.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout background;

    @androidx.annotation.NonNull
    public final android.view.View webcontainerDialogBtnMiddleDivider;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout webcontainerDialogContentLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView webcontainerDialogContentText;

    @androidx.annotation.NonNull
    public final android.widget.TextView webcontainerDialogOperateOneBtn;

    @androidx.annotation.NonNull
    public final android.widget.TextView webcontainerDialogOperateTwoBtn;

    @androidx.annotation.NonNull
    public final android.view.View webcontainerDialogPartLine;

    @androidx.annotation.NonNull
    public final android.widget.TextView webcontainerDialogTitleText;

    /**
     * Private, so instances come only from bind and only after all seven child lookups have
     * succeeded.
     */
    private WebcontainerDialogCommonBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
                                            @androidx.annotation.NonNull android.widget.RelativeLayout background,
                                            @androidx.annotation.NonNull android.view.View webcontainerDialogBtnMiddleDivider,
                                            @androidx.annotation.NonNull android.widget.LinearLayout webcontainerDialogContentLayout,
                                            @androidx.annotation.NonNull android.widget.TextView webcontainerDialogContentText,
                                            @androidx.annotation.NonNull android.widget.TextView webcontainerDialogOperateOneBtn,
                                            @androidx.annotation.NonNull android.widget.TextView webcontainerDialogOperateTwoBtn,
                                            @androidx.annotation.NonNull android.view.View webcontainerDialogPartLine,
                                            @androidx.annotation.NonNull android.widget.TextView webcontainerDialogTitleText) {
        this.rootView = rootView;
        this.background = background;
        this.webcontainerDialogBtnMiddleDivider = webcontainerDialogBtnMiddleDivider;
        this.webcontainerDialogContentLayout = webcontainerDialogContentLayout;
        this.webcontainerDialogContentText = webcontainerDialogContentText;
        this.webcontainerDialogOperateOneBtn = webcontainerDialogOperateOneBtn;
        this.webcontainerDialogOperateTwoBtn = webcontainerDialogOperateTwoBtn;
        this.webcontainerDialogPartLine = webcontainerDialogPartLine;
        this.webcontainerDialogTitleText = webcontainerDialogTitleText;
    }

    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        // When a patch handles the call, its result is cast to RelativeLayout in place of the
        // stored root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8871, new Class[0], android.view.View.class);
        if (result.isSupported) {
            return (android.widget.RelativeLayout) result.result;
        }
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WebcontainerDialogCommonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 8868, new Class[]{android.view.LayoutInflater.class}, WebcontainerDialogCommonBinding.class);
        if (result.isSupported) {
            return (WebcontainerDialogCommonBinding) result.result;
        }
        // A null parent and false mean the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WebcontainerDialogCommonBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 8869, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE}, WebcontainerDialogCommonBinding.class);
        if (result.isSupported) {
            return (WebcontainerDialogCommonBinding) result.result;
        }
        // Inflated with attachToParent false even when a parent is given, so the parent only
        // supplies layout params and the returned view is the layout's own root.
        android.view.View root = inflater.inflate(R.layout.webcontainer_dialog_common, parent, false);
        // Attached by hand after inflation. attachToParent true with a null parent fails here with
        // a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does the lookups, so both inflate paths fail the same way when the layout lacks a
        // view.
        return bind(root);
    }

    /**
     * The root must be a RelativeLayout, because it is cast both for background and for the root
     * field.
     */
    @androidx.annotation.NonNull
    public static WebcontainerDialogCommonBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 8870, new Class[]{android.view.View.class}, WebcontainerDialogCommonBinding.class);
        if (result.isSupported) {
            return (WebcontainerDialogCommonBinding) result.result;
        }
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException before any missing id could be reported.
            android.widget.RelativeLayout background = (android.widget.RelativeLayout) rootView;
            // id is set before each lookup, so a break leaves it naming the first view not found.
            // The seven lookups run in field order and stop at the first miss.
            id = R.id.webcontainer_dialog_btn_middle_divider;
            android.view.View webcontainerDialogBtnMiddleDivider = rootView.findViewById(id);
            if (webcontainerDialogBtnMiddleDivider == null) {
                break missingId;
            }

            id = R.id.webcontainer_dialog_content_layout;
            android.widget.LinearLayout webcontainerDialogContentLayout = rootView.findViewById(id);
            if (webcontainerDialogContentLayout == null) {
                break missingId;
            }

            id = R.id.webcontainer_dialog_content_text;
            android.widget.TextView webcontainerDialogContentText = rootView.findViewById(id);
            if (webcontainerDialogContentText == null) {
                break missingId;
            }

            id = R.id.webcontainer_dialog_operate_one_btn;
            android.widget.TextView webcontainerDialogOperateOneBtn = rootView.findViewById(id);
            if (webcontainerDialogOperateOneBtn == null) {
                break missingId;
            }

            id = R.id.webcontainer_dialog_operate_two_btn;
            android.widget.TextView webcontainerDialogOperateTwoBtn = rootView.findViewById(id);
            if (webcontainerDialogOperateTwoBtn == null) {
                break missingId;
            }

            id = R.id.webcontainer_dialog_part_line;
            android.view.View webcontainerDialogPartLine = rootView.findViewById(id);
            if (webcontainerDialogPartLine == null) {
                break missingId;
            }

            id = R.id.webcontainer_dialog_title_text;
            android.widget.TextView webcontainerDialogTitleText = rootView.findViewById(id);
            if (webcontainerDialogTitleText == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The root is cast again here even
            // though background already holds the same object.
            return new WebcontainerDialogCommonBinding((android.widget.RelativeLayout) rootView, background,
                    webcontainerDialogBtnMiddleDivider, webcontainerDialogContentLayout,
                    webcontainerDialogContentText, webcontainerDialogOperateOneBtn, webcontainerDialogOperateTwoBtn,
                    webcontainerDialogPartLine, webcontainerDialogTitleText);
        }
        // If webcontainer_dialog_content_text is absent, for example, the break leaves id at that
        // value, the checks after it never run, and the message ends in
        // id/webcontainer_dialog_content_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException naming the resource. No binding object is created, so
        // callers never receive one with empty fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
