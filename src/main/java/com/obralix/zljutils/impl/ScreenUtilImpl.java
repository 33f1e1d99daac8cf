/*
 * Reports the screen's pixel width and height from the default display's real size, using the
 * window manager from the shared ZljUtils context.
 */
package com.obralix.zljutils.impl;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.obralix.zljutils.ZljUtils;
import com.obralix.zljutils.inter.IScreenUtil;

public class ScreenUtilImpl implements IScreenUtil {

    @Override
    public int getScreenWidth() {
        WindowManager windowManager = (WindowManager) ZljUtils.getContext().
                getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize gives the full display including system bars, in the current orientation, so
        // width and height swap on rotation.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    @Override
    public int getScreenHeight() {
        WindowManager windowManager = (WindowManager) ZljUtils.getContext().
                getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }
}
