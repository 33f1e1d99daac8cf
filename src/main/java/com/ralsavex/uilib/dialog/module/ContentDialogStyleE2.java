/*
 * Overrides only the layout. Every other behaviour of ContentDialog, including click codes 1001,
 * 1002 and 1000, is inherited.
 */
package com.ralsavex.uilib.dialog.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * <p>
 * 水平排列的按钮，左右显示
 * 弹窗样式如下:
 * <pre>
 *     +------------------------------------------+
 *     |              mTvTitle                    |
 *     |                                          |
 *     |              mTvContent                  |
 *     |                                          |
 *     |  |mTvOperateOne|  |mTvOperateTwo|         |
 *     +------------------------------------------+
 * </pre>
 * </p>
 */
@DialogDataType(name = "titleContentLeftAndRightTwoBtnTypeNoHigh")
public class ContentDialogStyleE2 extends ContentDialog {

    /**
     * Hides ContentDialog's static field of the same name. Inherited PatchProxy calls read
     * ContentDialog's field, not this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_content_style_e2;
    }

}
