/*
 * Draws a translucent mask around a centred square scan window and white L-shaped marks at its
 * corners. The window comes from the screen size, not the view size, so it lines up only when the
 * view fills the screen.
 */
package com.ralsavex.uilib.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * 扫码取景框：扫描窗口以外加半透明遮罩，窗口四角画角标
 */
public class ViewfinderView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect framingRect;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(0x99000000);
        cornerPaint.setColor(Color.WHITE);
    }

    /**
     * 扫描窗口：居中的正方形，边长为屏幕较短边的 5/8。按屏幕尺寸计算，布局前也可读取。
     */
    public Rect getFramingRect() {
        // Computed once and cached; nothing resets it, so later display changes such as rotation
        // do not move the window.
        if (framingRect == null) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // On a 1080x1920 screen: size 675, left 202, top 622, giving Rect(202, 622, 877,
            // 1297).
            int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * 重新绘制取景框
     */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        // Four strips cover everything outside the window without overlapping: full-width strips
        // above and below, and the left and right pieces between them.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        // For a 675 px window, corner = 67 and thick = max(4, 11) = 11.
        int corner = frame.width() / 10;
        // At least 4 px, so small windows still show visible marks.
        int thick = Math.max(4, corner / 6);
        // Each corner is two bars that share the outer corner point: one along the horizontal edge
        // and one along the vertical edge.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, cornerPaint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, cornerPaint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, cornerPaint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, cornerPaint);
    }
}
