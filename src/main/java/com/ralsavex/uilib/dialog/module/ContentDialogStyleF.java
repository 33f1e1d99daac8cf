/*
 * Inflates its own layout and inherits everything else from ContentDialog. This includes the click
 * codes 1001, 1002 and 1000, since onClick is not overridden here.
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
 *     |             mTvOperateOne                |
 *     |             mTvOperateTwo                |
 *     +------------------------------------------+
 * </pre>
 * </p>
 */
@DialogDataType(name = "titleContentTopAndBottomTwoBtnTypeNoHigh")
public class ContentDialogStyleF extends ContentDialog {

    /**
     * Hides ContentDialog's static field of the same name. No method in this class reads it;
     * inherited methods read ContentDialog's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutId() {
        return R.layout.common_dialog_layout_content_style_f;
    }
}
