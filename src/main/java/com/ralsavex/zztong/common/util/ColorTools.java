/*
 * Turns a color string into an Android color int, falling back to white.
 */
package com.ralsavex.zztong.common.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ColorTools {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取颜色值，如：#ffffff，则直接用android.graphic.Color进行解析
     * 若缺少#号，则将其补齐
     */
    public static int parseColor(final String color) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color}, null, changeQuickRedirect, true, 16122, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        int i = Color.WHITE;
        try {
            // A missing "#" is prepended, so "ff0000" parses as "#ff0000", while a name such as
            // "red" becomes "#red", which Color.parseColor rejects. Any parse failure is caught
            // and white is returned, the same as for null or empty input.
            if (!color.startsWith("#")) {
                i = Color.parseColor("#" + color);
            } else {
                i = Color.parseColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
}
