/*
 * Gives a view rounded corners by erasing its corner areas after it draws, with an optional
 * border. init reads corner radii, stroke width and stroke color from the RoundCorner attributes
 * and allocates the paint, paths and rects; onSizeChanged records the size and the two rects. The
 * view must call beginDraw before drawing its content, which opens an offscreen layer and shrinks
 * the content inside the border. It must call drawMask afterwards, which erases the corners with
 * DST_OUT, restores the layer and draws the stroke. The setters convert dp to pixels, refresh the
 * radii arrays through computeRadii and invalidate the view.
 */
package com.ralsavex.zztong.common.ui.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.obralix.zljutils.ZljUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zztong.R;

/**
 * 外部剪裁方式镂空圆角
 */
public class RoundHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by init. The dp setters return early while it is null, so calls made before init
     * are ignored.
     */
    public Context context;

    /**
     * 获取view的宽高
     */
    public int width;
    public int height;

    /**
     * 圆角钻空区域，对应外矩形
     */
    public float[] outerRadii;
    /**
     * 四个角的圆角半径
     */
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    /**
     * 描边宽度
     */
    public float strokeWidth;
    /**
     * 描边颜色
     */
    public int strokeColor;

    /**
     * Eight values, an x and a y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left. It holds the full radii used for the border outline.
     */
    public float[] strokeRadii;

    /**
     * The whole view bounds, set by onSizeChanged; both the offscreen layer and the mask shapes
     * use it.
     */
    public RectF contentRect;

    public Paint paint;

    /**
     * Reused in drawMask, first for the mask's rounded rect and then for the border outline.
     */
    public Path clipPath;

    /**
     * Inset by half the stroke width on each side, because a stroke is centred on its path; this
     * keeps the whole border inside the view.
     */
    public RectF strokeRect;

    /**
     * DST_OUT clears destination pixels wherever the source is painted, which is how the corners
     * get erased.
     */
    public Xfermode xfermode;

    /**
     * 绘制茶盖镂空时用的
     */
    public Path ringPath;

    /**
     * The view whose drawing this helper wraps; every setter invalidates it.
     */
    public View view;

    public void init(Context context, AttributeSet attrs, View view) {
        if (PatchProxy.proxy(new Object[]{context, attrs, view}, this, changeQuickRedirect, false, 16095, new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 如果没有background，但是onDraw内部需要画东西，那么需要把这个属性打开，否则有时会导致onDraw被跳过
        if (view.getBackground() == null) {
            view.setWillNotDraw(false);
        }

        this.context = context;
        this.view = view;


        // These objects exist only after init, so beginDraw and drawMask need init to have run
        // first.
        outerRadii = new float[8];
        strokeRadii = new float[8];
        paint = new Paint();
        contentRect = new RectF();

        strokeRect = new RectF();

        clipPath = new Path();

        ringPath = new Path();

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        strokeColor = Color.WHITE;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCorner);
        // On a null array both radius arrays stay all zero, and computeRadii is not called.
        if (typedArray == null) {
            return;
        }
        // Each side value falls back to the general radius. Each corner falls back to its top or
        // bottom value when that is positive, and otherwise to its left or right value. Example:
        // radius 8, top 12 and nothing else set gives 12 for both top corners and 8 for both
        // bottom corners.
        float radius = typedArray.getDimension(4, 0);
        float leftCorner = typedArray.getDimension(3, radius);
        float rightCorner = typedArray.getDimension(5, radius);
        float topCorner = typedArray.getDimension(9, radius);
        float bottomCorner = typedArray.getDimension(1, radius);
        this.topLeftRadius = typedArray.getDimension(8, topCorner > 0 ? topCorner : leftCorner);
        this.topRightRadius = typedArray.getDimension(10, topCorner > 0 ? topCorner : rightCorner);
        this.bottomLeftRadius = typedArray.getDimension(0, bottomCorner > 0 ? bottomCorner : leftCorner);
        this.bottomRightRadius = typedArray.getDimension(2, bottomCorner > 0 ? bottomCorner : rightCorner);
        // A stroke width of 0 means no border is drawn. When the color is absent, it keeps the
        // white set above.
        strokeWidth = typedArray.getDimension(7, 0);
        strokeColor = typedArray.getColor(6, strokeColor);
        typedArray.recycle();

        // Fills the radii arrays from the values just read; without this call the mask would use
        // zero radii.
        computeRadii();
    }

    public void onSizeChanged(int w, int h) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h)}, this, changeQuickRedirect, false, 16096, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 获取 view 的宽高
        width = w;
        height = h;

        // Before init the rects are null, so only the size is stored.
        if (contentRect != null) {
            contentRect.set(0, 0, w, h);
        }

        if (strokeRect != null) {
            // Example: a stroke of 4 and a width of 100 give a horizontal span from 2 to 98.
            strokeRect.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
        }
    }

    public void beginDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16097, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drawing into a separate layer bounded by contentRect lets DST_OUT erase only what the
        // view drew into this layer, not what lies beneath it.
        canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);
        if (strokeWidth > 0) {
            // Shrinks the content about the centre by the stroke width on each side. With width
            // 100 and stroke 4 the factor is 92/100, so the content spans 4 to 96, inside the
            // border.
            canvas.scale(
                    (width - strokeWidth * 2) / width,
                    (height - strokeWidth * 2) / height,
                    width / 2f,
                    height / 2f);
        }
    }

    public void drawMask(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16098, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The reset clears the stroke style, width and color left over from the previous border
        // draw.
        paint.reset();
        clipPath.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        // Uses the inner radii, reduced by the stroke width, to match the content that beginDraw
        // shrank.
        clipPath.addRoundRect(contentRect, outerRadii, Path.Direction.CCW);

        // 绘制茶盖
        ringPath.reset();
        ringPath.addRect(contentRect, Path.Direction.CCW);
        // 外矩形减圆形内矩阵
        ringPath.op(clipPath, Path.Op.DIFFERENCE);
        // With DST_OUT these corner pieces are cleared from the layer, leaving the content
        // rounded.
        canvas.drawPath(ringPath, paint);

        paint.setXfermode(null);
        // 与 beginDraw 中的 canvas.saveLayer 对应

        canvas.restore();

        // The border is drawn after the restore, which also undoes the scale, so it is drawn at
        // full size outside the layer and the erase above does not touch it.
        if (strokeWidth > 0) {
            // 绘制描边
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);

            clipPath.reset();
            // Uses the full corner radii on the inset rect.
            clipPath.addRoundRect(strokeRect, strokeRadii, Path.Direction.CCW);
            canvas.drawPath(clipPath, paint);
        }
    }

    /**
     * Each corner fills an x and a y slot with the same value, in the top-left, top-right,
     * bottom-right, bottom-left order that Path.addRoundRect expects. The mask radii are smaller
     * by the stroke width, so radius 12 with stroke 4 gives 8. It must run after any change to a
     * radius or to the stroke width.
     */
    public final void computeRadii() {
        // 计算钻空区域半径
        outerRadii[1] = outerRadii[0] = topLeftRadius - strokeWidth;
        outerRadii[3] = outerRadii[2] = topRightRadius - strokeWidth;
        outerRadii[5] = outerRadii[4] = bottomRightRadius - strokeWidth;
        outerRadii[7] = outerRadii[6] = bottomLeftRadius - strokeWidth;

        // 计算描边区域半径
        strokeRadii[1] = strokeRadii[0] = topLeftRadius;
        strokeRadii[3] = strokeRadii[2] = topRightRadius;
        strokeRadii[5] = strokeRadii[4] = bottomRightRadius;
        strokeRadii[7] = strokeRadii[6] = bottomLeftRadius;
    }

    /**
     *
     * 设置圆角弧度
     *
     */
    public void setCornerRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16099, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Before init there is no context, and the call does nothing.
        if (this.context == null) {
            return;
        }
        // The corner setters call computeRadii, so the new radius reaches outerRadii and
        // strokeRadii before the next draw.
        topLeftRadius = topRightRadius
                = bottomLeftRadius = bottomRightRadius
                = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Sets both bottom corners to the same converted radius.
     */
    public void setBottomRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16104, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        bottomLeftRadius = bottomRightRadius = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Changes only the bottom-left corner; the other three keep their values.
     */
    public void setBottomLeftRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16107, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        bottomLeftRadius = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setBottomRightRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16108, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        bottomRightRadius = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Sets both left corners, top-left and bottom-left.
     */
    public void setLeftRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16101, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        bottomLeftRadius = topLeftRadius = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Sets both right corners, top-right and bottom-right.
     */
    public void setRightRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16102, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        bottomRightRadius = topRightRadius = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Sets both top corners, top-left and top-right.
     */
    public void setTopRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16103, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        topRightRadius = topLeftRadius = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setTopLeftRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16105, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        topLeftRadius = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    public void setTopRightRadius(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16106, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }

        topRightRadius = ZljUtils.getDimenUtils().dp2px(dp);
        computeRadii();
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * Needs no context and no recompute, because the color is read only when drawMask draws the
     * border.
     */
    public void setStrokeColor(int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 16110, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.strokeColor = strokeColor;
        if (view != null) {
            view.invalidate();
        }
    }

    public void setStrokeWidth(float dp) {
        if (PatchProxy.proxy(new Object[]{new Float(dp)}, this, changeQuickRedirect, false, 16109, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // The stored width is in pixels and feeds the mask radii, the strokeRect inset and the
        // content scale in beginDraw.
        this.strokeWidth = ZljUtils.getDimenUtils().dp2px(dp);
        if (view != null) {
            // The mask radii subtract the stroke width, so they must be rebuilt before the redraw.
            computeRadii();
            // 描边宽度变化后，strokeRect需要重新计算
            onSizeChanged(width, height);
            view.invalidate();
        }
    }
}
