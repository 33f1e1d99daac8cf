/*
 * Declares dp and px conversions, raw and plain, plus a ranged random int.
 */
package com.ralsavex.module.coreutils.interf;

/**
 * 数值换算工具类
 */

public interface MathUtil {

    int dp2pxRaw(float dp);

    float px2dpRaw(int px);


    int dp2px(float dpVal);

    float px2dp(int pxVal);

    int getRandom(int start, int end);
}
