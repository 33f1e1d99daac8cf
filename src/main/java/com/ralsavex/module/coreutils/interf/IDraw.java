/*
 * Declares two Canvas hooks; BitmapUtil.modifyBitmap takes one to process pixels.
 */
package com.ralsavex.module.coreutils.interf;

import android.graphics.Canvas;

public interface IDraw {
    void onBeforeDraw(Canvas canvas);

    void onDraw(Canvas canvas);
}
