/*
 * A SimpleDraweeView whose content is clipped to a rounded outline. The radius comes from the
 * corner styleable attribute when the view is built with attributes, with 15 dp as the fallback.
 * Without attributes the radius stays at the raw field value of 15, with no density conversion.
 * Each onDraw installs a new RoundOutlineProvider with the current radius and turns on outline
 * clipping, so a changed cornerRadius is picked up at the next draw.
 */
package com.ralsavex.uilib.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.uilib.common.R;
import com.ralsavex.uilib.util.RoundOutlineProvider;

/**
 * 带有圆角的SimpleDraweeView
 */
public class ZZSimpleCornerDraweeView extends SimpleDraweeView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the radius handed to RoundOutlineProvider. The no-attribute constructor keeps this
     * raw 15, while initAttributes overwrites it with a pixel size.
     */
    public float cornerRadius = 15;

    public ZZSimpleCornerDraweeView(Context context) {
        super(context);
        initAttributes(null);
    }

    public ZZSimpleCornerDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ZZSimpleCornerDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        // In every method here, a patch that supports the call replaces the method entirely, and
        // super is then skipped.
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 11519, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ZZSimpleCornerDraweeView, 0, 0);
            // getDimensionPixelSize rounds the attribute to whole pixels. The fallback converts 15
            // dp with the display density, so on a density 3.0 screen it becomes 45 px.
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ZZSimpleCornerDraweeView_corner, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
            // Recycling hands the TypedArray back for reuse, so it must not be read after this.
            typedArray.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11520, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // This runs after the image is drawn on every frame, so a new provider object is created
        // for each draw.
        proceedDensingDraw();
    }


    /**
     * 裁剪为圆角轮廓
     **/
    private void proceedDensingDraw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setClipToOutline(true);
        setOutlineProvider(new RoundOutlineProvider(cornerRadius));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 11522, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
