/*
 * Tracks the soft keyboard height by re-measuring the visible window area on every global layout
 * of a page.
 */
package com.ralsavex.zzkit.entry.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听页面软键盘的弹出与收起，记下键盘当前的高度
 */
public class KeyboardUtils {

    private static int keyboardHeight;

    /**
     * 页面布局变化时，用可见区域与根布局高度之差算出键盘高度；差值超过根布局的四分之一才算键盘弹出
     */
    public static void initKeyboardGlobalLayoutListener(Activity activity) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decorView.getWindowVisibleDisplayFrame(visible);
                int rootHeight = decorView.getRootView().getHeight();
                // Example: with a root height of 2000 px and a visible bottom of 1200, diff is
                // 800, which is above the 500 threshold, so the height becomes 800; a gap of 100
                // px gives 0.
                int diff = rootHeight - visible.bottom;
                keyboardHeight = diff > rootHeight / 4 ? diff : 0;
            }
        });
    }
}
