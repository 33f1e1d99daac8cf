/*
 * Binds the bottom-high vertical image layout and overrides click handling, mapping each known
 * view id to an inherited callBack code. The two operate buttons report 1003 or 1004 and close
 * only when closeDialogAfterClickButton is set, while the close button always closes.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

@NBSInstrumented
@DialogDataType(name = "topImageTitleContentLeftAndRightTwoBtnTypeVertical")
public class ImageContentDialogBottomHighVertical extends ImageContentDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_image_content_bottom_high_vertical;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // A supported proxy result ends the handler early, so onClickEventExit is called first to
        // balance the enter call.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11172, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The id checks run in order; an unmatched view sends no callback and leaves the dialog
        // open.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1003);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        }
        else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1004);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        }
        //关闭按钮
        else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            // callBack(1000) has already run, so the listener hears of the close before
            // closeDialog is called.
            closeDialog();
        }
        //图片
        else if (v.getId() == R.id.common_dialog_top_image) {
            // Code 1005 is reported for the image, with no dismissal.
            callBack(1005);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
