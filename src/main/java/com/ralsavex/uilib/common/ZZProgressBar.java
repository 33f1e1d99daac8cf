/*
 * ProgressBar whose constructors add no behaviour; each one forwards its context, attributes and
 * default style attribute unchanged to ProgressBar.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 基础控件，保持与系统控件一致的行为，供布局统一使用
 */
public class ZZProgressBar extends ProgressBar {

    public ZZProgressBar(Context context) {
        super(context);
    }

    public ZZProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
