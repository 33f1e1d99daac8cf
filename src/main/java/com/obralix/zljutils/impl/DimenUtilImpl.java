/*
 * Converts dp and sp to pixels with the app's display metrics, adding 0.5 before truncating; for
 * example, 10 dp at density 2.75 gives (int) 28.0 = 28.
 */
package com.obralix.zljutils.impl;

import com.obralix.zljutils.ZljUtils;
import com.obralix.zljutils.inter.IDimenUtil;

public class DimenUtilImpl implements IDimenUtil {
    @Override
    public int dpToPx(float dp) {
        float scale = ZljUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public int spToPx(int sp) {
        float scale = ZljUtils.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }
}
