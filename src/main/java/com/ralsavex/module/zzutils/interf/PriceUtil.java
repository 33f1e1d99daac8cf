package com.ralsavex.module.zzutils.interf;

import android.text.Spanned;

/**
 * Price formatting contract where every input is a string amount in fen, converted to yuan for
 * display.
 */
public interface PriceUtil {

    /**
     * desc: 获取以 元 为单位的字符串，去掉尾部小数点后无意义的0。
     * 例如1234分，返回值应该是${12.34}, 12345.00分，返回值应该是${123.45}, 00分，返回值应该是${0}。
     * @param fen 分为单位
     */
    String getPriceByCentTwoDecimal(String fen);

    /**
     * desc: 获取以 元 为单位的字符串，去掉尾部小数点后无意义的0。
     * @param fen 分为单位
     */
    String getPriceByCentTwoDecimalWithCYN(String fen);

    /**
     * desc: 获取以 元 为单位，带单位符号"¥"的spanned。
     *
     * @param fen        分为单位
     * @param infoRadius 表示信息字体大小：此处为“元”的字体大小
     * @param unitRadius 表示单位字体大小：此处为"¥"的字体大小
     */
    Spanned getPriceSpanned(String fen, int infoRadius, int unitRadius);

    Spanned getPriceByFen(String fen, int infoRadius, int unitRadius);

    Spanned getPriceByFen(String fen);

    /**
     * Variants named IgnoreInt take the same fen string input as the methods above.
     */
    String getPriceByCentIgnoreInt(String fen);

    Spanned getPriceByFenIgnoreInt(String fen);

    Spanned getPriceByFenIgnoreInt(String fen, int infoRadius, int unitRadius);

    /**
     * ignoreInt is passed through to the implementation together with both font sizes.
     */
    Spanned getPriceByFenWithDotIgnoreZero(String fen, int infoRadius, int unitRadius, boolean ignoreInt);

    String getPriceByCentTwoDecimalWithCYNIgnoreInt(String price);

    /**
     * 获取以 元 为单位的字符串，例如 1234 分，输出为 12.34 元。
     */
    String getPriceToCent(String fen);

}
