/*
 * Only swaps in the horizontal F layout; clicks and data binding are inherited unchanged from
 * ImageContentDialog.
 */
package com.ralsavex.uilib.dialog.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * f样式横版
 * <p>
 * bearImageTitleContentLeftAndRightTwoBtnTypeAllHighLight
 */
@DialogDataType(name = "bearImageTitleContentLeftAndRightTwoBtnTypeAllHighLight")
public class ImageContentDialogStyleF extends ImageContentDialog {

	/**
	 * Robust patch hook; nothing in this class passes it to PatchProxy.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public int getLayoutId() {
		return R.layout.common_dialog_layout_image_content_style_f;
	}
}
