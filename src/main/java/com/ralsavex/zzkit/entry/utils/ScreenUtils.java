/*
 * Screen size and orientation helpers; the private constructor allows only static use.
 */
package com.ralsavex.zzkit.entry.utils;

import android.content.res.Configuration;

import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 屏幕尺寸与方向，尺寸取自项目的 UtilExport.DEVICE
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return UtilExport.DEVICE.getDisplayWidth();
    }

    public static int getScreenHeight() {
        return UtilExport.DEVICE.getDisplayHeight();
    }

    public static boolean isLandscape() {
        // Orientation is read from the application context's configuration rather than from any
        // particular activity.
        return UtilExport.APP.getApplicationContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }
}
