/*
 * Formats prices held as strings of cents (fen) into yuan text and into Spanned text for display.
 * Plain formatting goes through getPriceByCentTwoDecimal, which keeps two decimals, or through
 * getPriceByCentIgnoreInt, which drops the decimals of whole amounts; the ¥-prefixed and Spanned
 * variants build on these two. getPriceSpanned and getPriceWithDotSpanned add a ¥ prefix when it
 * is missing and size the symbol and the digits with AbsoluteSizeSpan in dip. getPriceToCent goes
 * the other way, from a yuan string back to cents, and every method checks the Robust PatchProxy
 * first.
 */
package com.ralsavex.module.zzutils.impl;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.zzutils.interf.PriceUtil;

/**
 * 价格转换类
 */
public final class PriceUtilImpl implements PriceUtil {
    /**
     * Robust hot-patch redirect read by the PatchProxy check in every method, including the static
     * getPriceWithDotSpanned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getPriceByCentTwoDecimalWithCYN(String priceInCent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceInCent}, this, changeQuickRedirect, false, 9333, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty input gives just "¥", since the formatter returns an empty string; for
        // example "199" gives "¥1.99".
        return "¥" + getPriceByCentTwoDecimal(priceInCent);
    }

    @Override
    public String getPriceByCentTwoDecimalWithCYNIgnoreInt(String priceInCent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceInCent}, this, changeQuickRedirect, false, 9334, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Example: "1200" gives "¥12" and "1250" gives "¥12.50".
        return "¥" + getPriceByCentIgnoreInt(priceInCent);
    }

    @Override
    public String getPriceByCentTwoDecimal(String priceInCent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceInCent}, this, changeQuickRedirect, false, 9335, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrEmpty(priceInCent)) {
            return "";
        }
        StringBuilder price = new StringBuilder();
        int length = priceInCent.length();
        // One or two digits are all fraction: "5" is padded to "05" and gives "0.05", while "12"
        // gives "0.12".
        if (length <= 2) {
            price.append("0.");
            if (priceInCent.length() != 2) {
                priceInCent = "0" + priceInCent;
            }
            price.append(priceInCent);
        } else {
            // Longer strings are split two digits before the end, so "12345" gives "123.45".
            price.append(priceInCent.substring(0, length - 2)).append(".").append(priceInCent.substring(length - 2));
        }
        return price.toString();
    }

    @Override
    public String getPriceByCentIgnoreInt(String priceInCent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceInCent}, this, changeQuickRedirect, false, 9336, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrEmpty(priceInCent)) {
            return "";
        }
        // "0" is returned as is; without this check it would fall through to
        // getPriceByCentTwoDecimal and give "0.00".
        if ("0".equals(priceInCent)) {
            return priceInCent;
        }
        // Whole yuan amounts lose the last two digits and get no decimal point, e.g. "1200" gives
        // "12" and "100" gives "1"; anything else, such as "1250", keeps two decimals as "12.50".
        if (priceInCent.endsWith("00")) {
            return priceInCent.substring(0, priceInCent.length() - 2);
        }
        return getPriceByCentTwoDecimal(priceInCent);
    }

    @Override
    public String getPriceToCent(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 9337, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (isNullOrEmpty(price)) {
            return "";
        }
        // The dot is a regex metacharacter, so it is escaped; split also drops trailing empty
        // strings, so "12." yields one part and is handled like "12".
        String[] prices = price.split("\\.");
        String result = "";
        try {
            // Worked cases: "12" gives "1200", "12.34" gives "1234", and "12.5" is read as 50
            // cents and gives "1250". More than two decimals or more than one dot leaves the
            // result empty.
            if (prices.length == 1) {
                result = String.valueOf(Long.parseLong(prices[0]) * 100);
            } else if (prices.length == 2) {
                if (prices[1].length() == 2) {
                    result = String.valueOf(Long.parseLong(prices[0]) * 100 + Long.parseLong(prices[1]));
                } else if (prices[1].length() == 1) {
                    result = String.valueOf(Long.parseLong(prices[0]) * 100 + Long.parseLong(prices[1] + "0"));
                } else if (prices[1].length() == 0) {
                    result = String.valueOf(Long.parseLong(prices[0]) * 100);
                }
            }
        } catch (Exception e) {
        }

        // Any parse failure, such as ".5" whose integer part is empty, or non-digit text, is
        // swallowed by the catch and returns an empty string.
        return result;
    }

    @Override
    public Spanned getPriceByFen(String priceInCent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceInCent}, this, changeQuickRedirect, false, 9328, new Class[]{String.class}, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        }
        // Default sizes are 12 dip for the ¥ sign and 16 dip for the digits, the same as the
        // fallbacks in getPriceSpanned.
        return getPriceSpanned(getPriceByCentTwoDecimal(priceInCent), 12, 16);
    }

    @Override
    public Spanned getPriceByFen(String priceInCent, int size1, int size2) {
        Object[] objArr = {priceInCent, new Integer(size1), new Integer(size2)};
        ChangeQuickRedirect changeQuickRedirect = PriceUtilImpl.changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = String.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 9330, clsArr, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        }
        // Cents are first turned into a two-decimal yuan string; an empty result makes
        // getPriceSpanned return null.
        String price = getPriceByCentTwoDecimal(priceInCent);
        return getPriceSpanned(price, size1, size2);
    }

    @Override
    public Spanned getPriceByFenIgnoreInt(String priceInCent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{priceInCent}, this, changeQuickRedirect, false, 9329, new Class[]{String.class}, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        }
        return getPriceSpanned(getPriceByCentIgnoreInt(priceInCent), 12, 16);
    }

    @Override
    public Spanned getPriceByFenIgnoreInt(String priceInCent, int priceOneSize, int priceTwoSize) {
        Object[] objArr = {priceInCent, new Integer(priceOneSize), new Integer(priceTwoSize)};
        ChangeQuickRedirect changeQuickRedirect = PriceUtilImpl.changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = String.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 9331, clsArr, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        }
        // "1200" is first shortened to "12", so the span covers "¥12" with no decimals.
        String price = getPriceByCentIgnoreInt(priceInCent);
        return getPriceSpanned(price, priceOneSize, priceTwoSize);
    }

    @Override
    public Spanned getPriceByFenWithDotIgnoreZero(String priceInCent, int size1, int size2, boolean byDot) {
        Object[] objArr = {priceInCent, new Integer(size1), new Integer(size2), new Byte(byDot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PriceUtilImpl.changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = String.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 9332, clsArr, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        }
        // The whole-yuan form has no dot, so a price like "1200" becomes "¥12" and all its digits
        // take size2 even when byDot is set, while "1250" splits at the dot.
        return getPriceWithDotSpanned(getPriceByCentIgnoreInt(priceInCent), size1, size2, byDot);
    }

    @Override
    public Spanned getPriceSpanned(String price, int size1, int size2) {
        Object[] objArr = {price, new Integer(size1), new Integer(size2)};
        ChangeQuickRedirect changeQuickRedirect = PriceUtilImpl.changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = String.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 9327, clsArr, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        }
        // Null or empty prices return null rather than an empty span, so callers must handle a
        // null Spanned.
        if (TextUtils.isEmpty(price)) {
            return null;
        }
        String prefix = price;
        if (!price.startsWith("¥")) {
            prefix = "¥" + price;
        }
        // Any negative size falls back to its default, 12 dip for the first character and 16 dip
        // for the rest; zero is used as given.
        int char0Size = 12;
        if (size1 >= 0) {
            char0Size = size1;
        }
        int size2Real = 16;
        if (size2 >= 0) {
            size2Real = size2;
        }
        SpannableString span = new SpannableString(prefix);
        // After prefixing, the first character is always the ¥ sign; e.g. "12.50" becomes
        // "¥12.50", with ¥ at size1 and "12.50" at size2.
        span.setSpan(new AbsoluteSizeSpan(char0Size, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(size2Real, true), 1, prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * Static variant that can also size the fraction separately; it receives a yuan string, such
     * as the output of getPriceByCentIgnoreInt from getPriceByFenWithDotIgnoreZero.
     */
    public static Spanned getPriceWithDotSpanned(String priceInCent, int size1, int size2, boolean byDot) {
        Object[] objArr = {priceInCent, new Integer(size1), new Integer(size2), new Byte(byDot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = PriceUtilImpl.changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = String.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = Boolean.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 9338, clsArr, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        }
        if (TextUtils.isEmpty(priceInCent)) {
            return null;
        }
        String prefix = priceInCent;
        if (!priceInCent.startsWith("¥")) {
            prefix = "¥" + priceInCent;
        }
        SpannableString span = new SpannableString(prefix);
        // Only exactly -1 means the default here, unlike getPriceSpanned where any negative does;
        // other negative sizes are passed to AbsoluteSizeSpan unchanged.
        if (size1 == -1) {
            size1 = 12;
        }
        span.setSpan(new AbsoluteSizeSpan(size1, true), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // A size2 of -1 leaves the digits without a size span, so they keep the text's own size.
        if (size2 == -1) {
            return span;
        } else if (!byDot) {
            span.setSpan(new AbsoluteSizeSpan(size2, true), 1, prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            return span;
        } else {
            // With byDot, the integer part takes size2 and the dot and decimals take size1: for
            // "¥12.50" the dot is at 3, so "12" spans 1 to 3 and ".50" spans 3 to 6.
            int dotIndex = prefix.indexOf(".");
            if (dotIndex != -1) {
                span.setSpan(new AbsoluteSizeSpan(size2, true), 1, dotIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(size1, true), dotIndex, prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                // With no dot, as for whole-yuan strings, all digits take size2.
                span.setSpan(new AbsoluteSizeSpan(size2, true), 1, prefix.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return span;
        }
    }

    private boolean isNullOrEmpty(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 9339, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Only null and the empty string count here; whitespace is not treated as empty.
        return str == null || "".equals(str);
    }
}
