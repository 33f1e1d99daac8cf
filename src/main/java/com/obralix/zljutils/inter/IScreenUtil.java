/*
 * Contract for reading the screen width and height.
 */
package com.obralix.zljutils.inter;

public interface IScreenUtil {
    int getScreenWidth();

    int getScreenHeight();
}
