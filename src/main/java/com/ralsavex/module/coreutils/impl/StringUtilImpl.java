/*
 * Bundles string helpers for an Android app: null-tolerant comparison and emptiness checks, case
 * and width conversion, hex, Base64 and charset encoding, MD5 hashing, AES-GCM encryption, regex
 * checks, HTML parsing, clipboard copying, and building styled or clickable spannable text. Most
 * methods first pass their boxed arguments, a fixed method id and their parameter and return types
 * to Robust's PatchProxy. When the proxy result reports isSupported, its value is returned and the
 * method's own body never runs. The static changeQuickRedirect is the only shared state, and every
 * one of those proxy calls reads it. The span helpers share checkSpanRange, and encryptAES and
 * decryptAES use the same key derivation and byte layout, so the output of one is the input of the
 * other.
 */
package com.ralsavex.module.coreutils.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.interf.StringUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StringUtilImpl implements StringUtil {

    // Hot-patch redirect used by the Robust patching framework
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Accepts a range only if 0 <= start <= end <= content.length(). For example, with a 5-char
     * content, (2,5) passes, (3,3) passes as an empty range, and (2,6) or (4,2) fail. Callers skip
     * setting the span when this returns false instead of letting setSpan throw.
     */
    private boolean checkSpanRange(String content, int start, int end) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, 3085, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (start < 0 || end < 0 || end > content.length() || start > end) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isEqual(@Nullable String first, @Nullable String second) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, 3064, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if ((first == null && second == null) || !(first == null || second == null || !first.equals(second))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isNullOrEmpty(@Nullable String content, boolean omitSpace) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy, while the type list still
        // declares Boolean.TYPE.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, new Byte(omitSpace ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3063, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (content == null) {
            return true;
        } else {
            if (omitSpace) {
                // Only the ASCII space is stripped; tabs and newlines still count. So "  " gives
                // true with omitSpace and false without it.
                content = content.replace(" ", "");
            }
            if (content.length() == 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    @NonNull
    public String replace(@NonNull String content, @NonNull String replaceItem, @NonNull String destItem, int count) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, replaceItem, destItem, new Integer(count)}, this, changeQuickRedirect, false, 3067, new Class[]{String.class, String.class, String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (count == -1) {
            return content.replaceAll(replaceItem, destItem);
        } else {
            return null;
        }
    }

    @Override
    @NonNull
    public String format(@Nullable String resource, @NonNull Object... params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, params}, this, changeQuickRedirect, false, 3068, new Class[]{String.class, Object[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (resource == null) {
            return "";
        } else {
            // String.format uses the default locale and throws if params do not fit the format
            // specifiers.
            return String.format(resource, params);
        }
    }

    @Override
    @NonNull
    public String toLowerCase(@Nullable String resource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 3065, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (resource == null) {
            return "";
        } else {
            // Uses the default locale, so the result can differ by device language.
            return resource.toLowerCase();
        }
    }

    @Override
    @NonNull
    public String toUpperCase(@Nullable String resource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource}, this, changeQuickRedirect, false, 3066, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (resource == null) {
            return "";
        } else {
            // Uses the default locale, like toLowerCase.
            return resource.toUpperCase();
        }
    }

    @Override
    public boolean addStringToClipboard(@Nullable String copyText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{copyText}, this, changeQuickRedirect, false, 3070, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (isNullOrEmpty(copyText, false)) {
            copyText = "";
        }
        ((ClipboardManager) UtilExport.APP.getApplicationContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("zz", copyText));
        return true;
    }

    @Override
    public boolean isNetUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 3080, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Delegates entirely to UtilExport.URI.isUrl, with no patch-free logic of its own.
        return UtilExport.URI.isUrl(url);
    }

    @Override
    @NonNull
    public String toString(@Nullable String content) {
        // Unlike the other methods, this one skips the patch proxy.
        return content == null ? "" : content;
    }

    @Override
    public boolean checkEmoji(@Nullable String text) {
        return false;
    }

    // Converts full-width characters (and the ideographic space) to their half-width forms
    @Override
    @NonNull
    public String toDBC(@Nullable String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 3069, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (isNullOrEmpty(content, false)) {
            return "";
        } else {
            char[] chars = content.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                // Maps the ideographic space U+3000 to an ASCII space.
                if (chars[index] == '\u3000') {
                    chars[index] = ' ';
                } else if (chars[index] > 65280 && chars[index] < 65375) {
                    chars[index] = (char) (chars[index] - 65248);
                }
            }
            return new String(chars);
        }
    }

    @Override
    public int hexStringToInt(String hexString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{hexString}, this, changeQuickRedirect, false, 3071, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else if (hexString == null || !hexString.toLowerCase().startsWith("0x") || hexString.length() > 10) {
            return 0;
        } else {
            int result = 0;
            int i = hexString.length() - 1;
            int n = 0;
            // Walks from the last char back to index 2, where n is the power of 16 for the current
            // digit. A non-hex char anywhere returns 0 at once.
            while (i >= 2) {
                if ((hexString.charAt(i) < '0' || hexString.charAt(i) > '9') && ((hexString.charAt(i) < 'a' || hexString.charAt(i) > 'f') && (hexString.charAt(i) < 'A' || hexString.charAt(i) > 'F'))) {
                    return 0;
                }
                int temp = 0;
                if (hexString.charAt(i) >= '0' && hexString.charAt(i) <= '9') {
                    temp = hexString.charAt(i) - '0';
                }
                if (hexString.charAt(i) >= 'a' && hexString.charAt(i) <= 'f') {
                    temp = hexString.charAt(i) - 'a' + 10;
                }
                if (hexString.charAt(i) >= 'A' && hexString.charAt(i) <= 'F') {
                    temp = hexString.charAt(i) - 'A' + 10;
                }
                // The eighth digit from the right carries the sign bit, so a value of 8 or more
                // there is read as negative. For example, "0xFFFFFFFF" sums 268435455 for the low
                // seven digits, then adds -1 * 16^7 = -268435456, giving -1.
                if (n == 7 && temp >= 8) {
                    temp = temp - 16;
                }
                // The sum is accumulated in double and cast back each step. Because of the sign
                // step, it stays within int range for up to eight digits.
                result = (int) (((double) result) + (((double) temp) * Math.pow(16.0d, (double) n)));
                n++;
                i--;
            }
            return result;
        }
    }

    @Override
    public String bytesToHexString(byte[] src) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 3097, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (src == null) {
            return null;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < src.length; i++) {
                // Masking with 255 turns a signed byte into 0..255, so -1 becomes "ff" rather than
                // a negative hex string.
                int v = src[i] & 255;
                String hv = Integer.toHexString(v);
                // Pads single-digit values with a leading zero to keep two chars per byte. For
                // example, {10, -1} gives "0aff". A null array returns null, and an empty array
                // returns "".
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            return stringBuilder.toString();
        }
    }

    @Override
    public String getMd5(String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 3074, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // The UTF-8 bytes are hashed and converted to hex by UtilExport.ARRAY. If any
            // exception occurs, including a null content, the input string is returned unchanged.
            return UtilExport.ARRAY.byteArrayToHexString(MessageDigest.getInstance("MD5").digest(content.getBytes("utf-8")));
        } catch (Exception e) {
            return content;
        }
    }

    @Override
    public SpannableStringBuilder getPartClickableString(String source, SpanUtil.HaveUrlClickableSpan clickableSpan, int match) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, clickableSpan, new Integer(match)}, this, changeQuickRedirect, false, 3093, new Class[]{String.class, SpanUtil.HaveUrlClickableSpan.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        } else if (source == null) {
            return null;
        } else {
            // A plain String has no spans, so after Linkify every ClickableSpan found comes from
            // the link mask in match. A null source returns null.
            SpannableStringBuilder clickString = new SpannableStringBuilder(source);
            Linkify.addLinks(clickString, match);
            ClickableSpan[] spans = clickString.getSpans(0, source.length(), ClickableSpan.class);
            for (ClickableSpan span : spans) {
                // Each link takes its own span handing clicks and drawing to the given one, since
                // setting one span object again moves it off the earlier link.
                clickString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        clickableSpan.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        clickableSpan.updateDrawState(ds);
                    }
                }, clickString.getSpanStart(span), clickString.getSpanEnd(span), clickString.getSpanFlags(span));
                // Drops the span Linkify added, so the wrapper is the only clickable span left on
                // that range.
                clickString.removeSpan(span);
            }
            return clickString;
        }
    }

    @Override
    public SpannableString addSpan(SpannableString source, int start, int end, CharacterStyle style) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), style}, this, changeQuickRedirect, false, 3087, new Class[]{SpannableString.class, Integer.TYPE, Integer.TYPE, CharacterStyle.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        } else if (source == null) {
            return new SpannableString("");
        } else {
            if (!checkSpanRange(source.toString(), start, end)) {
                return source;
            }
            source.setSpan(style, start, end, 18);
            return source;
        }
    }

    @Override
    public SpannableString getSpanString(String source, int start, int end, CharacterStyle style) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), style}, this, changeQuickRedirect, false, 3086, new Class[]{String.class, Integer.TYPE, Integer.TYPE, CharacterStyle.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        // Builds a new SpannableString each call. An invalid range returns it without a span
        // rather than throwing from setSpan.
        SpannableString spannableString = new SpannableString(source);
        if (!checkSpanRange(source, start, end)) {
            return spannableString;
        }
        spannableString.setSpan(style, start, end, 18);
        return spannableString;
    }

    @Override
    public CharacterStyle getColorSpan(@ColorInt int color) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 3088, new Class[]{Integer.TYPE}, CharacterStyle.class);
        if (proxyResult.isSupported) {
            return (CharacterStyle) proxyResult.result;
        }
        // Returns a new span on every call, so a span can be used on one range at a time and
        // callers needing several ranges must call again.
        return new ForegroundColorSpan(color);
    }

    @Override
    public CharacterStyle getSizeSpan(int pixel) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pixel)}, this, changeQuickRedirect, false, 3089, new Class[]{Integer.TYPE}, CharacterStyle.class);
        if (proxyResult.isSupported) {
            return (CharacterStyle) proxyResult.result;
        }
        // The size is in pixels, because the one-argument AbsoluteSizeSpan constructor is not
        // dip-based.
        return new AbsoluteSizeSpan(pixel);
    }

    @Override
    public boolean containsEmpty(CharSequence... content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 3091, new Class[]{CharSequence[].class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (content == null) {
            return true;
        } else {
            // Returns true on the first null or zero-length element. An empty array returns false,
            // because there is nothing to check.
            for (CharSequence charSequence : content) {
                if (charSequence == null || charSequence.length() == 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public byte[] encodeString(String content, @Nullable String encoding) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, encoding}, this, changeQuickRedirect, false, 3075, new Class[]{String.class, String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        try {
            // A null content gives an empty array rather than null, and so does an unknown
            // encoding name through the catch.
            byte[] bytes = new byte[0];
            if (content == null) {
                return bytes;
            }
            // A null encoding defaults to UTF-8; the same default is used by decodeByte.
            if (encoding == null) {
                encoding = "utf-8";
            }
            byte[] bytes2 = content.getBytes(encoding);
            return bytes2;
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }

    @Override
    public String decodeByte(@Nullable byte[] content, @Nullable String encoding) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, encoding}, this, changeQuickRedirect, false, 3076, new Class[]{byte[].class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // Mirrors encodeString: a null input or an unknown encoding gives "".
            if (content == null) {
                return "";
            }
            if (encoding == null) {
                encoding = "utf-8";
            }
            return new String(content, encoding);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public byte[] encryptAES(String string, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string, key}, this, changeQuickRedirect, false, 3072, new Class[]{String.class, String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        try {
            // The 128-bit key is the first half of the key string's SHA-256; the output is a random
            // 12-byte IV followed by the AES-GCM ciphertext and tag.
            byte[] enCodeFormat = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes()), 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, "AES");
            byte[] iv = new byte[12];
            // A fresh IV is drawn on every call, so encrypting the same text twice gives different
            // bytes.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            byte[] byteContent = string.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, iv));
            // Copies the IV into a buffer sized for the IV plus the cipher output, which is the
            // plaintext length plus the 16-byte tag. For example, 5 bytes of text give 12 + 21 =
            // 33 bytes, with the ciphertext written after the IV.
            byte[] output = Arrays.copyOf(iv, iv.length + cipher.getOutputSize(byteContent.length));
            cipher.doFinal(byteContent, 0, byteContent.length, output, iv.length);
            return output;
        } catch (Exception e) {
            // Any failure, such as a null string or key, is logged and reported as a null return.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte[] decryptAES(byte[] content, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, key}, this, changeQuickRedirect, false, 3073, new Class[]{byte[].class, String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        try {
            byte[] enCodeFormat = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes()), 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Reads the IV from the first 12 bytes, matching the layout written by encryptAES. The
            // same SHA-256-derived key must be used.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, content, 0, 12));
            // doFinal checks the GCM tag, so a wrong key or altered bytes throw. That lands in the
            // catch and returns null.
            return cipher.doFinal(content, 12, content.length - 12);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String encodeStringByBase64(byte[] bytes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 3077, new Class[]{byte[].class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (bytes == null) {
            bytes = new byte[0];
        }
        // Base64.DEFAULT wraps long output and ends it with a newline; a null input encodes as "".
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    @Nullable
    public byte[] decodeStringByBase64(String string) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{string}, this, changeQuickRedirect, false, 3078, new Class[]{String.class}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        if (string == null) {
            string = "";
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and a null string
        // decodes as an empty array.
        return Base64.decode(string, Base64.DEFAULT);
    }

    @Override
    public boolean isTelNumber(String numbers) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{numbers}, this, changeQuickRedirect, false, 3079, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Compiles the pattern on each call. It needs a full match of one of the listed three-char
        // prefixes followed by exactly eight digits, which is 11 chars in total.
        return Pattern.compile("^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$").matcher(numbers).matches();
    }

    @Override
    public boolean isZipNo(@Nullable String zipCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{zipCode}, this, changeQuickRedirect, false, 3082, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Matches exactly six ASCII digits, with no spaces or separators.
        return Pattern.compile("(^[0-9][0-9]{5}$)").matcher(zipCode).matches();
    }

    @Override
    public boolean checkMatch(String source, String regex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, regex}, this, changeQuickRedirect, false, 3083, new Class[]{String.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (regex == null || source == null) {
            return false;
        } else {
            // matches() requires the whole source to fit the regex, not a part of it. An invalid
            // regex throws PatternSyntaxException.
            return Pattern.compile(regex).matcher(source).matches();
        }
    }

    @Override
    @Nullable
    public String findFirstMatchString(String resource, String regex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resource, regex}, this, changeQuickRedirect, false, 3084, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = "";
        if (resource == null || regex == null) {
            return result;
        }
        // find() takes the leftmost match. For example, "ab12cd34" with "\\d+" returns "12". When
        // nothing matches, the method returns "" rather than null.
        Matcher matcher = Pattern.compile(regex).matcher(resource);
        if (!matcher.find()) {
            return result;
        }
        return resource.substring(matcher.start(), matcher.end());
    }

    @Override
    @ColorInt
    public int parseColor(String colorString, @ColorInt int defaultColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{colorString, new Integer(defaultColor)}, this, changeQuickRedirect, false, 3096, new Class[]{String.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and a set of color names. Any other
            // input throws, and the exception is logged before defaultColor is returned.
            return Color.parseColor(colorString);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    @Override
    @Nullable
    public Spanned fromHtml(@Nullable String source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 3094, new Class[]{String.class}, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        } else if (source == null || source.length() == 0) {
            return Html.fromHtml("");
        } else {
            return Html.fromHtml(source);
        }
    }

    @Override
    @Nullable
    public Spanned fromHtml(@Nullable String source, int flags, @Nullable Html.ImageGetter imageGetter, @Nullable Html.TagHandler tagHandle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(flags), imageGetter, tagHandle}, this, changeQuickRedirect, false, 3095, new Class[]{String.class, Integer.TYPE, Html.ImageGetter.class, Html.TagHandler.class}, Spanned.class);
        if (proxyResult.isSupported) {
            return (Spanned) proxyResult.result;
        } else if (source == null || source.length() == 0) {
            return Html.fromHtml("");
        } else {
            return Html.fromHtml(source, flags, imageGetter, tagHandle);
        }
    }

    @Override
    public boolean isNumber(String srcString) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{srcString}, this, changeQuickRedirect, false, 3081, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Full match of one or more ASCII digits, so "", "-1" and "1.5" are all false.
        return Pattern.compile("[0-9]+").matcher(srcString).matches();
    }

    @Override
    public boolean isEmpty(CharSequence content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 3090, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (content == null || content.length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isEmpty(CharSequence content, boolean nullAsEmpty) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{content, new Byte(nullAsEmpty ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 3092, new Class[]{CharSequence.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (content == null || content.length() == 0 || (nullAsEmpty && content.equals("null"))) {
            return true;
        } else {
            return false;
        }
    }
}
