/*
 * Contract for dp and sp conversion to pixels; dp2px and dp both forward to dpToPx.
 */
package com.obralix.zljutils.inter;

public interface IDimenUtil {
    int dpToPx(float dp);

    int spToPx(int sp);

    default int dp2px(float dp) {
        return dpToPx(dp);
    }

    default int dp(float dp) {
        return dpToPx(dp);
    }
}
