/*
 * A FrameLayout that sends its construction, sizing and drawing through a single RoundHelper,
 * which holds the corner radius and stroke settings. Construction gives the helper the view and
 * its XML attributes. Each size change passes the new width and height on, and each draw is
 * wrapped by the helper's beginDraw and drawMask around the normal drawing. The public setters
 * forward straight to the helper. Every overridden or public method first asks the Robust
 * PatchProxy whether a patch replaces it.
 */
package com.ralsavex.zztong.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zztong.common.ui.helper.RoundHelper;

public class RoundFrameLayout extends FrameLayout implements RoundMethodInterface {

    /**
     * Static, so one redirect is shared by every instance. PatchProxy reads it at the top of each
     * method; when the result reports isSupported, the patched code has already run and the
     * original body returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and created with the view, so the same helper receives the init, size and draw calls
     * for the view's whole life.
     */
    public final RoundHelper roundHelper = new RoundHelper();

    /**
     * Chains through the two-argument constructor with null attributes, so views built in code
     * still reach roundHelper.init.
     */
    public RoundFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after the FrameLayout constructor has finished. attrs is null when the view is
        // created from code rather than inflated.
        roundHelper.init(context, attrs,this);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16000, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: beginDraw runs before super.draw and drawMask after it, so the helper's
        // work brackets the background, content and children that super.draw paints. Swapping or
        // dropping either call would leave that drawing outside the bracket.
        roundHelper.beginDraw(canvas);
        super.draw(canvas);
        roundHelper.drawMask(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 15999, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass is updated first, and the helper receives only the new width and height,
        // not the old ones.
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.onSizeChanged(w, h);
    }

    /**
     * Like every setter below, this only forwards the value to the helper and calls no invalidate
     * here, so any redraw depends on the helper.
     */
    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16001, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setCornerRadius(radius);
    }

    public void setRadiusLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16003, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setLeftRadius(radius);
    }

    public void setRadiusRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16004, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRightRadius(radius);
    }

    public void setRadiusTop(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16005, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setTopRadius(radius);
    }

    public void setRadiusBottom(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16006, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setBottomRadius(radius);
    }

    /**
     * The four single-corner setters each target one corner, while the side setters above each
     * address a pair. What happens when a side and a corner value overlap is settled inside the
     * helper.
     */
    public void setRadiusTopLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16007, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setTopLeftRadius(radius);
    }

    public void setRadiusTopRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16008, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setTopRightRadius(radius);
    }

    public void setRadiusBottomLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16009, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setBottomLeftRadius(radius);
    }

    public void setRadiusBottomRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16010, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setBottomRightRadius(radius);
    }

    /**
     * Stroke width is passed through as given, with no range check here.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(strokeWidth)}, this, changeQuickRedirect, false, 16011, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeWidth(strokeWidth);
    }

    /**
     * The color int is passed through unchanged, with no conversion or validation in this class.
     */
    public void setStrokeColor(int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 16012, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeColor(strokeColor);
    }
}
