/*
 * A LinearLayout that paints itself as a speech bubble: a white rounded rectangle inset by the
 * view's padding, a triangular arrow with a blurred shadow on the side named by arrowOrientation,
 * and its children drawn on top. The arrow is one fixed triangle built in the constructor. onDraw
 * moves it into place on each frame with the matrix from createArrowTransformationMatrix, which
 * takes the position along the side from calculateArrowOffset and the packed arrowPosition.
 * setRootViewManual puts a single content view inside and, when that view wraps its content, sizes
 * the bubble to fit it.
 */
package com.ralsavex.uilib.bubble;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.bubble.content.BubbleContentViewWrapper;
import com.ralsavex.uilib.common.R;

/**
 * 泡泡里面装的内容
 */

public class BubbleContent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ArrowOffsets {
        public static ChangeQuickRedirect changeQuickRedirect;
    }


    /**
     * Side the arrow is drawn on. TOP and BOTTOM place it along the width, LEFT and RIGHT along
     * the height.
     */
    public enum BubbleArrowOrientation {
        TOP,
        LEFT,
        RIGHT,
        BOTTOM;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Packed position. Bit 24 set measures from the start (left or top) edge, clear from the end.
     * Bit 16 set reads the low 16 bits as pixels, clear as a percentage. The default 50 has both
     * bits clear: 50% from the end, which centres the arrow.
     */
    public int arrowPosition = 50;

    /**
     * Length of the arrow's base along the bubble edge.
     */
    public static final int arrowSize = UtilExport.MATH.dp2px(12);

    /**
     * How far the arrow's tip reaches past the content rectangle, into the padding.
     */
    public static final int arrowHeight = UtilExport.MATH.dp2px(5);

    /**
     * Read on every onDraw, so a change shows at the next redraw.
     */
    public BubbleArrowOrientation arrowOrientation = BubbleArrowOrientation.LEFT;

    /**
     * Rebuilt in each onDraw and holds only the positioned arrow; the rectangle is drawn
     * separately.
     */
    public Path contentPath = new Path();
    public Path arrowPath = new Path();
    public Paint fillPaint = new Paint(Paint.DITHER_FLAG);
    public Paint shadowPaint = new Paint(Paint.DITHER_FLAG);
    public static float shadowRadius = UtilExport.MATH.dp2px(5);

    static {
        // result is not kept
        UtilExport.MATH.dp2px(21);
    }

    public static float cornerRadius = UtilExport.MATH.dp2px(8);
    /**
     * Set on fillPaint only while the rectangle is drawn, so its corners round but the arrow tip
     * stays sharp.
     */
    public PathEffect cornerEffect = new CornerPathEffect(cornerRadius);

    public RectF contentRect = new RectF();
    /**
     * Static, and read when the constructor sets up shadowPaint, so a change affects only bubbles
     * created afterwards.
     */
    public static int shadowColor = Color.parseColor("#19000000");

    public BubbleContent(Context context) {
        this(context, null);
    }

    public BubbleContent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10450,
                new Class[0], void.class).isSupported) {
            return;
        }
        // The bubble wraps its content by default; setRootViewManual may later replace these
        // params with a fixed size.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A LinearLayout skips onDraw unless it has a background or setWillNotDraw(false), so this
        // background also lets the bubble's own drawing run.
        setBackgroundResource(R.drawable.bubble_shadow);

        // Triangle with its tip at the origin and its base arrowHeight to the right, centred on y
        // = 0, so it points left. The matrix later rotates it for the other sides.
        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(arrowHeight, -arrowSize * 0.5f);
        arrowPath.lineTo(arrowHeight, arrowSize * 0.5f);
        arrowPath.close();

        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeJoin(Paint.Join.MITER);
        setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);

        shadowPaint.setColor(shadowColor);
        shadowPaint.setAntiAlias(true);
        // OUTER blurs only outside the shape's edge, so the shadow rings the arrow without dimming
        // the white fill drawn over it.
        shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER));
    }

    public BubbleArrowOrientation getArrowOrientation() {
        return arrowOrientation;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasWindowFocus ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 10451, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * @param arrowOrientation the side of the content the arrow sits on
     * @return the arrow's position along that side in pixels, read from arrowPosition either as
     * a percentage or as a pixel offset, from the start or from the end
     */
    public float calculateArrowOffset(BubbleArrowOrientation arrowOrientation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{arrowOrientation}, this, changeQuickRedirect,
                false, 10457, new Class[]{BubbleArrowOrientation.class}, float.class);
        if (result.isSupported) {
            return (Float) result.result;
        }
        if (arrowOrientation == null) {
            return 0;
        }
        int measuredOffsetStart = 0;
        int measuredOffsetEnd = 0;
        int measuredSize = 0;
        // Each end of the side reserves its padding, half the arrow base and the corner radius, so
        // the arrow never lands on a rounded corner. Before measurement the measured size is 0,
        // and every mode returns 0.
        switch (arrowOrientation) {
            case TOP:
                measuredSize = getMeasuredWidth();
                measuredOffsetStart = (int) ((getPaddingLeft() + arrowSize / 2 + cornerRadius));
                measuredOffsetEnd = (int) ((getPaddingRight() + arrowSize / 2 + cornerRadius));
                break;
            case LEFT:
            case RIGHT:
                measuredSize = getMeasuredHeight();
                measuredOffsetStart = (int) (getPaddingTop() + arrowSize / 2 + cornerRadius);
                measuredOffsetEnd = (int) ((getPaddingBottom() + arrowSize / 2 + cornerRadius));
                break;
            case BOTTOM:
                measuredSize = getMeasuredWidth();
                measuredOffsetStart = (int) ((getPaddingLeft() + arrowSize / 2 + cornerRadius));
                measuredOffsetEnd = (int) ((getPaddingRight() + arrowSize / 2 + cornerRadius));
                break;
        }

        final int offsetMode = (arrowPosition >> 24) & 1;
        final int reverseDirection = (arrowPosition >> 16) & 1;
        final int offset = arrowPosition & 0xffff;
        float calculatedOffset;
        // With a 300 px side and 40 px reserved at each end (span 220): 25% from the start gives
        // 55 + 40 = 95. 30 px from the start gives 70. 30 px from the end gives 300 - 30 - 40 =
        // 230. The default 50% from the end gives 300 - 110 - 40 = 150, the middle.
        if (offsetMode == 1) {
            if (reverseDirection == 1) {
                calculatedOffset = offset + measuredOffsetStart;
            } else {
                calculatedOffset = (int) (offset * 1.0f *
                        (measuredSize - measuredOffsetStart - measuredOffsetEnd) / 100) + measuredOffsetStart;
            }
        } else {
            if (reverseDirection == 1) {
                calculatedOffset = measuredSize - offset;
            } else {
                calculatedOffset = measuredSize - (int) (offset * 1.0f *
                        (measuredSize - measuredOffsetStart - measuredOffsetEnd) / 100);
            }
            // The end margin is subtracted in both from-end cases, mirroring the start margin
            // added in the from-start cases.
            calculatedOffset -= measuredOffsetEnd;
        }
        // Clamped to the side's length, so an oversized offset stops the arrow at an edge instead
        // of placing it outside the view.
        return Math.max(0, Math.min(calculatedOffset, measuredSize));
    }

    /**
     * 根据箭头的方向创建对应的变换矩阵
     */
    private Matrix createArrowTransformationMatrix(float width, float height) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect,
                false, 10456, new Class[]{float.class, float.class},
                Matrix.class);
        if (result.isSupported) {
            return (Matrix) result.result;
        }
        Matrix arrowTransform = new Matrix();
        float dx = 0;
        float dy = 0;
        arrowTransform.reset();
        // Each case puts the arrow's base on the content rectangle's edge and its tip arrowHeight
        // outside it. For LEFT the tip sits at x = paddingLeft - arrowHeight. Rotations of 180, 90
        // and 270 turn the left-pointing triangle to face right, up and down.
        switch (arrowOrientation) {
            case LEFT:
                dx = getPaddingLeft() - arrowHeight;
                dy = calculateArrowOffset(arrowOrientation);
                break;
            case RIGHT:
                dx = width - getPaddingRight() + arrowHeight;
                dy = calculateArrowOffset(arrowOrientation);
                arrowTransform.postRotate(180);
                break;
            case TOP:
                dx = calculateArrowOffset(arrowOrientation);
                dy = getPaddingTop() - arrowHeight;
                arrowTransform.postRotate(90);
                break;
            case BOTTOM:
                dx = calculateArrowOffset(arrowOrientation);
                dy = height - getPaddingBottom() + arrowHeight;
                arrowTransform.postRotate(270);
                break;
        }

        // Rotation is applied first, around the tip at the origin, and translation after, so the
        // tip ends at (dx, dy). Translating first would swing the arrow around the view's origin
        // instead.
        arrowTransform.postTranslate(dx, dy);
        return arrowTransform;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false,
                10452, new Class[]{Canvas.class}, void.class).isSupported) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        contentRect.set(getPaddingLeft(), getPaddingTop(),
                width - getPaddingRight(),
                height - getPaddingBottom());
        // Rewinding drops the previous frame's arrow so that paths don't pile up across draws.
        contentPath.rewind();
        contentPath.addPath(arrowPath, createArrowTransformationMatrix(width, height));
        shadowPaint.setPathEffect(null);
        // The shadow goes down first so the white fill covers its inner part.
        canvas.drawPath(contentPath, shadowPaint);
        // fillPaint still carries cornerEffect from the rectangle of the previous frame; clearing
        // it keeps the arrow tip sharp.
        fillPaint.setPathEffect(null);
        canvas.drawPath(contentPath, fillPaint);
        fillPaint.setPathEffect(cornerEffect);
        canvas.drawRect(contentRect, fillPaint);
        super.onDraw(canvas);
    }

    @Nullable
    public View getRootViewManual() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10455,
                new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        if (getChildCount() > 0) {
            return getChildAt(0);
        }
        return null;
    }


    /**
     * 开发者需要手动调用setRootViewManual(view)
     */
    public void setRootViewManual(BubbleContentViewWrapper contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect,
                false, 10454, new Class[]{BubbleContentViewWrapper.class},
                void.class).isSupported) {
            return;
        }
        // A null wrapper leaves the current content alone. Otherwise the built view goes through
        // the View overload, so a subclass override applies here too.
        if (contentView != null) {
            setRootViewManual(contentView.getContentView(getContext()));
        }
    }

    /**
     * 设置RootView
     */
    public void setRootViewManual(View rootViewInBubble) {
        if (PatchProxy.proxy(new Object[]{rootViewInBubble}, this, changeQuickRedirect,
                false, 10453, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // After this the bubble holds only the given view, or nothing when it is null.
        removeAllViews();
        if (rootViewInBubble != null) {
            addView(rootViewInBubble);
            // addView gives a child default layout params when it has none, so lp is set here.
            ViewGroup.LayoutParams lp = rootViewInBubble.getLayoutParams();
            // 如果rootView的playout是wrap_content,则需要确定一个wrap_content下的宽高
            if (ViewGroup.LayoutParams.WRAP_CONTENT == lp.height ||
                    ViewGroup.LayoutParams.WRAP_CONTENT == lp.width) {
                // 先计算一下尺寸,然后将尺寸设置给外层自己
                lp = getLayoutParams();
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // measure(0, 0) passes UNSPECIFIED specs, so the child reports its natural size,
                // and the bubble adds its own padding to that. A 200×80 child with 10 px padding
                // all round gives 220×100.
                rootViewInBubble.measure(0, 0);
                lp.width = rootViewInBubble.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
                lp.height = rootViewInBubble.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
                setLayoutParams(lp);
            }
        }
    }

}
