/*
 * Parses a colour string such as "ff0000" or "#ff0000" into an ARGB int, adding the hash when it
 * is missing.
 */
package com.obralix.zljutils.impl;

import android.graphics.Color;

import com.obralix.zljutils.inter.IColorUtil;

public class ColorUtilImpl implements IColorUtil {
    @Override
    public int parseColor(String hexColorValue) {
        // -1 is returned for null or unparseable input; as an ARGB int it has the same value as
        // opaque white.
        int color = -1;
        try {
            if (hexColorValue != null && !hexColorValue.startsWith("#")) {
                hexColorValue = "#" + hexColorValue;
            }
            color = Color.parseColor(hexColorValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }
}
