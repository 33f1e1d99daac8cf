/*
 * Wraps one emoji string built from a single Unicode code point; a supplementary code point
 * becomes a two-char surrogate pair.
 */
package com.ralsavex.uilib.emojicon.emoji;

import java.io.Serializable;

/**
 * 一个表情：由 Unicode 码点得到的表情字符
 */
public class Emojicon implements Serializable {

    public final String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }
}
