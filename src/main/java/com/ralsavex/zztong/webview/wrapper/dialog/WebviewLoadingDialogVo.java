/*
 * Holds the loading dialog's data: two colors, an animated image URL, text and a full-screen image
 * URL. The int colors default to 0, which is fully transparent.
 */
package com.ralsavex.zztong.webview.wrapper.dialog;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;

public class WebviewLoadingDialogVo {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 背景颜色
    @ColorInt
    public int backgroundColor;

    // text属性颜色
    @ColorInt
    public int textColor;

    /**
     * 中部的gif资源
     */
    public String gifUrl;

    /**
     * 中部的提示文字
     */
    public String text;
    /**
     * 全屏元素图片
     */
    public String fullImageUrl;
}
