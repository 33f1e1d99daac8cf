/*
 * Runs every non-null task on its own newly started thread, with no pooling or queueing, so tasks
 * run concurrently and the caller never waits for them.
 */
package com.ralsavex.base.preview;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

/**
 * Runs each task on a new thread; a null task is ignored.
 */
public class OriginalMediaThreadPerTaskExecutor implements Executor {

    /**
     * Static redirect handed to PatchProxy.proxy. When the proxy reports the call as supported,
     * execute skips its own body and starts no thread.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OriginalMediaThreadPerTaskExecutor(OriginalMediaView view) {}

    public void execute(@Nullable Runnable command) {
        if (!PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 1700, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            // A null command is dropped here rather than passed to the Thread constructor.
            if (command != null) {
                (new Thread(command)).start();
            }

        }
    }
}
