/*
 * Inflates a layout with vertically stacked buttons and reports clicks with its own codes: 1003
 * for the first button, 1004 for the second and 1000 for the close icon. View binding and data
 * filling are inherited from ContentDialog unchanged. Because initView calls methods on the views
 * it finds, this layout needs every id that initView looks up.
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
 *     |              (mTvOperateOne)             |
 *     |              (mTvOperateTwo)             |
 *     +------------------------------------------+
 * </pre>
 * </p>
 */
@NBSInstrumented
@DialogDataType(name = "titleContentTopAndBottomTwoBtnType")
public class ContentDialogStyleB extends ContentDialog {

    /**
     * Hides ContentDialog's static field of the same name. Only the PatchProxy call in this
     * class's onClick reads this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_content_style_b;
    }


    @Override
    public void onClick(View v) {
        // Each way out calls onClickEventExit to match this enter call.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11122, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Unlike ContentDialog.onClick, this override makes no AutoTrackClick call. The two
        // buttons close the dialog only while closeDialogAfterClickButton is true.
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
        }else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
