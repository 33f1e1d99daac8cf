/*
 * Draws a row of ring indicators, each with a gap of angle degrees, and moves a highlight between
 * them as setCurrentPercent reports a fractional position. draw centres the row, rotates each ring
 * by a step derived from angle and count, and paints it in bgColor. The ring nearest the position
 * is split into a head path and a tail path, coloured by the fractional part. Each ring is a
 * square the size of the view's height, and both arc rects are built on the first draw.
 */
package com.ralsavex.uilib.autoscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.util.impl.UtilGetter;

/**
 * 指示器容器类，根据当前偏移量去绘制动画
 */
public class ZZPositionView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 画笔
     */
    public Paint paint = new Paint();

    /**
     * 小圆角度
     */
    public float angle = 45f;
    /**
     * 指示器个数
     */
    public int count = 0;
    /**
     * 间距
     */
    public float itemSpace = UtilGetter.getMathUtil().dp2px(20.0F);
    /**
     * 弧线和线条的间距
     */
    public float arcSpace = UtilGetter.getMathUtil().dp2px(10.0F);
    /**
     * 背景色
     */
    public int bgColor = Color.GRAY;
    /**
     * 进度色
     */
    public int percentColor = Color.WHITE;

    public Path fillPath = new Path();

    public Path percentPath = new Path();

    public RectF outerRect;
    public RectF innerRect;
    public float currentPercent;

    public ZZPositionView(Context context) {
        super(context);
    }

    /**
     * Each attribute goes through its setter and falls back to the field default: gap 45, spacing
     * 20dp, inset 10dp, gray and white.
     */
    public ZZPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScroll);
        setAngle(typedArray.getFloat(R.styleable.AutoScroll_angle, angle));
        setItemSpace(typedArray.getDimension(R.styleable.AutoScroll_itemSpace, itemSpace));
        setArcSpace(typedArray.getDimension(R.styleable.AutoScroll_arcSpace, arcSpace));
        setBgColor(typedArray.getColor(R.styleable.AutoScroll_bgColor, bgColor));
        setPercentColor(typedArray.getColor(R.styleable.AutoScroll_percentColor, percentColor));
        typedArray.recycle();
    }

    /**
     * Reads no attributes, so the field defaults apply.
     */
    public ZZPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10444, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.draw(canvas);

        // Fewer than two indicators draws nothing, which also keeps the count - 1 divisor of the
        // rotation step from being zero.
        if (count < 2) {
            return;
        }
        // The rects are built from the first measured height and never rebuilt, so later size
        // changes or setArcSpace calls do not reach them.
        if (outerRect == null) {
            outerRect = new RectF(0, 0, getMeasuredHeight(), getMeasuredHeight());
        }
        if (innerRect == null) {
            innerRect = new RectF(arcSpace, arcSpace, getMeasuredHeight() - arcSpace, getMeasuredHeight() - arcSpace);
        }

        for (int i = 0; i < count; i++) {
            // A patch may draw ring i itself; continue skips the default drawing before any canvas
            // save, so saves and restores stay paired.
            if (PatchProxy.proxy(new Object[]{canvas, new Integer(i)}, this, changeQuickRedirect, false, 10445, new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE).isSupported) {
                continue;
            }
            // 当前位置是否等于i位置, 起冲突大于0.5都放到i位置，当等于0.5时，提前预计。
            boolean isCurrent = Math.floor(currentPercent + 0.5f) % count == i;

            int firstColor = bgColor;
            int secondColor = 0;
            float percentOffset = 0;
            if (isCurrent) {
                // 前部分
                if (currentPercent - Math.floor(currentPercent) > 0.5) {
                    // Past the midpoint the next ring fills: position 1.6 on ring 2 gives 2.1 - 2
                    // = 0.1. The wrap subtracts count, so 2.6 with count 3 gives 3.1 - 3 - 0 = 0.1
                    // on ring 0.
                    percentOffset = (float) (currentPercent + 0.5 >= count ? (currentPercent + 0.5 - count) - i : currentPercent + 0.5 - i);
                    firstColor = bgColor;
                    secondColor = percentColor;
                } else {
                    // Before the midpoint the current ring drains: position 1.4 on ring 1 gives
                    // 0.4, and the percentColor tail shrinks as this grows.
                    percentOffset = 1f * currentPercent - i;
                    firstColor = percentColor;
                    secondColor = bgColor;
                }
                // Doubling maps half a step of position onto 0..1 of the ring, so 0.4 becomes 0.8
                // and 0.1 becomes 0.2.
                percentOffset *= 2;
            }
            fillPath.reset();
            // Each ring gets its own save and restore, so the translate and rotate do not build up
            // across iterations.
            canvas.save();
            int left = getMeasuredWidth();
            // Centres the row: width 300, height 40, count 3 and itemSpace 20 give (300 - 120 -
            // 40) / 2 = 70, so ring i sits at 70 + 60i.
            float x = (left - getMeasuredHeight() * count - itemSpace * (count - 1)) / 2.0F;
            // A row wider than the view starts at 0 instead of a negative x.
            if (x < 0) {
                x = 0;
            }
            canvas.translate(x+(getMeasuredHeight() + itemSpace) * i, 0);
            // Rotation step: angle 45 with count 3 gives 45 + (360 - 135) / 2 = 157.5 degrees per
            // ring, applied about the ring's centre.
            float currentAngle = angle + (360f - angle * count) / (count - 1);
            canvas.rotate(currentAngle * i, getMeasuredHeight() / 2, getMeasuredHeight() / 2);

            paint.setAntiAlias(true);
            fillPath.setFillType(Path.FillType.WINDING);
            // With offset p, the tail runs clockwise from angle + 90 + (360 - angle) * p to 90,
            // forward on the inner arc and back on the outer arc. At p = 0 and angle 45 that is
            // 135 to 450, leaving a 45-degree gap.
            fillPath.arcTo(innerRect, angle + 90 + (360 - angle) * (percentOffset), (360 - angle) * (1 - percentOffset));
            fillPath.arcTo(outerRect, 90,(360 - angle) * -(1 - percentOffset));
            fillPath.close();
            // The tail is bgColor for non-current rings and while filling, and percentColor while
            // draining.
            paint.setColor(firstColor);
            canvas.drawPath(fillPath, paint);
            if (isCurrent) {
                canvas.save();
                percentPath.reset();
                percentPath.setFillType(Path.FillType.WINDING);
                // The head covers angle + 90 up to where the tail starts, so head and tail
                // together make the whole ring; p = 0.2 with angle 45 covers 135 to 198.
                percentPath.arcTo(innerRect, angle + 90 + (360 - angle) * (percentOffset), (360 - angle) * -(percentOffset));
                percentPath.arcTo(outerRect, angle + 90, (360 - angle) * (percentOffset));
                percentPath.close();
                paint.setColor(secondColor);
                canvas.drawPath(percentPath, paint);
                canvas.restore();
            }
            canvas.restore();
        }
    }

    /**
     * These setters only store values and, unlike setCurrentPercent, do not call invalidate.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setItemSpace(float itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setArcSpace(float arcSpace) {
        this.arcSpace = arcSpace;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setPercentColor(int percentColor) {
        this.percentColor = percentColor;
    }

    public void setCurrentPercent(float currentPercent) {
        if (PatchProxy.proxy(new Object[]{new Float(currentPercent)}, this, changeQuickRedirect, false, 10443, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Invalidating after storing makes the next draw use the new position.
        this.currentPercent = currentPercent;
        invalidate();
    }
}
