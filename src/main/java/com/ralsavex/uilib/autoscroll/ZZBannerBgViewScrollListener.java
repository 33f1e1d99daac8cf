/*
 * Implements the method-less IZZAutoScrollListener and owns a Path created with each instance,
 * plus the patch hook.
 */
package com.ralsavex.uilib.autoscroll;

import android.graphics.Path;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * description: AutoScroll 滚动监听类.
 */
public class ZZBannerBgViewScrollListener implements IZZAutoScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Path bgPath = new Path();
}
