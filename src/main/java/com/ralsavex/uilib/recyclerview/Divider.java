/*
 * Value object holding one divider's color and width; Builder.build copies its own two fields into
 * a new Divider unless PatchProxy handles the call and returns its result.
 */
package com.ralsavex.uilib.recyclerview;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Divider {
    @ColorInt
    public int color;
    /**
     * Thickness in canvas pixels, used both as the item inset and as the painted bar's size.
     */
    public int width;

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        @ColorInt
        public int color;
        public int width;

        public Divider build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12508, new Class[0], Divider.class);
            if (result.isSupported) {
                return (Divider) result.result;
            }
            Divider divider = new Divider();
            divider.width = width;
            divider.color = color;
            return divider;
        }
    }
}
