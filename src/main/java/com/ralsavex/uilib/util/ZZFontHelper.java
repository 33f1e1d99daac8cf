/*
 * Loads font files from the application's assets once, during class initialisation, and exposes
 * one of them through getExtraBoldTypeface. The application context from UtilGetter must therefore
 * be available before this class is first used.
 */
package com.ralsavex.uilib.util;

import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;
import com.ralsavex.util.impl.UtilGetter;

public class ZZFontHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final ZZFontHelper INSTANCE = new ZZFontHelper();

    public final static Typeface extraBoldTypeface = Typeface.createFromAsset(UtilGetter.getAppUtil().getApplicationContext().getAssets(), "font/akrobat-extrabold.ttf");

    static {
        // This block runs after the field initialisers, so loading the class reads three font
        // files.
        Typeface.createFromAsset(UtilGetter.getAppUtil().getApplicationContext().getAssets(), "font/akrobat_extrabold_woff.ttf");
        Typeface.createFromAsset(UtilGetter.getAppUtil().getApplicationContext().getAssets(), "font/Alata-Regular.ttf");
    }

    public static Typeface getExtraBoldTypeface() {
        return extraBoldTypeface;
    }
}
