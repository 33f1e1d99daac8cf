/*
 * Runs each non-null Runnable on a newly started Thread, with no pool, queue or limit on how many
 * run at once; a null Runnable is ignored.
 */
package com.ralsavex.base.preview.luxury;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

/**
 * 每个任务新开一个线程执行
 */
public class ThreadPerTaskExecutor implements Executor {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThreadPerTaskExecutor(LuxuryLocalMediaView owner) {
    }

    @Override
    public void execute(@Nullable Runnable r) {
        if (PatchProxy.proxy(new Object[]{r}, this, changeQuickRedirect, false, 1848, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (r != null) {
            // Returns right after start(), and the caller gets no handle to join or stop the
            // thread.
            new Thread(r).start();
        }
    }
}
