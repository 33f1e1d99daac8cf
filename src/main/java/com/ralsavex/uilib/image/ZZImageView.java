/*
 * Subclasses AppCompatImageView without changes; its three constructors only forward to the
 * parent, so it behaves as a plain AppCompat image view.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 基础图片控件，保持与系统ImageView一致的行为
 */
public class ZZImageView extends AppCompatImageView {

    public ZZImageView(Context context) {
        super(context);
    }

    public ZZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
