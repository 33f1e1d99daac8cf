/*
 * TimerTask that, on each tick, posts a refresh of a BigImageController's playback UI to the
 * thread of that controller's view. The posted runnable reads the position, duration and buffer
 * percentage from videoPlayer. It writes them into seekBar's primary and secondary progress and
 * into the current and total time labels. Because it reads the controller's fields directly, the
 * player and these views must be set before the task is scheduled.
 */
package com.ralsavex.base.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.TimerTask;

/**
 * Timer task that refreshes the controller's progress; it runs on the Timer thread, so it posts
 * the work to the view's UI thread.
 */
public class BigImageProgressTask extends TimerTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The controller whose player and views are read on every tick; it is the same object used to
     * post the runnable.
     */
    public final BigImageController controller;

    public BigImageProgressTask(BigImageController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1217, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // View updates must happen on the main thread, so the timer only posts work and does not
        // touch views itself.
        controller.post(new Runnable() {
            // Patch field of the anonymous runnable, separate from the outer task's field.
            public static ChangeQuickRedirect changeQuickRedirect;
            // A monitoring helper is created for each posted runnable; it is null-checked before
            // both hooks.
            public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                // The monitoring pre and post hooks must stay paired on every exit path, including
                // the early patch return.
                if (runnableInspect != null) {
                    runnableInspect.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1218, new Class[0], Void.TYPE).isSupported) {
                    if (runnableInspect != null) {
                        runnableInspect.sufRunMethod();
                    }
                    return;
                }
                BigImageController target = BigImageProgressTask.this.controller;
                // Two nested patch checks, one for a static entry on BigImageController and one
                // for the instance refresh, must both be unhandled for the UI update to run.
                if (!PatchProxy.proxy(new Object[]{target}, null, BigImageController.changeQuickRedirect, true, 1216, new Class[]{BigImageController.class}, Void.TYPE).isSupported) {
                    // refresh the progress bar and time labels from the player
                    if (!PatchProxy.proxy(new Object[0], target, BigImageController.changeQuickRedirect, false, 1211, new Class[0], Void.TYPE).isSupported) {
                        long currentPosition = target.videoPlayer.getCurrentPosition();
                        long duration = target.videoPlayer.getDuration();
                        int bufferPercentage = target.videoPlayer.getBufferPercentage();
                        // The buffer percentage is used directly as secondary progress, in the
                        // same 0 to 100 scale as the primary progress below.
                        target.seekBar.setSecondaryProgress(bufferPercentage);
                        // Progress is a percentage of the duration. Example: 15000 of 60000 ms
                        // gives 25. With a zero duration, float division yields NaN or infinity,
                        // and the int cast gives 0 or Integer.MAX_VALUE.
                        target.seekBar.setProgress((int) (currentPosition * 100.0F / duration));
                        target.currentTimeText.setText(target.formatDuration(currentPosition));
                        // The player's duration can be unknown, shown as 0, early on; until it is
                        // positive, the total label keeps the value given to setInitUi.
                        if (duration > 0L) {
                            target.totalTimeText.setText(target.formatDuration(duration));
                        } else {
                            target.totalTimeText.setText(target.formatDuration(target.totalDuration));
                        }
                    }
                }
                if (runnableInspect != null) {
                    runnableInspect.sufRunMethod();
                }
            }
        });
    }
}
