/*
 * Supplies the vertical F2 variant of the image content dialog by naming its layout and overriding
 * onClick, with all other behaviour inherited from ImageContentDialog. A click is matched by view
 * id, reported to callBack as a code, and closes the dialog depending on the view.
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
 * f2样式竖版
 * <p>
 * bearImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical
 */
@NBSInstrumented
@DialogDataType(name = "bearImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical")
public class ImageContentDialogStyleF2 extends ImageContentDialog {

	/**
	 * Robust hook consulted by PatchProxy; while a patch supports onClick, the body below never
	 * runs.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public int getLayoutId() {
		return R.layout.common_dialog_layout_image_content_style_f2;
	}

	@Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view);
		// The patched path still calls onClickEventExit so the instrumentation pair is not left
		// open.
		if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11181, new Class[]{View.class}, Void.TYPE).isSupported) {
			NBSActionInstrumentation.onClickEventExit();
			return;
		}
		if (view.getId() == R.id.common_dialog_operate_one_btn) {
			callBack(1003);
			// Buttons one and two (1003, 1004) honour closeDialogAfterClickButton; the close
			// button (1000) closes unconditionally and the top image (1005) keeps the dialog open.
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
