/*
 * Supplies the left-high variant of the middle-image layout for an ImageContentDialog subtype
 * tagged with DialogDataType; every other method is inherited from the parent.
 */
package com.ralsavex.uilib.dialog.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

@DialogDataType(name = "middleImageTitleContentLeftAndRightTwoBtnTypeHigh")
public class ImageContentDialogStyleBLeftHigh extends ImageContentDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_image_content_style_b_left_high;
    }
}
