/*
 * Declares parsers from strings, boxed numbers and objects into primitives, most taking a fallback
 * value, plus color parsing.
 */
package com.ralsavex.module.coreutils.interf;

import androidx.annotation.ColorInt;

import com.ralsavex.module.coreutils.impl.ParseRichTextImpl;

/**
 * ParseUtil base class
 */
public interface ParseUtil {

    int parseInt(String s);

    int parseInt(String s, int defaultValue);

    int parseInt(Object o);

    long parseLong(String s, long defaultValue);

    /**
     * Takes a boxed Long, which may be null.
     */
    long parseLong(Long s);

    long parseLong(Long s, long defaultValue);

    double parseDouble(String s);

    double parseDouble(String s, double defaultValue);

    int parseInteger(Integer i);

    int parseInteger(Integer i, int defaultValue);

    boolean parseBoolean(Boolean b, boolean defaultB);

    @ColorInt
    int parseColor(String colorString, @ColorInt int defaultColor);

    /**
     * Returns the concrete ParseRichTextImpl rather than an interface.
     */
    ParseRichTextImpl rich();

}
