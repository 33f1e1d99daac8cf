/*
 * Custom toggle drawn entirely on the canvas: a rounded track and a white thumb whose place
 * follows a progress value from 0 to 1. setChecked stores the new state, moves progress either at
 * once or through a short animation, and notifies the listener only when the value actually
 * changes. onDraw reads only progress, so during an animation the drawing trails the stored state.
 */
package com.ralsavex.zzkit.core.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 调试工具列表中的开关控件
 */
public class SwitchView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnCheckedChangeListener {
        void onSwitchStateChange(boolean isChecked);

        /**
         * 触摸切换前回调，返回 true 拦截本次切换
         */
        boolean onSwitchStateChangeBeforeByTouch();
    }

    /**
     * 当前状态
     */
    public boolean checked;
    /**
     * 上一次记录的状态
     */
    public boolean lastChecked;

    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Thumb position used for drawing: 0 is off, 1 is on, and values in between occur while
     * animating.
     */
    private float progress;
    private ValueAnimator animator;

    public SwitchView(Context context) {
        super(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    /**
     * @param animate 是否播放切换动画
     */
    public void setChecked(boolean checked, boolean animate) {
        // Cancelling first stops an older animation from overwriting progress after this call.
        if (animator != null) {
            animator.cancel();
        }
        boolean changed = this.checked != checked;
        this.checked = checked;
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starting from the current progress lets a toggle reversed mid-animation continue
            // smoothly instead of jumping to an end.
            animator = ValueAnimator.ofFloat(progress, target).setDuration(150);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
        // Fires at once, before any animation finishes, and not at all when the state is
        // unchanged.
        if (changed && listener != null) {
            listener.onSwitchStateChange(checked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 44 by 24 dp, for example 132 by 72 px at density 3, unless the
        // parent's measure spec imposes another size.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec), resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        // The track colour switches at the midpoint of the animation rather than blending between
        // the two colours.
        paint.setColor(progress > 0.5f ? 0xFF4CAF50 : 0xFFBDBDBD);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        float r = h / 2 - 2;
        // The thumb centre travels from h/2 to w - h/2; at 132 by 72 px it moves from 36 to 96
        // with a radius of 34.
        canvas.drawCircle(h / 2 + (w - h) * progress, h / 2, r, paint);
    }
}
