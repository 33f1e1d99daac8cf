/*
 * Draws a horizontal row of anti-aliased dots centred in the view, such as a page indicator, with
 * one dot marked as chosen by a different colour and size. setNumbers fills the parallel colors
 * and sizes lists with one unselected entry per dot, and setChosePosition moves the highlight by
 * rewriting two entries. onDraw walks those lists, turning each size into a drawn radius and
 * adding a shared left margin so the row is centred. Every public entry point first asks the
 * Robust PatchProxy whether a patch handles the call, and returns early if one does.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;

import java.util.Vector;

/**
 * Description :圆形线条view
 */
public class ZZCirclesView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint paint;
    /**
     * -1 is 0xFFFFFFFF in ARGB, so unselected dots are opaque white unless setDefaultColor is
     * called.
     */
    public int defaultColor = -1;
    public int outstandingColor = UtilExport.APP.getColorById(R.color.colorMain);
    /**
     * In the layout-editor preview these use fixed pixel values instead of the dp conversion.
     */
    public int radius = isInEditMode() ? 6 : UtilExport.MATH.dp2px(2.0f);
    public int spacing = isInEditMode() ? 30 : UtilExport.MATH.dp2px(10.0f);
    /**
     * Parallel to sizes, with one entry per dot; onDraw reads both by index up to numbers, so they
     * must stay the same length as numbers.
     */
    public Vector<Integer> colors = new Vector<>();
    public Vector<Integer> sizes = new Vector<>();
    public int chosePosition;
    public int numbers;

    public ZZCirclesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
    }

    public ZZCirclesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    public ZZCirclesView(Context context) {
        super(context);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When a patch in changeQuickRedirect supports this call, its result replaces the body
        // below.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10732, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // A single dot is not drawn at all; zero dots skip the loop anyway.
        if (numbers == 1) return;
        int offset = 0;
        for (int i = 0; i < numbers; i++) {
            // offset advances by each dot's diameter plus spacing, so dots of different sizes
            // still sit spacing apart edge to edge.
            int circleOffset = getCircleOffset(i);
            drawCircle(canvas, offset + circleOffset, getHeight() / 2, colors.get(i), circleOffset);
            offset += circleOffset * 2 + spacing;
        }
    }

    public final int getCircleOffset(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 10733, new Class[]{int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The drawn radius is half the view height minus the stored size, so with height 20 and
        // size 5 the radius is 5.
        return getHeight() / 2 - sizes.get(i);
    }

    private void drawCircle(Canvas canvas, int cx, int cy, int color, int radius) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(cx), new Integer(cy), new Integer(color), new Integer(radius)}, this, changeQuickRedirect, false, 10734, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        paint.setColor(color);
        paint.setAntiAlias(true);
        // getOffset is recomputed for every dot and moves the whole row right by the same margin.
        canvas.drawCircle(getOffset() + cx,cy,radius,paint);
    }

    private float getOffset(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10738, new Class[0], Float.TYPE);
        if(result.isSupported){
            return (Float) result.result;
        }
        // With no dots there is no row to centre, so no margin is added.
        if (sizes == null || sizes.size() == 0) return 0f;
        int width = 0;
        for (int i = 0; i < sizes.size(); i++) {
            width += getCircleOffset(i);
        }
        // Free width is the view width minus all diameters and the gaps between dots. For width
        // 200, three radius-5 dots and spacing 10: 200 - 30 - 20 = 150, and the margin is 150 / 2
        // + 0.5 = 75.5.
        width = getWidth() - width * 2 - (sizes.size() - 1) * spacing;
        return width / 2 + 0.5f;
    }

    public void setNumbers(int nums) {
        if (PatchProxy.proxy(new Object[]{new Integer(nums)}, this, changeQuickRedirect, false, 10735, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // chosePosition is not reset here, so after this call every dot is unselected until
        // setChosePosition runs again.
        numbers = nums;
        sizes.clear();
        colors.clear();
        for (int i = 0; i < numbers; i++) {
            sizes.add(computeRadius(0f));
            colors.add(blendColor(0f));
        }
        invalidate();
    }

    public void setChosePosition(int chosePosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(chosePosition)}, this, changeQuickRedirect, false, 10736, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Positions outside the current lists are ignored, leaving the old highlight in place.
        if (colors == null || sizes == null || colors.size() <= chosePosition || sizes.size() <= chosePosition) {
            return;
        }
        // The old position is restored to the unselected colour and size before the new one is
        // highlighted, so at most one dot is marked.
        if (this.chosePosition < colors.size()) {
            colors.set(this.chosePosition, blendColor(0f));
            sizes.set(this.chosePosition, computeRadius(0f));
        }
        this.chosePosition = chosePosition;
        if (chosePosition < colors.size()) {
            colors.set(chosePosition, blendColor(1f));
            sizes.set(chosePosition, computeRadius(1f));
        }
        invalidate();
    }

    /**
     * Fraction 0 gives the unselected size and 1 gives the chosen size.
     */
    public final int computeRadius(float fraction) {
        return (int) StringHelper.scaleAndOffset(1.0f, fraction, radius, 0.5f);
    }


    /**
     * Blends each ARGB channel linearly from defaultColor at fraction 0 to outstandingColor at
     * fraction 1. A red channel going from 0 to 200 at fraction 0.5 gives 100.
     */
    public final int blendColor(float fraction) {
        int start_a = (defaultColor >> 24) & 0xff;
        int start_r = (defaultColor >> 16) & 0xff;
        int start_g = (defaultColor >> 8) & 0xff;
        int start_b = (defaultColor) & 0xff;
        int end_a = (outstandingColor >> 24) & 0xff;
        int end_r = (outstandingColor >> 16) & 0xff;
        int end_g = (outstandingColor >> 8) & 0xff;
        int end_b = (outstandingColor) & 0xff;
        return (start_a + (int) (fraction * (end_a - start_a))) << 24 |
                (start_r + (int) (fraction * (end_r - start_r))) << 16 |
                (start_g + (int) (fraction * (end_g - start_g))) << 8 |
                (start_b + (int) (fraction * (end_b - start_b)));
    }

    public void setDefaultColor(int defaultColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(defaultColor)}, this, changeQuickRedirect, false, 10740, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.defaultColor = defaultColor;
        // Existing dots keep their stored colours; only entries set after this call use the new
        // default.
        invalidate();
    }

    public void setOutstandingColor(int outstandingColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(outstandingColor)}, this, changeQuickRedirect, false, 10739, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.outstandingColor = outstandingColor;
        invalidate();
    }
}
