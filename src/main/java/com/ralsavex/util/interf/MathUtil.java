/*
 * Deprecated dp conversion contract; the default method dp simply delegates to the abstract dp2px.
 */
package com.ralsavex.util.interf;

@Deprecated
public interface MathUtil {
    int dp2px(float dpValue);

    default int dp(float dpValue) {
        return dp2px(dpValue);
    }
}
