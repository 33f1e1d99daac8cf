/*
 * Shows a content dialog with its own layout and reports a click on the content text back to the
 * dialog's caller. initData makes the inherited content text view clickable, with this dialog as
 * its listener. onClick then recognizes that view by id and sends code 1010 through callBack.
 */
package com.ralsavex.zztong.webview.wrapper.dialog;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.module.ContentDialog;
import com.ralsavex.zztong.webview.wrapper.R;

/**
 * Summary：
 * 实名认证框
 */
@NBSInstrumented
@DialogDataType(name = "CertificateDialog")
public class CertificateContentDialog extends ContentDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.certiface_dialog_layout_content;
    }

    @Override
    public void initData() {
        // When a Robust patch handles the call, both the base initData and the listener setup are
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initData();
        TextView mTvContent = this.mTvContent;
        if (null != mTvContent) {
            mTvContent.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Every exit path calls onClickEventExit to close this instrumentation bracket, including
        // the early return below.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17351, new Class[]{View.class},
                Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(v);
        if (v.getId() == R.id.common_dialog_content_text) {
            callBack(1010);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
