/*
 * Turns the untouchable list into a carousel that moves forward one item every 3000 ms.
 * startAutoPoll sets the polling and started flags and posts the shared AutoPollTask. Each run of
 * the task moves currentPosition to the next adapter index, scrolls there and posts itself again.
 * stopAutoPoll clears polling and removes the pending post. setAdapter installs
 * ScrollSpeedLinearLayoutManger, whose smooth scroller moves at a fixed time per pixel, and
 * wrapping back to index 0 is an instant jump rather than a scroll.
 */
package com.ralsavex.zztong.common.ui.flipper;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.lang.ref.WeakReference;

public class ZljViewFlipper extends NoTouchRecycleView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of the item last scrolled to. AutoPollTask increments it and wraps it by the adapter's
     * item count; nothing here resets it when the adapter changes.
     */
    public int currentPosition = 0;
    public LinearLayoutManager layoutManager;
    /**
     * True from startAutoPoll until stopAutoPoll. A task run that finds it false neither scrolls
     * nor reposts, which ends the chain of posts.
     */
    public boolean polling;
    /**
     * Set by startAutoPoll; no code in this class clears it.
     */
    public boolean started;
    /**
     * One shared instance, so removeCallbacks in stopAutoPoll can find and cancel a post made
     * either by startAutoPoll or by the task itself.
     */
    public final AutoPollTask autoPollTask = new AutoPollTask(this);

    public ZljViewFlipper(@NonNull Context context) {
        super(context);
    }

    public ZljViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZljViewFlipper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAutoPoll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps a single chain of posts; two chains would each advance the
        // position, moving the list twice per period.
        if (polling) {
            stopAutoPoll();
        }
        started = true;
        polling = true;
        // The first advance comes one full period after starting, not immediately.
        postDelayed(autoPollTask, 3000);
    }

    public void stopAutoPoll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16088, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        polling = false;
        // removeCallbacks drops the pending run, and any run that still fires sees polling false
        // and does not repost.
        removeCallbacks(autoPollTask);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override public void setAdapter(@Nullable Adapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 16086, new Class[]{RecyclerView.Adapter.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new layout manager is created on every call and replaces the previous one;
        // layoutManager stays null until the first call.
        layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        setLayoutManager(layoutManager);
        super.setAdapter(adapter);
    }

    @NBSInstrumented
    public class AutoPollTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final WeakReference<ZljViewFlipper> flipperRef;
        public transient NBSRunnableInspect inspect = new NBSRunnableInspect();

        public AutoPollTask(ZljViewFlipper flipper) {
            this.flipperRef = new WeakReference<>(flipper);
        }

        @Override public void run() {
            if (this.inspect != null) {
                this.inspect.preRunMethod();
            }
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16089, new Class[0], Void.TYPE).isSupported) {
                if (this.inspect != null) {
                    this.inspect.sufRunMethod();
                }
                return;
            }
            ZljViewFlipper flipper = flipperRef.get();
            // Runs only while polling and after a start. The weak reference yields null once the
            // flipper has been collected, and then the chain stops.
            if (flipper != null && flipper.polling && flipper.started) {
                // A null or empty adapter ends the chain, because the repost sits inside that
                // check; startAutoPoll must be called again to resume.
                Adapter adapter = flipper.getAdapter();
                // 检查适配器和其数据源
                if (adapter != null && adapter.getItemCount() > 0) {
                    // 设置循环列表的当前位置
                    ZljViewFlipper.this.currentPosition++;
                    // With 3 items and position 2, the increment gives 3 and the modulo gives 0.
                    // Using the current item count also folds the index back into range if the
                    // list has shrunk.
                    ZljViewFlipper.this.currentPosition = ZljViewFlipper.this.currentPosition % adapter.getItemCount();
                    // 回到首项时直接跳转，其余位置平滑滚动
                    if (ZljViewFlipper.this.currentPosition == 0) {
                        // Returning to index 0 jumps without animation instead of scrolling back
                        // over every item.
                        flipper.scrollToPosition(0);
                    } else {
                        // When setAdapter has installed ScrollSpeedLinearLayoutManger, this goes
                        // through its smoothScrollToPosition and so uses the slower scroller.
                        flipper.smoothScrollToPosition(ZljViewFlipper.this.currentPosition);
                    }
                    // 在延迟后，重复执行此任务
                    flipper.postDelayed(this, 3000);
                }
            }
            if (this.inspect != null) {
                this.inspect.sufRunMethod();
            }
        }
    }

    public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Context context;
        /**
         * Initial value only; calculateSpeedPerPixel overwrites it through scrollSpeed() on every
         * call.
         */
        public float scrollSpeed = 0.03f;

        public ScrollSpeedLinearLayoutManger(Context context) {
            super(context);
            this.context = context;
        }

        @Override public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
            if (PatchProxy.proxy(new Object[]{recyclerView, state, new Integer(position)}, this, changeQuickRedirect, false, 16090, new Class[]{RecyclerView.class, State.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A fresh scroller is built for each request, carrying the custom speed and the target
            // position.
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{displayMetrics}, this, changeQuickRedirect, false, 16094, new Class[]{DisplayMetrics.class}, Float.TYPE);
                    if (proxy.isSupported) {
                        return (Float) proxy.result;
                    }
                    scrollSpeed();
                    // The value is milliseconds per pixel. scrollSpeed is density times 4, so when
                    // both densities are equal the result is 4 ms per pixel, and a 300 pixel
                    // scroll takes about 1200 ms.
                    return scrollSpeed / displayMetrics.density;
                }

                @Nullable @Override public PointF computeScrollVectorForPosition(int targetPosition) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{targetPosition}, this, changeQuickRedirect, false, 16093, new Class[]{Integer.TYPE}, PointF.class);
                    if (proxy.isSupported) {
                        return (PointF) proxy.result;
                    }
                    // Lets the scroller ask this layout manager which direction the target lies
                    // in, so it can move toward a target that is not yet laid out.
                    return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            // Starting a new scroller stops one still running from the previous advance.
            startSmoothScroll(linearSmoothScroller);
        }

        /**
         * 滚动速度
         */
        private void scrollSpeed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16091, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Recomputed from the current display density on every call, so the 0.03 default never
            // reaches the scroller.
            scrollSpeed = context.getResources().getDisplayMetrics().density * 4.0f; // 4代表4倍，自己定义滑动倍数
        }
    }
}
