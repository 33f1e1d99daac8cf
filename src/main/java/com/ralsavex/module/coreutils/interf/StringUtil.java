/*
 * Declares string helpers: null-safe conversions that promise a non-null result, regex matching
 * and format checks, Base64, hex and charset conversions, AES and MD5, HTML parsing, clipboard
 * copy, emoji check, formatting, span building, and equality and emptiness tests. Nullable
 * parameters mark where a null argument is accepted, and NonNull returns mark where the caller may
 * skip a null check.
 */
package com.ralsavex.module.coreutils.interf;

import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.SpanUtil;

public interface StringUtil {

    /**
     * 空安全的字符串逻辑修改
     *
     * @return 确保是一个非null的字符串返回
     */
    @NonNull
    String toString(@Nullable String str);

    /**
     * Like toString above, accepts null and is declared to return non-null.
     */
    @NonNull
    String toLowerCase(@Nullable String str);

    @NonNull
    String toUpperCase(@Nullable String str);

    //全角转半角
    @NonNull
    String toDBC(@Nullable String input);

    /**
     * 对字符串所有目标字符子串进行替换
     *
     * @param source      源字符串
     * @param target      目标字符子串
     * @param replacement 替换后的字符串
     * @param findPointer 起始位置
     * @return 替换后的字符串
     */
    @NonNull
    String replace(@NonNull String source, @NonNull String target, @NonNull String replacement, int findPointer);

    /**
     * Returns Nullable, so a caller must allow for a null result.
     */
    @Nullable
    String findFirstMatchString(String rexpression, String targetinputString);

    /**
     * 使用正则表达式验证用户输入的字符串
     */
    boolean checkMatch(String regex, String sourceStr);

    boolean isNumber(String string);

    /**
     * 判断字符串是否为null或空
     *
     * @param str 目标字符串
     * @return Is Empty
     */
    boolean isNullOrEmpty(@Nullable String str, boolean trim);

    boolean isNetUrl(String str);

    boolean isZipNo(@Nullable String str);

    boolean isTelNumber(String tel);

    /**
     * Decoding is Nullable while encoding has no annotation, so by contract only the decode result
     * needs a null check.
     */
    @Nullable
    byte[] decodeStringByBase64(String str);

    String encodeStringByBase64(byte[] bytes);

    String bytesToHexString(byte[] bytes);

    int hexStringToInt(String hexString);

    /**
     * Takes CharSequence varargs, so any mix of String and other sequences can be passed.
     */
    boolean containsEmpty(CharSequence... strs);

    /**
     * Both charset names are Nullable, so either call accepts null for the charset.
     */
    byte[] encodeString(String string, @Nullable String charsetName);

    String decodeByte(@Nullable byte[] byteAry, @Nullable String charsetName);


    //region CryptoUtil
    byte[] encryptAES(String data, String key);

    /**
     * Takes bytes, matching the byte array type that encryptAES returns.
     */
    byte[] decryptAES(byte[] src, String key);

    String getMd5(String message);
    //endregion

    /**
     * 空安全的Html.fromHtml包装
     *
     * @param source HTML字符串
     * @return {@link android.text.Html#fromHtml(String)}
     */
    @Nullable
    Spanned fromHtml(@Nullable String source);

    /**
     * 空安全的Html.fromHtml包装
     *
     * @param source       HTML字符串
     * @param flags        解析标识
     * @param imageGetter  图片下载器
     * @param tagHandler   自定义标签处理
     * @return {@link android.text.Html#fromHtml(String, int, Html.ImageGetter, Html.TagHandler)}
     */
    @Nullable
    Spanned fromHtml(@Nullable String source, int flags, @Nullable Html.ImageGetter imageGetter,
                     @Nullable Html.TagHandler tagHandler);

    //拷贝至剪切板
    boolean addStringToClipboard(@Nullable String str);

    boolean checkEmoji(@Nullable String str);


    /**
     * Accepts a null pattern yet promises a non-null String.
     */
    @NonNull
    String format(@Nullable String str, @NonNull Object... formatArgs);

    //region Span相关
    SpannableString addSpan(SpannableString spannableString, int start, int end, CharacterStyle cs);

    SpannableString getSpanString(String content, int start, int end, CharacterStyle cs);

    CharacterStyle getColorSpan(@ColorInt int colorInt);

    CharacterStyle getSizeSpan(int sizeSp);

    /**
     * Takes a SpanUtil.HaveUrlClickableSpan and an int color resource, and returns a
     * SpannableStringBuilder.
     */
    SpannableStringBuilder getPartClickableString(String partString, SpanUtil.HaveUrlClickableSpan spans, int colorRes);
    //endregion

    boolean isEqual(@Nullable String first, @Nullable String second);

    /**
     * Same signature as ParseUtil.parseColor.
     */
    @ColorInt
    int parseColor(String colorString, @ColorInt int defaultColor);

    /**
     * 判断是否为空
     */
    boolean isEmpty(CharSequence s);
    /**
     * Overload that adds a strip flag to the single-argument isEmpty.
     */
    boolean isEmpty(CharSequence cs, boolean strip);

}
