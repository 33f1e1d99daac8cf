/*
 * Deprecated contract that turns price strings into a formatted String or a styled Spanned.
 */
package com.ralsavex.util.interf;

import android.text.Spanned;

/**
 * 和价格有关的工具
 */
@Deprecated
public interface PriceUtil {
    String getPriceByCentTwoDecimalWithCYNIgnoreInt(String priceStr);
    Spanned getPriceByFenIgnoreInt(String price, int rmbSize, int priceSize);
}
