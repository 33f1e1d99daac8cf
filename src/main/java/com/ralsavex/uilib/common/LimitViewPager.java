/*
 * ViewPager that only forwards the two standard constructors, so it can be inflated from XML or
 * created in code and pages exactly like its parent.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * CustomViewPager的基类，滑动开关由子类控制
 */
public class LimitViewPager extends ViewPager {

    public LimitViewPager(Context context) {
        super(context);
    }

    public LimitViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
