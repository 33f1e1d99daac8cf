/*
 * Shows a confirmation dialog after a subscription. It fills the title, the content and up to two
 * button labels straight from the generic DialogParam rather than from a typed Vo. initView binds
 * the five views and points both buttons at this dialog's onClick, which BaseDialog already
 * declares; initData then fills them. Confirm reports 1003 and cancel reports 1004 through
 * callBack, and each is followed by closing the dialog.
 */
package com.ralsavex.uilib.dialog.module;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;

/**
 * 订阅成功弹窗
 */
@NBSInstrumented
@DialogDataType(name = "subscribeSuccessDialog")
public class SubscribeSuccessDialog extends BaseDialog<Object> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ZZSimpleDraweeView mSdvTip;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvConfirm;
    private TextView mTvCancel;

    @Override
    public int getLayoutId() {
        return R.layout.layout_subscribe_success_layout;
    }

    @Override
    public void initView(BaseDialog dialog, @NonNull View view) {
        // When the patch proxy handles the call, no view is bound, and initData would then meet
        // null fields.
        if (PatchProxy.proxy(new Object[]{dialog, view}, this, changeQuickRedirect, false, 11250, new Class[]{BaseDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        mSdvTip = view.findViewById(R.id.subscribe_success_sdv_tip);

        mTvTitle = view.findViewById(R.id.subscribe_success_tv_title);

        mTvContent = view.findViewById(R.id.subscribe_success_tv_content);

        mTvConfirm = view.findViewById(R.id.subscribe_success_btn_confirm);

        mTvCancel = view.findViewById(R.id.subscribe_success_btn_cancel);

        mTvConfirm.setOnClickListener(this);

        mTvCancel.setOnClickListener(this);

    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without params, every view keeps the text from the layout.
        if (getParams() == null) {
            return;
        }
        final DialogParam<Object> params = getParams();
        // 提示图片置空
        mSdvTip.setImageURI((Uri) null);

        // 设置标题
        mTvTitle.setText(params.title);

        // 设置内容
        mTvContent.setText(params.contentSpanned);

        // Labels map by index. With one entry, only the confirm button is relabeled and the cancel
        // button keeps its layout text; with an empty array, both keep theirs.
        String[] buttonTexts = params.buttonTexts;

        // 设置确认按钮文字
        if (buttonTexts.length > 0) {
            mTvConfirm.setText(buttonTexts[0]);
        }

        // 设置取消按钮文字
        if (buttonTexts.length > 1) {
            mTvCancel.setText(buttonTexts[1]);
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11252, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The inherited click handling runs first, before any result code is sent.
        super.onClick(view);
        // Clicks on any view other than the two buttons send no code and leave the dialog open.
        if (view.getId() == R.id.subscribe_success_btn_confirm) {
            // 点击确认按钮
            callBack(1003);
            closeDialog();
        } else if (view.getId() == R.id.subscribe_success_btn_cancel) {
            // 点击取消按钮
            callBack(1004);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
