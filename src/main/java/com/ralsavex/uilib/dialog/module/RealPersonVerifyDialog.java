/*
 * Shows a dialog with a background image, one verify button and a close icon. The button's label,
 * text color and background color come from the Vo carried in the dialog params. initView binds
 * the views, and it must run before initData, which reads the fields initView sets. Each of the
 * two clicks reports a position constant through callBack and then closes the dialog, so the
 * caller tells them apart by POSITION_BUTTON (1) or POSITION_CLOSE (2).
 */
package com.ralsavex.uilib.dialog.module;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZButton;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 类说明： 实人认证引导弹框
 */
@NBSInstrumented
@DialogDataType(name = "realPersonVerifyDialog")
public class RealPersonVerifyDialog extends BaseDialog<RealPersonVerifyDialog.Vo> implements View.OnClickListener {


    public static final int POSITION_BUTTON = 1;
    public static final int POSITION_CLOSE = 2;

    public static ChangeQuickRedirect changeQuickRedirect;
    private ZZSimpleDraweeView sdv;
    private ZZButton btVerify;


    @Override
    public int getLayoutId() {
        return R.layout.layout_real_person_verify_dialog;
    }

    @Override
    public void initView(BaseDialog<Vo> dialog, @NonNull View view) {
        // When the patch proxy reports that it handled the call, the body is skipped and the views
        // stay unbound.
        if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 11247, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        sdv = view.findViewById(R.id.iv_background);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        btVerify = view.findViewById(R.id.bt_verify);
        btVerify.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no params or no Vo, the dialog keeps the layout's default image and button look.
        if (getParams() == null || getParams().data == null) {
            return;
        }
        Vo data = getParams().data;
        sdv.setImageURI(data.imageUrl);
        btVerify.setText(data.btnText);
        btVerify.setTextColor(data.btnTextColor);
        // 设置按钮的背景框
        btVerify.setPadding(UtilGetter.getMathUtil().dp2px(8.0f), 0, UtilGetter.getMathUtil().dp2px(8.0f),0);
        // A new rectangle drawable is built on each call, with 60dp corners for rounded ends, and
        // filled with btnBgColor.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(UtilGetter.getMathUtil().dp2px(60.0f));
        drawable.setColor(data.btnBgColor);
        btVerify.setBackgroundDrawable(drawable);
    }

    @Override
    public void onClick(View view) {
        // Enter and exit of the click instrumentation must pair, so exit is also called on the
        // early-return path below.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11249, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (view.getId() == R.id.bt_verify) {
            // callBack runs before closeDialog, so the listener learns which control was hit
            // before the dialog goes away; clicks on any other view do nothing.
            callBack(POSITION_BUTTON);
            closeDialog();
        } else if (view.getId() == R.id.iv_close) {
            callBack(POSITION_CLOSE);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 接收到的vo
     * */
    public static class Vo {
        public String imageUrl;
        public String btnText;
        /**
         * These defaults apply when the caller leaves the colors unset: white text, and a
         * background color read from a resource when the Vo is constructed.
         */
        public int btnTextColor = Color.WHITE;
        public int btnBgColor = UtilGetter.getAppUtil().getColorById(R.color.real_person_verify_dialog_btn_color);
    }
}
