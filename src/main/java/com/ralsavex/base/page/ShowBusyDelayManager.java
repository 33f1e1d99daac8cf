/*
 * Delays showing an activity's busy state by 500 ms, so an operation that cancels within that time
 * never shows it. showBusyDelayed posts one shared runnable on a main-looper handler and sets
 * pending. Further calls while pending is set are ignored, so the first call's busy flag is the
 * one used. cancelDelayedShow removes the runnable if it is still pending. setOnBusyDelay picks
 * between the two and, on false, also hides the busy state at once.
 */
package com.ralsavex.base.page;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

public class ShowBusyDelayManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseActivity activity;
    /**
     * Bound to the main looper, so the runnable and activity.setOnBusy run on the UI thread
     * whichever thread posts.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DelayedShowRunnable delayedShowRunnable = new DelayedShowRunnable();
    /**
     * True from the post until the runnable runs or is removed. It keeps the shared runnable from
     * being queued twice.
     */
    public boolean pending = false;

    public ShowBusyDelayManager(BaseActivity activity) {
        this.activity = activity;
    }

    @NBSInstrumented
    public class DelayedShowRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();
        /**
         * Passed as the second argument to setOnBusy. showBusyDelayed overwrites it just before
         * each post.
         */
        public boolean busy = true;

        @Override
        public void run() {
            if (runnableInspect != null) {
                runnableInspect.preRunMethod();
            }
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 819, new Class[0], Void.TYPE).isSupported) {
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
                return;
            }
            // Cleared first so that a later showBusyDelayed can schedule again.
            pending = false;
            ShowBusyDelayManager.this.activity.setOnBusy(true, busy);
            if (runnableInspect != null) {
                runnableInspect.sufRunMethod();
            }
        }
    }

    public final void showBusyDelayed(boolean busy) {
        if (PatchProxy.proxy(new Object[]{new Byte(busy ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 816, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!pending) {
            pending = true;
            delayedShowRunnable.busy = busy;
            // For example, calls at 0 ms with true and at 200 ms with false fall in one window.
            // The show then happens at 500 ms with busy true.
            handler.postDelayed(delayedShowRunnable, 500);
        }
    }

    public final void cancelDelayedShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pending) {
            pending = false;
            // removeCallbacks only matters before the runnable has run, and pending is true
            // exactly in that interval.
            handler.removeCallbacks(delayedShowRunnable);
        }
    }

    /**
     * true: shows the busy dialog after the delay, with cancelOnBack for it; false: drops a pending
     * show and hides the dialog at once.
     */
    public final void setOnBusyDelay(boolean needShowLoadingView, boolean cancelOnBack) {
        if (needShowLoadingView) {
            showBusyDelayed(cancelOnBack);
        } else {
            cancelDelayedShow();
            activity.setOnBusy(false);
        }
    }
}
