/*
 * Runs each submitted task on a newly started thread, without any pool or queue, so every call to
 * execute creates one thread. A null task is ignored and starts nothing.
 */
package com.ralsavex.base.preview;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

/**
 * 每个任务在新线程中执行
 */
public class ThreadExecutor implements Executor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ThreadExecutor(LocalMediaView view) {
    }

    @Override
    public void execute(@Nullable Runnable command) {
        if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 1425, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (command != null) {
            new Thread(command).start();
        }
    }
}
