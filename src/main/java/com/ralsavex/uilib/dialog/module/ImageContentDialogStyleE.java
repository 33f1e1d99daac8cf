/*
 * Swaps in the horizontal E layout and nothing more; click handling and data binding are inherited
 * unchanged from ImageContentDialog.
 */
package com.ralsavex.uilib.dialog.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * e样式横版
 * <p>
 * bearImageTitleContentLeftAndRightTwoBtnTypeNoHigh
 */
@DialogDataType(name = "bearImageTitleContentLeftAndRightTwoBtnTypeNoHigh")
public class ImageContentDialogStyleE extends ImageContentDialog {

	/**
	 * Robust patch hook; no method in this class consults it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public int getLayoutId() {
		return R.layout.common_dialog_layout_image_content_style_e;
	}
}
