/*
 * Holds a Handler subclass that forwards each message to a wrapped target Handler. Any Exception
 * the target throws is caught and its stack trace printed. The outer class carries the patch hook
 * that ZZCustomToastV2 also consults before creating a Toast.
 */
package com.ralsavex.uilib.crouton;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

/**
 * ToastCompat负责弹出逻辑
 */
public class ToastCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NBSInstrumented
    public static class SafelyHandlerWrapper extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        public transient NBSRunnableInspect nbsRunnableInspect;

        /**
         * Must be set before a message arrives, because handleMessage dereferences it without a
         * null check.
         */
        public Handler target;

        @Override
        public void handleMessage(final Message msg) {
            // preRunMethod and sufRunMethod bracket each exit, including the early return when a
            // patch handles the message.
            if (nbsRunnableInspect != null) {
                nbsRunnableInspect.preRunMethod();
            }
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10901, new Class[]{Message.class}, Void.TYPE).isSupported) {
                if (nbsRunnableInspect != null) {
                    nbsRunnableInspect.sufRunMethod();
                }
                return;
            }
            try {
                // Only Exception is caught here; an Error from the target still propagates.
                target.handleMessage(msg);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            if (nbsRunnableInspect != null) {
                nbsRunnableInspect.sufRunMethod();
            }
        }

    }

}
