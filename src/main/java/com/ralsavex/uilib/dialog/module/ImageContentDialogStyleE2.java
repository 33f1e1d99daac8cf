/*
 * Supplies the vertical E2 variant of the image content dialog: it names its own layout and
 * replaces click handling, leaving data binding to ImageContentDialog. Each click maps its view id
 * to a callBack code, and whether the dialog closes depends on which view was tapped.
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
 * e2样式竖版
 * <p>
 * bearImageTitleContentLeftAndRightTwoBtnTypeNoHighVertical
 */
@NBSInstrumented
@DialogDataType(name = "bearImageTitleContentLeftAndRightTwoBtnTypeNoHighVertical")
public class ImageContentDialogStyleE2 extends ImageContentDialog {

	/**
	 * Robust hook read by PatchProxy; a loaded patch for onClick takes over the whole call.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public int getLayoutId() {
		return R.layout.common_dialog_layout_image_content_style_e2;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view);
		// When the patch handled the click, instrumentation exit still runs so enter and exit stay
		// paired.
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11180, new Class[]{View.class}, Void.TYPE).isSupported) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		if (view.getId() == R.id.common_dialog_operate_one_btn) {
			callBack(1003);
			// Operate buttons 1003 and 1004 close only if closeDialogAfterClickButton is true;
			// close (1000) always closes, the top image (1005) never does, and other ids do
			// nothing.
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
