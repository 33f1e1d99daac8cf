package com.ralsavex.base.preview;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

/**
 * Runs each task on a new thread; a null task is ignored.
 */
public class OriginalMediaView$7 implements Executor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public OriginalMediaView$7(OriginalMediaView this$0) {}

    public void execute(@Nullable Runnable command) {
        if (!PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 1700, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
            if (command != null) {
                (new Thread(command)).start();
            }

        }
    }
}
