/*
 * Holds the default enter and exit animation resource ids as mutable static fields. Callers read
 * them here, and reassigning a field changes that default for every later reader.
 */
package com.ralsavex.uilib.dialog.utils;

import com.ralsavex.uilib.dialog.R;

/**
 * 弹窗默认动画资源：a/b 背景进入/退出，c/g 中间弹窗进入/退出，d/h 顶部，e/i 底部，f/j 右侧
 */
public class DialogAnimationUtils {
    public static int a = R.anim.popwindow_layout_alpha_in;
    public static int b = R.anim.popwindow_layout_alpha_out;
    public static int c = R.anim.scale_from_small_to_big;
    public static int d = R.anim.slide_in_from_top;
    public static int e = R.anim.slide_in_from_bottom;
    public static int f = R.anim.slide_in_from_right;
    public static int g = R.anim.scale_from_big_to_small;
    public static int h = R.anim.slide_out_to_top;
    public static int i = R.anim.slide_out_to_bottom;
    public static int j = R.anim.slide_out_to_right;
}
