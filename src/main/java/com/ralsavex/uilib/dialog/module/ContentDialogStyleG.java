/*
 * Inflates its own layout, keeps ContentDialog's binding and data filling, and overrides click
 * handling. The two buttons report 1003 and 1004 and the close icon reports 1000. The layout needs
 * each id that the inherited initView calls methods on.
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
 * <p>
 * 垂直排列的按钮，上下显示
 * 弹窗样式如下:
 * <pre>
 *     +------------------------------------------+
 *     |               mTvTitle                   |
 *     |                                          |
 *     |               mTvContent                 |
 *     |                                          |
 *     |              mTvOperateOne               |
 *     +------------------------------------------+
 * </pre>
 * </p>
 */
@NBSInstrumented
@DialogDataType(name = "titleContentHightLightSingleBtnType")
public class ContentDialogStyleG extends ContentDialog {

    /**
     * Hides ContentDialog's static field of the same name. Only the PatchProxy call in this
     * class's onClick reads this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_content_style_g;
    }


    /**
     * 按钮点击处理
     *
     * @param v 点击的子view
     */
    @Override
    public void onClick(View v) {
        // Every way out of this method calls onClickEventExit to match this enter call.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11124, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // No AutoTrackClick call is made here, unlike ContentDialog. Buttons close the dialog only
        // while closeDialogAfterClickButton is true, and callBack always runs before closeDialog.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1003);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1004);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
