/*
 * A FrameLayout that draws a translucent background behind its children and then erases a rounded
 * rectangle from that combined image, all in an offscreen layer. setAlpha sets both the view alpha
 * and the background paint's alpha, and setNoBgRect supplies the region to cut out. A null region
 * falls back to ordinary drawing.
 */
package com.ralsavex.uilib.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.module.coreutils.impl.UtilExport;

public class ZZDialogFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Background paint alpha in the range 0–200, derived in setAlpha; it starts at 0, so the
     * background is invisible until setAlpha runs.
     */
    public int alphaValue;
    public Paint cutoutPaint = new Paint();
    public Paint backgroundPaint = new Paint();
    public NoBgRightAndBottomRect noBgRect = new NoBgRightAndBottomRect();
    /**
     * DST_OUT clears destination pixels wherever the source is drawn, which is what punches the
     * hole.
     */
    public PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    public ZZDialogFrameLayout(@NonNull Context context) {
        super(context);
    }

    public ZZDialogFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZZDialogFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNoBgRect(NoBgRightAndBottomRect noBgRect) {
        this.noBgRect = noBgRect;
        invalidate();
    }

    private float getNoBgRectTop() {
        return 0.0F;
    }

    private float getNoBgRectLeft() {
        return 0.0F;
    }

    private float getNoBgRectBottom() {
        return 0.0F;
    }

    private float getNoBgRectRight() {
        return 0.0F;
    }
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10988, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if(noBgRect == null){
            super.draw(canvas);
            return;
        }
        // The offscreen layer keeps the cutout from erasing whatever lies under this view;
        // restoreToCount later composites the layer back.
        int count = canvas.saveLayer(getLeft(), getTop(), getRight(), getBottom(), null, Canvas.ALL_SAVE_FLAG);
        backgroundPaint.setAlpha(alphaValue);
        canvas.drawPaint(backgroundPaint);
        super.draw(canvas);
        cutoutPaint.setXfermode(xfermode);
        // setColor below replaces this alpha with red's full 255, so the cutout is opaque and
        // fully clears the layer inside the rectangle.
        cutoutPaint.setAlpha(1);
        cutoutPaint.setColor(Color.RED);
        canvas.drawRoundRect(getNoBgRectLeft(), getNoBgRectTop(), getNoBgRectRight(), getNoBgRectBottom(), UtilExport.MATH.dp2px(2.0F), UtilExport.MATH.dp2px(2.0F), cutoutPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(float alpha) {
        if (PatchProxy.proxy(new Object[]{new Float(alpha)}, this, changeQuickRedirect, false, 10989, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setAlpha(alpha);
        // Scales 0–1 to 0–200 with truncation: 0.5 gives 100, and 0.333 gives 66.
        this.alphaValue = (int) (alpha * 200);
        invalidate();
    }

    public static class NoBgRightAndBottomRect {
    }
}
