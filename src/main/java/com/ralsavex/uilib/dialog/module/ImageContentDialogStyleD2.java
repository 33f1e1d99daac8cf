/*
 * Supplies the vertical D2 variant of the image content dialog by choosing its own layout and
 * overriding click handling; everything else comes from ImageContentDialog. Each click is matched
 * by view id to a result code passed to callBack, and only the close button is certain to dismiss
 * the dialog.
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
 * d2样式竖版
 * <p>
 * bearImageTitleContentLeftAndRightTwoBtnTypeTopHighVertical
 */
@NBSInstrumented
@DialogDataType(name = "bearImageTitleContentLeftAndRightTwoBtnTypeTopHighVertical")
public class ImageContentDialogStyleD2 extends ImageContentDialog {

	/**
	 * Robust hook that PatchProxy checks on each call; when a loaded patch supports the method,
	 * the patch runs instead of the body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public int getLayoutId() {
		return R.layout.common_dialog_layout_image_content_style_d2;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view);
		// Exit instrumentation is still called on this early return so every onClickEventEnter has
		// a matching exit.
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11179, new Class[]{View.class}, Void.TYPE).isSupported) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		if (view.getId() == R.id.common_dialog_operate_one_btn) {
			callBack(1003);
			// The two operate buttons close only when closeDialogAfterClickButton is set, while
			// the close button below always closes and a top image tap (1005) never does.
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
