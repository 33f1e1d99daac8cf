/*
 * A RelativeLayout with the same round-drawing setup as the frame variant: one RoundHelper
 * receives the view and its attributes at construction, the new size on every size change, and a
 * beginDraw/drawMask pair around each draw. Its setters forward corner radii and stroke settings
 * to that helper unchanged. Each overridden or public method starts with a Robust PatchProxy check
 * that can hand the call to a patch and skip the body.
 */
package com.ralsavex.zztong.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zztong.common.ui.helper.RoundHelper;

public class RoundRelativeLayout extends RelativeLayout implements RoundMethodInterface {

    /**
     * Shared by all instances because it is static. When PatchProxy reports a call as supported,
     * the patch has handled it and the method returns before touching the helper.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One helper per view, fixed for its lifetime, so the radius and stroke values set later are
     * the ones used by later draws.
     */
    public final RoundHelper roundHelper = new RoundHelper();
    /**
     * Taken from the runtime class when the instance is created, so an instance of a subclass
     * holds the subclass's simple name.
     */
    public final String simpleClassName = getClass().getSimpleName();

    /**
     * Delegates with null attributes, so even a code-built view goes through the three-argument
     * constructor and its helper init.
     */
    public RoundRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called after the RelativeLayout constructor returns, passing this view so the helper can
        // work with it. attrs may be null.
        roundHelper.init(context, attrs,this);
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 16030, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // beginDraw must come before super.draw and drawMask after it, so everything the layout
        // and its children paint lies between the two helper calls.
        roundHelper.beginDraw(canvas);
        super.draw(canvas);
        roundHelper.drawMask(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 16029, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass handles the new size before the helper is told. Only the new width and
        // height are forwarded.
        super.onSizeChanged(w, h, oldw, oldh);
        roundHelper.onSizeChanged(w, h);
    }

    /**
     * Sets one radius through the helper's setCornerRadius. Neither this setter nor the ones after
     * it requests a redraw itself.
     */
    public void setRadius(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16031, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setCornerRadius(radius);
    }

    public void setRadiusLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16033, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setLeftRadius(radius);
    }

    public void setRadiusRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16034, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setRightRadius(radius);
    }

    public void setRadiusTop(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16035, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setTopRadius(radius);
    }

    public void setRadiusBottom(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16036, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setBottomRadius(radius);
    }

    /**
     * The per-corner setters address single corners, and the side setters above address two
     * corners each. The helper decides how overlapping values combine.
     */
    public void setRadiusTopLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16037, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setTopLeftRadius(radius);
    }

    public void setRadiusTopRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16038, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setTopRightRadius(radius);
    }

    public void setRadiusBottomLeft(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16039, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setBottomLeftRadius(radius);
    }

    public void setRadiusBottomRight(float radius) {
        if (PatchProxy.proxy(new Object[]{new Float(radius)}, this, changeQuickRedirect, false, 16040, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setBottomRightRadius(radius);
    }

    /**
     * The width reaches the helper exactly as passed. Zero or negative values are not filtered
     * here.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(strokeWidth)}, this, changeQuickRedirect, false, 16041, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeWidth(strokeWidth);
    }

    /**
     * The packed color int is forwarded untouched. Like the other setters, it returns early if a
     * patch takes the call.
     */
    public void setStrokeColor(int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, 16042, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        roundHelper.setStrokeColor(strokeColor);
    }
}
