/*
 * Reuses ContentDialog unchanged apart from the layout it inflates. Text filling, button choice
 * and the click codes 1001, 1002 and 1000 are all inherited.
 */
package com.ralsavex.uilib.dialog.module;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * <p>
 * 垂直排列的按钮，上下显示
 * 弹窗样式如下:
 * <pre>
 *     +------------------------------------------+
 *     |               mTvTitle                   |
 *     |                                          |
 *     |               mTvContent                 |
 *     |                                          |
 *     |              (mTvOperateOne)    (X)      |
 *     |              (mTvOperateTwo)             |
 *     +------------------------------------------+
 * </pre>
 * </p>
 */
@DialogDataType(name = "titleContentTopAndBottomTwoBtnTypeLeft")
public class ContentDialogStyleC extends ContentDialog {

    /**
     * Hides ContentDialog's static field of the same name. Inherited methods still read
     * ContentDialog's field, and no method in this class reads this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_content_style_c;
    }

}
