/*
 * Shows a view as a floating window through a WindowManager for a set time, then removes it. The
 * constructor prepares non-focusable, non-touchable, wrap-content layout params and a Handler.
 * Callers fill contentView, and may replace windowManager, params or duration, before calling
 * show(). show() adds the view, then schedules a runnable that removes it after duration ms and
 * nulls every field. After that cleanup show() returns early, so each instance shows once.
 */
package com.ralsavex.uilib.crouton;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.apm.log.APMLog;

public class ToastV2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Milliseconds before the scheduled removal; 2000 unless the caller changes it before show().
     */
    public int duration = 2000;
    public View contentView;
    public WindowManager.LayoutParams params;
    public Handler handler;
    public WindowManager windowManager;
    public String TAG = getClass().getSimpleName();

    public ToastV2(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高
        params.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_Toast; // 添加的动画
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        // Not focusable and not touchable, so the window neither takes input focus nor intercepts
        // touches meant for the window beneath.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        // Bound to the looper of the thread running the constructor, so the removal runnable runs
        // on that thread.
        handler = new Handler();
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10902, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any null field, as after the timed cleanup, makes show() a no-op.
        if (contentView == null || windowManager == null || handler == null) {
            return;
        }
        // A view that still has a parent is removed first, because WindowManager.addView rejects a
        // view that is already attached.
        if (contentView.getParent() != null) {
            removeView();
            ZLog.printLogFormat(20, TAG, "toast removeView");
        }
        // An add failure is logged, but the removal below is still scheduled.
        try {
            windowManager.addView(contentView, params);
        } catch (Exception e) {
            APMLog.warn("zzCrouton", "addViewErr", "error", e.toString());
        }
        // 显示时长结束后移除视图并释放引用
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsRunnableInspect = new NBSRunnableInspect();

            @Override
            public void run() {
                if (nbsRunnableInspect != null) {
                    nbsRunnableInspect.preRunMethod();
                }
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10905, new Class[0], Void.TYPE).isSupported) {
                    if (nbsRunnableInspect != null) {
                        nbsRunnableInspect.sufRunMethod();
                    }
                    return;
                }
                // Second hook for the cleanup step. Unless a patch claims it, the view is removed
                // and all four references are released, so the view and window manager can be
                // collected.
                if (!PatchProxy.proxy(new Object[0], ToastV2.this, ToastV2.changeQuickRedirect, false, 10903, new Class[0], Void.TYPE).isSupported) {
                    removeView();
                    params = null;
                    windowManager = null;
                    contentView = null;
                    handler = null;
                }
                if (nbsRunnableInspect != null) {
                    nbsRunnableInspect.sufRunMethod();
                }
            }
        }, duration);
    }

    /**
     * Removes contentView from windowManager. Exceptions, such as for a view whose addView failed,
     * are logged rather than thrown.
     */
    public final void removeView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10904, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (windowManager == null) {
            return;
        }
        try {
            windowManager.removeView(contentView);
        } catch (Exception e) {
            ZLog.printLogThrowable(30, TAG, e);
        }
    }


}
