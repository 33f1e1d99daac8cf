/*
 * Extends the viewfinder with a scan line that moves down the framing rectangle. startTimer posts
 * a runnable that steps the offset and redraws, and the runnable re-posts itself until stopTimer
 * or detaching clears the running flag.
 */
package com.ralsavex.uilib.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * 二维码扫描取景框：在扫描窗口内上下移动的扫描线，由定时器驱动
 */
public class QRCodeFinderView extends ViewfinderView {

    /**
     * About 60 redraws per second; at STEP 6 the line moves about 375 px per second.
     */
    private static final long FRAME_DELAY = 16L;
    private static final int STEP = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineOffset;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            lineOffset += STEP;
            // With a frame 675 px high, offsets go 0, 6, ..., 672; the next step reaches 678 and
            // wraps to 0.
            if (lineOffset >= getFramingRect().height()) {
                lineOffset = 0;
            }
            invalidate();
            postDelayed(this, FRAME_DELAY);
        }
    };

    public QRCodeFinderView(Context context) {
        this(context, null);
    }

    public QRCodeFinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeFinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xFF1DD1A1);
    }

    public void startTimer() {
        // Prevents a second posted runnable, which would double the speed.
        if (running) {
            return;
        }
        running = true;
        post(tick);
    }

    public void stopTimer() {
        // The flag check at the top of tick backs up removeCallbacks.
        running = false;
        removeCallbacks(tick);
    }

    /**
     * 扫描线回到窗口顶部
     */
    public void reset() {
        lineOffset = 0;
        invalidate();
    }

    public int getLineOffset() {
        return lineOffset;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect frame = getFramingRect();
        int y = frame.top + lineOffset;
        // The line is 4 px tall and inset 8 px from each side of the frame.
        canvas.drawRect(frame.left + 8, y, frame.right - 8, y + 4, linePaint);
    }
}
