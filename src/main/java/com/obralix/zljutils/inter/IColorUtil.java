/*
 * Contract for parsing hex color text; a forwards to parseColor.
 */
package com.obralix.zljutils.inter;

public interface IColorUtil {
    int parseColor(String hexColorValue);

    default int a(String hexColorValue) {
        return parseColor(hexColorValue);
    }
}
