/*
 * LinearLayout whose three constructors only forward to the parent, covering creation from code,
 * from XML, and from XML with a default style attribute.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 基础控件，保持与系统控件一致的行为，供布局统一使用
 */
public class ZZLinearLayout extends LinearLayout {

    public ZZLinearLayout(Context context) {
        super(context);
    }

    public ZZLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
