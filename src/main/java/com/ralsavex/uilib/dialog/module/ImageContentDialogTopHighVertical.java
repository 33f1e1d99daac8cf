/*
 * Supplies a vertical layout with the image at the top for the image content dialog, overriding
 * only the layout id and click handling. Clicks are dispatched by view id: each recognised view
 * reports a code to callBack, and closeDialog follows according to the rules in onClick;
 * unrecognised ids only pass through the instrumentation calls.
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
 * 图片在顶部
 * <p>
 * topImageTitleContentLeftAndRightTwoBtnTypeHighVertical
 */
@NBSInstrumented
@DialogDataType(name = "topImageTitleContentLeftAndRightTwoBtnTypeHighVertical")
public class ImageContentDialogTopHighVertical extends ImageContentDialog {

    /**
     * Robust hook; PatchProxy hands onClick to a loaded patch when one supports it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_image_content_top_high_vertical;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Exit instrumentation runs before returning so enter and exit remain balanced on the
        // patched path.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11182, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Button one sends 1003 and button two 1004, each closing only when
        // closeDialogAfterClickButton is set; the close button sends 1000 and always closes; the
        // top image sends 1005 without closing.
        if (view.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1003);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (view.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1004);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (view.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        } else if (view.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
