/*
 * Routes clicks for a content dialog with two operate buttons and a close button, and supplies its
 * own layout; everything else comes from ContentDialog. The first and second operate buttons
 * report codes 1003 and 1004 and close the dialog only while closeDialogAfterClickButton is true.
 * The close button reports 1000 and always closes.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * ContentDialogStyleG2 两个操作按钮加关闭按钮的内容弹窗
 *
 */
@NBSInstrumented
@DialogDataType(name = "titleContentSingleBtnType")
public class ContentDialogStyleG2 extends ContentDialog{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_content_style_g2;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // If a hot patch handles the click, the method returns early, but the exit hook must still
        // run so that it pairs with onClickEventEnter.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11125, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            // 操作1
            callBack(1003);
            if(closeDialogAfterClickButton){
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            // 操作2
            callBack(1004);
            if(closeDialogAfterClickButton){
                closeDialog();
            }
        }  else if (v.getId() == R.id.common_dialog_close_btn) {
            // 关闭弹窗叉按钮
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
