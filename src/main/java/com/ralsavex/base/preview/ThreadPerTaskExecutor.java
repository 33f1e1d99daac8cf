/*
 * Runs each non-null Runnable on a newly started thread, with no pooling or queue, and ignores
 * null. A supported PatchProxy result skips this. Neither constructor keeps any state.
 */
package com.ralsavex.base.preview;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public class ThreadPerTaskExecutor implements Executor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ThreadPerTaskExecutor() {
    }

    /**
     * The host argument is not used.
     */
    public ThreadPerTaskExecutor(LocalMediaViewV3 host) {
    }

    @Override
    public void execute(@Nullable Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 1485, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (r != null) {
            new Thread(r).start();
        }
    }
}
