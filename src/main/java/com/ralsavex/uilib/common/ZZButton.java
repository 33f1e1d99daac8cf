/*
 * Button whose constructors pass their arguments straight to AppCompatButton, so it behaves
 * exactly like the AppCompat one; the three-argument form accepts a default style attribute.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatButton;

/**
 * 基础控件，保持与系统控件一致的行为，供布局统一使用
 */
public class ZZButton extends AppCompatButton {

    public ZZButton(Context context) {
        super(context);
    }

    public ZZButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
