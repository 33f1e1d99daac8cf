/*
 * Paints up to four linear gradients that run inward from the view's edges, optionally clipped to
 * a rounded rectangle. init reads the corner radius, a colour list for each edge and a length
 * fraction for each edge from XML, and passes them through the same public setters that callers
 * use. A null colour list leaves that edge without a drawable, so onDraw skips it. Each drawable
 * is created once, on its first colours, and afterwards only gets new colours, while its bounds
 * are recomputed from the measured size on every draw. Each method first offers the call to
 * PatchProxy and returns early if a patch handles it.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * 实现向内发散的四周阴影效果的View
 */
public class InnerShadowView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created by the matching setter on first use; while one stays null, that edge is not drawn.
     */
    public GradientDrawable leftShadow;
    public GradientDrawable topShadow;
    public GradientDrawable rightShadow;
    public GradientDrawable bottomShadow;
    
    /**
     * The fraction of the width or height that each gradient covers, clamped to 0..1 by the
     * setters. init overwrites these 0.1 initialisers, with 0 when the attribute is absent.
     */
    public float leftLengthPercent = 0.1f; //占宽度百分比
    public float topLengthPercent = 0.1f;  //占高度百分比
    public float rightLengthPercent = 0.1f;    //占宽度百分比
    public float bottomLengthPercent = 0.1f;   //占高度百分比

    /**
     * Clipping applies only when this is above 0; clipPath and bounds are reset and reused on each
     * draw instead of being allocated in onDraw.
     */
    public int cornerRadius;
    public Path clipPath;
    public RectF bounds;

    public InnerShadowView(Context context) {
        super(context);
        init(null);
    }

    public InnerShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InnerShadowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public final void init(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 10593, new Class[]{AttributeSet.class}, Void.TYPE).isSupported)
            return;
        // Clears the will-not-draw flag so the system calls onDraw for this view.
        setWillNotDraw(false);
        clipPath = new Path();
        bounds = new RectF();
        // With null attrs, as from the one-argument constructor, every attribute reads its
        // default; defStyleAttr is not passed to this lookup.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.InnerShadowView);
        cornerRadius = a.getDimensionPixelOffset(R.styleable.InnerShadowView_cornerRadius, 0);
        // Colour attributes are strings such as "#33000000|#00000000", split by parseColors. An
        // absent attribute yields null, and the setter then leaves that edge undrawn.
        setLeftShadow(parseColors(a.getString(R.styleable.InnerShadowView_leftShadowColors)));
        setTopShadow(parseColors(a.getString(R.styleable.InnerShadowView_topShadowColors)));
        setRightShadow(parseColors(a.getString(R.styleable.InnerShadowView_rightShadowColors)));
        setBottomShadow(parseColors(a.getString(R.styleable.InnerShadowView_bottomShadowColors)));
        // getFraction with base and pbase of 1 returns the plain fraction, so "10%" gives 0.1; the
        // 0 default means an absent attribute gives that edge zero length.
        setLeftLengthPercent(a.getFraction(R.styleable.InnerShadowView_leftShadowLengthPercent, 1, 1, 0f));
        setTopLengthPercent(a.getFraction(R.styleable.InnerShadowView_topShadowLengthPercent, 1, 1, 0f));
        setRightLengthPercent(a.getFraction(R.styleable.InnerShadowView_rightShadowLengthPercent, 1, 1, 0f));
        setBottomLengthPercent(a.getFraction(R.styleable.InnerShadowView_bottomShadowLengthPercent, 1, 1, 0f));
        a.recycle();
    }

    public final int[] parseColors(String colorsString) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{colorsString}, this, changeQuickRedirect, false, 10594, new Class[]{String.class}, int[].class);
        if (result.isSupported)
            return (int[]) result.result;
        // Null input returns null rather than an empty array, and the setters treat null as no
        // change.
        if (colorsString == null) return null;
        // Splits on a literal "|", escaped because split takes a regex; "a|b|c" yields three
        // entries, and the array gets one slot per entry.
        String[] colorStrings = colorsString.split("\\|");
        int[] color = new int[colorStrings.length];
        for (int i = 0; i < colorStrings.length; i++) {
            try {
                color[i] = Color.parseColor(colorStrings[i]);
            } catch (Exception e) {
                ZLog.e(30, "parseColorsFromString " + colorStrings[i], e);
            }
        }
        return color;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10604, new Class[]{Canvas.class}, Void.TYPE).isSupported)
            return;
        // The clip is set before anything is drawn, so every gradient painted after it is cut at
        // the rounded corners.
        if (cornerRadius > 0) {
            bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
        // Bounds come from the measured size: width 200 with leftLengthPercent 0.1 gives the strip
        // 0..20. Edges draw in the order left, top, right, bottom, so at the corners the later
        // strips paint over the earlier ones.
        if (leftShadow != null) {
            leftShadow.setBounds(0, 0, (int) (getMeasuredWidth() * leftLengthPercent), getMeasuredHeight());
            leftShadow.draw(canvas);
        }
        if (topShadow != null) {
            topShadow.setBounds(0, 0, getMeasuredWidth(), (int) (getMeasuredHeight() * topLengthPercent));
            topShadow.draw(canvas);
        }
        if (rightShadow != null) {
            // The right strip starts at width times (1 - fraction): width 200 and 0.1 give
            // 180..200, so it hugs the right edge. The bottom strip is derived the same way from
            // the height.
            rightShadow.setBounds((int) (getMeasuredWidth() * (1 - rightLengthPercent)), 0, getMeasuredWidth(), getMeasuredHeight());
            rightShadow.draw(canvas);
        }
        if (bottomShadow != null) {
            bottomShadow.setBounds(0, (int) (getMeasuredHeight() * (1 - bottomLengthPercent)), getMeasuredWidth(), getMeasuredHeight());
            bottomShadow.draw(canvas);
        }
    }

    /**
     * 设置左边的宽度比例
     *
     * @param length 取值范围 0~1
     */
    public void setLeftLengthPercent(float length) {
        if (PatchProxy.proxy(new Object[]{length}, this, changeQuickRedirect, false, 10599, new Class[]{float.class}, Void.TYPE).isSupported)
            return;
        // Clamps into 0..1, so 1.5 becomes 1 and -0.2 becomes 0. No invalidate is issued, so the
        // new value shows at the next draw; the other three length setters behave the same way.
        this.leftLengthPercent = Math.max(0, Math.min(1, length));
    }

    /**
     * 设置上边的高度比例
     *
     * @param length 取值范围 0~1
     */
    public void setTopLengthPercent(float length) {
        if (PatchProxy.proxy(new Object[]{length}, this, changeQuickRedirect, false, 10600, new Class[]{float.class}, Void.TYPE).isSupported)
            return;
        this.topLengthPercent = Math.max(0, Math.min(1, length));
    }

    /**
     * 设置右边的宽度比例
     *
     * @param length 取值范围 0~1
     */
    public void setRightLengthPercent(float length) {
        if (PatchProxy.proxy(new Object[]{length}, this, changeQuickRedirect, false, 10601, new Class[]{float.class}, Void.TYPE).isSupported)
            return;
        this.rightLengthPercent = Math.max(0, Math.min(1, length));
    }

    /**
     * 设置下边的高度比例
     *
     * @param length 取值范围 0~1
     */
    public void setBottomLengthPercent(float length) {
        if (PatchProxy.proxy(new Object[]{length}, this, changeQuickRedirect, false, 10602, new Class[]{float.class}, Void.TYPE).isSupported)
            return;
        this.bottomLengthPercent = Math.max(0, Math.min(1, length));
    }

    /**
     * 设置左边shadow颜色
     *
     * @param colors 渐变颜色，向中心发散
     */
    public void setLeftShadow(@ColorInt int... colors) {
        if (PatchProxy.proxy(new Object[]{colors}, this, changeQuickRedirect, false, 10595, new Class[]{int[].class}, Void.TYPE).isSupported)
            return;
        // Null colours change nothing and keep any existing drawable, along with its current
        // colours.
        if (colors == null) return;
        if (leftShadow == null) {
            leftShadow = new GradientDrawable();
            // LEFT_RIGHT puts the first colour at the left edge, so the gradient runs toward the
            // centre; each setter picks the orientation that starts at its own edge.
            leftShadow.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            leftShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        // Orientation and gradient type are set only when the drawable is created; later calls
        // replace just the colours, and the change appears at the next draw because nothing here
        // invalidates.
        leftShadow.setColors(colors);
    }

    /**
     * 设置上边shadow颜色
     *
     * @param colors 渐变颜色，向中心发散
     */
    public void setTopShadow(@ColorInt int... colors) {
        if (PatchProxy.proxy(new Object[]{colors}, this, changeQuickRedirect, false, 10596, new Class[]{int[].class}, Void.TYPE).isSupported)
            return;
        if (colors == null) return;
        if (topShadow == null) {
            topShadow = new GradientDrawable();
            // No orientation is set, so GradientDrawable's default of TOP_BOTTOM applies, which
            // already starts at the top edge.
            topShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        topShadow.setColors(colors);
    }

    /**
     * 设置右边shadow颜色
     *
     * @param colors 渐变颜色，向中心发散
     */
    public void setRightShadow(@ColorInt int... colors) {
        if (PatchProxy.proxy(new Object[]{colors}, this, changeQuickRedirect, false, 10597, new Class[]{int[].class}, Void.TYPE).isSupported)
            return;
        if (colors == null) return;
        if (rightShadow == null) {
            rightShadow = new GradientDrawable();
            // RIGHT_LEFT places the first colour at the right edge, mirroring the left shadow.
            rightShadow.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
            rightShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        rightShadow.setColors(colors);
    }

    /**
     * 设置下边shadow颜色
     *
     * @param colors 渐变颜色，向中心发散
     */
    public void setBottomShadow(@ColorInt int... colors) {
        if (PatchProxy.proxy(new Object[]{colors}, this, changeQuickRedirect, false, 10598, new Class[]{int[].class}, Void.TYPE).isSupported)
            return;
        if (colors == null) return;
        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable();
            // BOTTOM_TOP places the first colour at the bottom edge, so this gradient also runs
            // inward.
            bottomShadow.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
            bottomShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        bottomShadow.setColors(colors);
    }

    public void setCornerRadius(int cornerRadius) {
        if (PatchProxy.proxy(new Object[]{cornerRadius}, this, changeQuickRedirect, false, 10603, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // Unlike the colour and length setters, this redraws at once; a value of 0 or less turns
        // clipping off.
        this.cornerRadius = cornerRadius;
        invalidate();
    }
}
