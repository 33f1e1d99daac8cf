/*
 * Frame layout that runs an automatic scrolling cycle using a Handler on the constructing thread's
 * looper and a ValueAnimator. Attaching sets attached and schedules the next tick unless a touch
 * is in progress or a what=0 message is already pending. Detaching clears attached, drops pending
 * ticks and removes every child. Touch events hold the cycle through userTouching and
 * scrollEnabled, and ACTION_UP or ACTION_CANCEL clears the stored indexes and resumes it. Animator
 * frames pass a negated offset to applyOffset, and reaching targetValue ends the animation and
 * reschedules; almost every method first offers the call to PatchProxy.
 */
package com.ralsavex.uilib.autoscroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.ralsavex.uilib.common.ZZFrameLayout;
import com.ralsavex.uilib.interfacedef.IViewStateInScreenListener;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;

/**
 * 自动轮播动画.
 */
public class ZZAutoScrollContainer extends ZZFrameLayout implements ValueAnimator.AnimatorUpdateListener, IViewStateInScreenListener {
    /**
     * This is the static patch hook shared by the container and its anonymous Handler. When a
     * patch claims a method, PatchProxy reports isSupported and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These drag bounds are converted from dp to pixels once, when the class is initialized.
     */
    public static final float maxDragDistance = UtilGetter.getMathUtil().dp2px(400.0F);
    public static final float minDragDistance = UtilGetter.getMathUtil().dp2px(25.0F);
    /**
     * 是否可以滚动
     */
    public Boolean scrollEnabled = true;
    /**
     * 位置点的数组
     */
    public ArrayList<Integer> itemIndexes = new ArrayList<>();
    /**
     * 触摸点
     */
    public PointF touchPoint = new PointF();
    /**
     * 是否可以自动轮播
     */
    public boolean canAutoScroll = false;
    /**
     * 滚动动画持续时间
     */
    public int scrollAnimationDuration = 200;
    /**
     * 每一轮的滚动间隔
     */
    public int autoScrollSpace = 5000;
    /**
     * 是否为用户触摸
     */
    public boolean userTouching = false;
    /**
     * 是否挂载到parent
     */
    public boolean attached = false;
    /**
     * 滚动动画结束后直接拖拽的偏移量
     */
    public float targetValue;
    /**
     * 点击回调
     */
    public IClickItemListener clickItemListener;
    /**
     * 输出当前位置（拖拽绘制）
     */
    public int currentIndex = -1;
    /**
     * 条目间距
     */
    public int itemSpacing = UtilGetter.getMathUtil().dp2px(2.0F);

    /**
     * Reads no attributes, so canAutoScroll stays false and the duration and interval keep 200 and
     * 5000.
     */
    public ZZAutoScrollContainer(Context context) {
        super(context);
    }

    public ZZAutoScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the AutoScroll styleable; duration and interval fall back to the current field
        // values 200 and 5000, and canAutoScroll falls back to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScroll);
        canAutoScroll = typedArray.getBoolean(R.styleable.AutoScroll_canAutoScroll, false);
        scrollAnimationDuration = typedArray.getInteger(R.styleable.AutoScroll_scrollAnimationDuration, scrollAnimationDuration);
        autoScrollSpace = typedArray.getInteger(R.styleable.AutoScroll_autoScrollSpace, autoScrollSpace);
        // Recycling hands the TypedArray back to the framework, so it must not be read after this
        // point.
        typedArray.recycle();
    }

    public ZZAutoScrollContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Only canAutoScroll is read here, so duration and interval keep the field defaults of 200
        // and 5000.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScroll);
        canAutoScroll = typedArray.getBoolean(R.styleable.AutoScroll_canAutoScroll, false);
        typedArray.recycle();
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Reports scrollability in both directions unconditionally, so a parent that checks this
        // before intercepting horizontal drags leaves them to this view.
        return true;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 10423, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // If a patch handles the call, its boolean is returned; otherwise the normal child drawing
        // result is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{canvas, child, new Long(drawingTime)}, this, changeQuickRedirect, false, 10424, new Class[]{Canvas.class, View.class, Long.TYPE}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public void onAttachedToWindow() {
        // This first proxy can replace the whole method, including the super call; the nested
        // proxy below covers only the resume step.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // 恢复循环
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10429, new Class[0], Void.TYPE).isSupported) {
            // attached gates every reschedule in onTouchEvent, handleMessage and
            // onAnimationUpdate.
            attached = true;
            // The hasMessages(0) check stops a re-attach from queuing a second tick while one is
            // pending; during a touch, the end of the gesture reschedules instead.
            if (!userTouching && !autoScrollHandler.hasMessages(0)) {
                scheduleAutoScroll();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // 暂停循环
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10430, new Class[0], Void.TYPE).isSupported) {
            attached = false;
            // Removing pending what=0 messages stops ticks from firing while the view is off the
            // window.
            autoScrollHandler.removeMessages(0);
        }
        // Children are removed on every detach, so a re-attached container has no children unless
        // they are added again.
        removeAllViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10411, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // These flags are set on every event, not only ACTION_DOWN, so userTouching stays true for
        // the whole gesture. Meanwhile handleMessage and onAttachedToWindow skip auto scrolling.
        userTouching = true;
        scrollEnabled = false;
        // super handles the event first, and its result is what this method returns.
        boolean isConsumed = super.onTouchEvent(event);
        // Touch state is reset on ACTION_UP or ACTION_CANCEL; the click listener is called only on
        // ACTION_UP when set.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Indexes collected during the gesture are discarded before the cycle restarts.
            clearPositions();
            userTouching = false;
            // Rescheduling happens only while attached, to match onDetachedFromWindow, the one
            // place pending ticks are removed.
            if (attached) {
                scheduleAutoScroll();
            }
            if (action == MotionEvent.ACTION_UP && clickItemListener != null) {
                // getCurrentMiddleIndex yields 0 unless a patch supplies the index.
                clickItemListener.onItemClick(getCurrentMiddleIndex());
            }
        }
        return isConsumed;
    }

    /**
     * 设置是否可以自动轮播
     *
     * @param canAutoScroll 是否可以自动轮播
     */
    public void setCanAutoScroll(boolean canAutoScroll) {
        // Only stores the flag; nothing is scheduled or cancelled here.
        this.canAutoScroll = canAutoScroll;
    }

    /**
     * 设置点击监听
     *
     * @param autoScrollListener 点击监听
     */
    public void setOnClickItemListener(IClickItemListener autoScrollListener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // setter.
        if (null == autoScrollListener) {
            return;
        }
        this.clickItemListener = autoScrollListener;
    }

    /**
     * Receives the negated animated value from onAnimationUpdate on every frame; its behaviour
     * comes from the patch dispatch.
     */
    public void applyOffset(float offset) {
        if (PatchProxy.proxy(new Object[]{new Float(offset)}, this, changeQuickRedirect, false, 10422, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
    }

    /**
     * Called at the end of each touch gesture to empty itemIndexes.
     */
    public final void clearPositions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        itemIndexes.clear();
    }

    /**
     * Built on Looper.myLooper(), so ticks run on the thread that constructed the view, and
     * construction fails on a thread without a looper. Message what=0 is the tick that the attach
     * and detach callbacks check and remove.
     */
    public Handler autoScrollHandler = new Handler(Looper.myLooper()) {
        // preRunMethod and sufRunMethod bracket each message; the patched early return also calls
        // sufRunMethod, so every pre call is paired.
        public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

        @Override
        public void handleMessage(Message msg) {
            if (runnableInspect != null) {
                runnableInspect.preRunMethod();
            }
            // changeQuickRedirect resolves here to the container's static field, because the
            // anonymous Handler declares none.
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10433, new Class[]{Message.class}, Void.TYPE).isSupported) {
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
                return;
            }

            // Each tick re-enables scrolling, undoing the false set by onTouchEvent.
            scrollEnabled = true;
            // Acts only when no gesture is in progress and the view is attached; otherwise the
            // message just re-enables scrolling.
            if (!userTouching && attached) {
                userTouching = true;
                throw null;
            }
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
        }
    };

    private int getCurrentMiddleIndex() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10425, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : 0;
    }

    /**
     * Called from onAttachedToWindow, the end of a touch and the end of an animation; its
     * behaviour comes from the patch dispatch.
     */
    public void scheduleAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10426, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animated value is a Float and targetValue is boxed for equals, so only an exact
        // match ends the run. For example, targetValue 300f ends on a frame reporting exactly
        // 300f, not on one reporting 299.99f.
        if (animation.getAnimatedValue().equals(targetValue)) {
            // This second patch hook covers the end step; its result is not checked, so the end
            // handling below runs either way.
            PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 10427, new Class[]{ValueAnimator.class}, Void.TYPE);
            // Clearing userTouching lets a later attach or touch end restart the cycle.
            userTouching = false;
            if (attached) {
                scheduleAutoScroll();
            }
            // Cancelling stops further frames, but this frame's offset is still applied below.
            animation.cancel();
        }

        // For example, an animated value of 120f gives an offset of -120f; the cast requires the
        // animator to produce Float values.
        float offset = -(float) animation.getAnimatedValue() + 0.0F;

        applyOffset(offset);
    }
}
