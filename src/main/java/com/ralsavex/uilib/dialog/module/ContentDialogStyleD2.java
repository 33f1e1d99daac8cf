/*
 * Keeps every behaviour of ContentDialog and swaps in a different layout. Click codes stay 1001,
 * 1002 and 1000.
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
 *     |  |mTvOperateOne|  |mTvOperateTwo| (X)     |
 *     +------------------------------------------+
 * </pre>
 * </p>
 */
@DialogDataType(name = "titleContentLeftHighlightAndRightTwoBtnType")
public class ContentDialogStyleD2 extends ContentDialog {

    /**
     * Hides ContentDialog's static field of the same name. No code in this class reads it;
     * inherited methods use ContentDialog's own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_content_style_d2;
    }

}
