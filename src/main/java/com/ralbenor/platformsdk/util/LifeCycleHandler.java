/*
 * A Handler that can hold work back in public lists and release it later. Callers fill
 * pendingRunnables, pendingMessages and postedRunnables. flushPending posts the held runnables and
 * sends the held messages onto this handler's queue. flushPosted posts the postedRunnables.
 * clearAll empties all three lists and also drops everything already queued on the handler.
 */
package com.ralbenor.platformsdk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obralix.zljutils.ZljUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LifeCycleHandler extends Handler {
    public List<Runnable> pendingRunnables;
    public List<Message> pendingMessages;
    public List<Runnable> postedRunnables;

    /**
     * The no-argument constructor binds to the calling thread's Looper, so that thread must
     * already have one.
     */
    public LifeCycleHandler() {
        new NBSRunnableInspect();
        pendingRunnables = new ArrayList<>();
        pendingMessages = new ArrayList<>();
        postedRunnables = new ArrayList<>();
    }

    public LifeCycleHandler(Looper looper) {
        super(looper);
        new NBSRunnableInspect();
        pendingRunnables = new ArrayList<>();
        pendingMessages = new ArrayList<>();
        postedRunnables = new ArrayList<>();
    }

    public void clearAll() {
        pendingRunnables.clear();
        pendingMessages.clear();
        postedRunnables.clear();
        // A null token removes every queued callback and message for this handler, including ones
        // that never went through these lists.
        removeCallbacksAndMessages(null);
    }

    public void flushPending() {
        if (!ZljUtils.getBeanUtil().isEmpty(pendingRunnables)) {
            for (int i = 0, size = pendingRunnables.size(); i < size; i++) {
                // Runnables are posted in list order, and the list is cleared afterwards so a
                // later flush won't post them again.
                post(pendingRunnables.get(i));
            }
            pendingRunnables.clear();
        }

        if (!ZljUtils.getBeanUtil().isEmpty(pendingMessages)) {
            for (int i = 0, size = pendingMessages.size(); i < size; i++) {
                // Null messages are skipped. Each non-null message is sent once, in list order,
                // before the list is cleared.
                if (pendingMessages.get(i) != null)
                    sendMessage(pendingMessages.get(i));
            }
            pendingMessages.clear();
        }
    }

    public void flushPosted() {
        if (!ZljUtils.getBeanUtil().isEmpty(postedRunnables)) {
            // Unlike flushPending, the size is re-read on each pass, and null runnables are
            // skipped.
            for (int i = 0; i < postedRunnables.size(); i++) {
                if (postedRunnables.get(i) != null)
                    post(postedRunnables.get(i));
            }
            postedRunnables.clear();
        }
    }

}
