/*
 * Turns prices given as digit strings in cents (fen) into yuan display text. formatPrice does the
 * core work: it strips a trailing "00", or it uses getPrice to put a decimal point before the last
 * two digits. One public method prefixes the ¥ sign to that text; the other passes it to
 * changePriceString, which sizes the sign and the digits separately. isEmptyPrice is the shared
 * emptiness check, and every method first offers its call to PatchProxy.
 */
package com.ralsavex.util.impl;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.util.interf.PriceUtil;

/**
 * Description : 价格相关工具类
 */
@Deprecated
public final class PriceUtilImpl implements PriceUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将接口返回的以分为单位的价格转化成用于显示的元为单位的价格
     *
     * @param price 接口返回的以分为单位的价格
     */
    @Override
    public String getPriceByCentTwoDecimalWithCYNIgnoreInt(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 13727, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty price still returns the bare sign; "1200" becomes "¥12".
        return "\u00A5" + formatPrice(price);
    }

    /**
     * 将接口返回的以分为单位的价格转化成用于显示的元为单位的价格
     *
     * @param price 接口返回的以分为单位的价格
     */
    @Override
    public Spanned getPriceByFenIgnoreInt(String price, int price_size, int decimal_size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price, new Integer(price_size), new Integer(decimal_size)}, this, changeQuickRedirect, false, 13725, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Spanned.class);
        if (result.isSupported) {
            return (Spanned) result.result;
        }
        // formatPrice returns "" for null or empty input, and changePriceString turns that into a
        // null Spanned.
        return changePriceString(formatPrice(price), price_size, decimal_size);
    }

    /**
     * @param price           价格
     * @param intPartIndex    货币符号的字号(dp),小于0时取12
     * @param decimalPartSize 其余部分的字号(dp),小于0时取16
     * @return Spanned
     */
    private Spanned changePriceString(String price, int intPartIndex, int decimalPartSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price, new Integer(intPartIndex), new Integer(decimalPartSize)}, this, changeQuickRedirect, false, 13721, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Spanned.class);
        if (result.isSupported) {
            return (Spanned) result.result;
        }
        // Empty text gives null rather than a spanned sign alone.
        if (TextUtils.isEmpty(price)) {
            return null;
        }
        if (!price.startsWith("\u00A5")) {
            price = StringHelper.concatTwo("\u00A5", price);
        }
        // Negative sizes fall back to 12 and 16 dp, while zero is kept as 0.
        int px = intPartIndex < 0 ? 12 : intPartIndex;
        int py = decimalPartSize < 0 ? 16 : decimalPartSize;
        SpannableString spannableString = new SpannableString(price);
        // The first character gets the first size and everything after it gets the second, both
        // converted with MathUtil.dp2px; the sign check above makes that first character the
        // currency sign.
        spannableString.setSpan(new AbsoluteSizeSpan(UtilGetter.getMathUtil().dp2px(px)),
                0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(UtilGetter.getMathUtil().dp2px(py)),
                1, price.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public String formatPrice(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 13729, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (isEmptyPrice(price)) {
            return "";
        }
        // "0" is returned unchanged, so a zero price shows with no decimals.
        if ("0".equals(price)) {
            return price;
        }
        // Whole amounts drop the two cent digits: "1200" gives "12" and "100" gives "1".
        if (price.endsWith("00")) {
            return price.substring(0, price.length() - 2);
        }
        return getPrice(price);
    }

    /**
     * 获取非“00”结尾价格的显示样式
     *
     * @param price 原始价格字符串
     */
    private String getPrice(String price) {
        // Starts as "", which is what a null or empty price returns.
        String result = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 13728, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            result = (String) proxyResult.result;
        } else if (!isEmptyPrice(price)) {
            int priceLen = price.length();
            // One or two digits are all cents; the builder starts from "0.", and a one-digit price
            // is first padded with "0" so the cents always fill two places.
            if (priceLen <= 2) {
                StringBuilder appender = StringHelper.newBuilderWith("0.");
                if (price.length() != 2) {
                    price = StringHelper.concatTwo("0", price);
                }
                result = appender.append(price).toString();
            } else {
                StringBuilder appender = new StringBuilder();
                // Longer prices are split two characters from the end: for "1234" the index is 2,
                // the builder holds "12." and is handed to StringHelper.appendSubstringFrom with
                // that index.
                int index = priceLen - 2;
                result = StringHelper.appendSubstringFrom(price, index, appender.append(price.substring(0, index)).append("."));
            }
        }
        return result;
    }

    public final boolean isEmptyPrice(String price) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 13731, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only null and the empty string count as empty; whitespace such as " " is treated as a
        // price.
        return price == null || "".equals(price);
    }
}
