/*
 * Dialog asking the user to enable notifications, registered under the data type name
 * grantNotificationPermissionDialog. initView binds the title, the content container and the two
 * buttons from the layout, then wires the buttons. If parameters are present, it also sets the
 * title and inserts one text view per content string. The close button closes the dialog and
 * reports position 1. The jump button closes it, opens a guide page through the router and reports
 * position 2.
 */
package com.ralsavex.base.notification.permission;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.notification.R;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zzrouter.core.ZZRouter;

/**
 * Description : 通知权限配置弹框
 */

@NBSInstrumented
@DialogDataType(name = "grantNotificationPermissionDialog")
public class GrantNotificationPermissionDialog extends BaseDialog<GrantNotificationPermissionDialogParam>
        implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These view references are assigned in initView and stay null until it runs.
     */
    public ZZTextView titleView;
    public ZZLinearLayout contentLayout;
    public ZZTextView closeButton;
    public ZZTextView jumpButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_grant_notification_permission;
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View view) {
        // When an installed patch handles initView, none of the view binding below runs.
        if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 677,
                new Class[]{BaseDialog.class, View.class}, void.class).isSupported) {
            return;
        }
        // findViewById returns null for an id missing from the layout, which would make the
        // setOnClickListener calls below throw NullPointerException.
        titleView = view.findViewById(R.id.tv_title);
        contentLayout = view.findViewById(R.id.layout_content);
        closeButton = view.findViewById(R.id.tv_button_close);
        jumpButton = view.findViewById(R.id.tv_button_jump);
        // Listeners are attached before the parameter check, so both buttons work even when no
        // data was passed.
        jumpButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Instrumentation enter and exit must pair on every path, including the early
                // return when a patch handles the click.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 681, new Class[]{View.class},
                        void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The dialog closes before the guide page opens, and only then is position 2
                // reported.
                closeDialog();
                ZZRouter.parseUrl("https://m.marketplace.example/platform/apppages/guidepushwechatv2/index.html?follow=1&push=0&nativeSource=dialog")
                        .navigation(v.getContext());
                callBack(2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 682, new Class[]{View.class},
                        void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Closing does no navigation; it only reports position 1.
                closeDialog();
                callBack(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // With no parameters or no data, the title text is not set and no content views are added;
        // only the layout's own views show.
        if (getParams() == null || getParams().data == null) {
            return;
        }
        GrantNotificationPermissionDialogParam data = getParams().data;
        titleView.setText(data.title);
        // A null content list leaves the dialog with its title only.
        if (data.contents != null) {
            // 逆序插入到标题之后，使内容按原顺序显示
            for (int i = data.contents.size() - 1; i >= 0; i--) {
                String content = data.contents.get(i);
                ZZTextView contentTextView = new ZZTextView(view.getContext());
                contentTextView.setText(content);
                contentTextView.setTextSize(14);
                contentTextView.setTextColor(UtilGetter.app().getColorById(R.color.colorTextFirst));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The dp values are converted to pixels so the spacing looks the same at any
                // screen density: 21 dp on each side and 16 dp above each item.
                layoutParams.leftMargin = layoutParams.rightMargin = UtilGetter.math().dp2px(21);
                layoutParams.topMargin = UtilGetter.math().dp2px(16);
                // Every view is inserted at child index 1, which pushes earlier inserts down. For
                // contents [A, B], B goes in first and then A lands above it, giving A then B.
                contentLayout.addView(contentTextView, 1, layoutParams);
            }
        }
    }

    /**
     * Nothing to load here, since all content comes from the parameters read in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * The class-level handler only records the tap for auto-tracking. Both buttons use their own
     * anonymous listeners instead, so this handler never closes the dialog or reports a position.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 678, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}
