/*
 * Draws a slide-back background: a content view shifted left by an amount that shrinks as the
 * slide progresses, under a black mask that fades out. dispatchDraw first draws the children. When
 * a content view is available, it then computes contentOffset from slideProgress and the
 * configured slide percent, clips, draws the translated content and paints the mask over it. Each
 * overridden or private step first lets the Robust hot-fix redirect supply its own result or take
 * over the call.
 */
package com.ralsavex.lib.slideback.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.lib.slideback.config.SlideBackConfig;
import com.ralsavex.lib.slideback.inter.IScrollChangeListener;

public class SimpleBgView extends FrameLayout implements IScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    // slide 0 - 1
    public float slideProgress;
    /**
     * Starts at -1 and is rewritten by every dispatchDraw that gets past the content-view check.
     */
    public float contentOffset;
    public Paint maskPaint;
    /**
     * Right edge of the clip set in dispatchDraw, so content and mask beyond it are not drawn.
     */
    public int clipWidth;
    public SimpleBgView(@NonNull Context context) {
        super(context);
        maskPaint = new Paint();
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(0);
        slideProgress = 0;
        contentOffset = -1;
    }

    public SimpleBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        maskPaint = new Paint();
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(0);
        slideProgress = 0;
        contentOffset = -1;
    }

    public SimpleBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint = new Paint();
        maskPaint.setColor(Color.BLACK);
        maskPaint.setAlpha(0);
        slideProgress = 0;
        contentOffset = -1;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // If a patch handles the call, nothing below runs, not even the children's drawing.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2571, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dispatchDraw(canvas);

        // With no content view, only the children are drawn, and no offset, clip or mask is
        // applied.
        if (getContentView() == null) {
            return;
        }

        float max = getMeasuredWidth() * getInPercent();
        float offset = max;//平移距离

        // Example: width 1080 and percent 0.2 give 216. A progress of 0.5 then gives an offset of
        // 108, and 1.0 gives 0, so the content sits flush.
        contentOffset = (1 - slideProgress) * offset;
        // The clip is set before save(), so restore() keeps it and the mask drawn afterwards is
        // clipped too.
        canvas.clipRect(0, 0, clipWidth, getMeasuredHeight());

        canvas.save();
        canvas.translate(-contentOffset, 0);
        if (getContentView().getVisibility() != VISIBLE) {
            getContentView().setVisibility(VISIBLE);
        }
        getContentView().draw(canvas);
        canvas.restore();
        onDrawRect(canvas);
        onDrawEnd();
    }

    private View getContentView() {
        // Returns the view a hot-fix redirect supplies. Without one it returns null, and
        // dispatchDraw stops after the children.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2569, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        return null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2570, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.draw(canvas);
    }

    public final void onDrawEnd() {

    }

    private void onDrawRect(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2572, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // the dark mask fades out as the slide progresses
        maskPaint.setAlpha(130 - (int) (slideProgress * 130));
        // Example: progress 0 gives alpha 130, 0.5 gives 130 - 65 = 65, and 1 gives 0, fully
        // transparent.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), maskPaint);
    }


    private float getInPercent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2574, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }

        // Takes the config from its static redirect when one is supported, otherwise from the
        // shared default instance, whose percent is 0.2.
        PatchProxyResult configResult = PatchProxy.proxy(new Object[0], null, SlideBackConfig.changeQuickRedirect, true, 2567, new Class[0], SlideBackConfig.class);
        SlideBackConfig config = configResult.isSupported ? (SlideBackConfig) configResult.result : SlideBackConfig.Instance.config;
        return config.slidePercent;
    }

}
