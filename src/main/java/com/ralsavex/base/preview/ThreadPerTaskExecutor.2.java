package com.ralsavex.base.preview;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

/**
 * Starts a new thread for every task and silently ignores null tasks. The host argument is not
 * used.
 */
public class ThreadPerTaskExecutor implements Executor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThreadPerTaskExecutor(LocalMediaViewV3 host) {
    }

    @Override
    public void execute(@Nullable Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 1546, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != r) {
            (new Thread(r)).start();
        }
    }
}
