/*
 * Executor that runs every command on a newly started thread rather than a pool, so the Fresco
 * callbacks passed to it can run at the same time as one another.
 */
package com.ralsavex.base.share.model;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.Executor;

public class ThreadExecutor implements Executor {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void execute(@NonNull Runnable command) {
		if (PatchProxy.proxy(new Object[]{command}, this, changeQuickRedirect, false, 2165, new Class[]{Runnable.class}, Void.TYPE).isSupported) {
			return;
		}
		// No queue or limit is kept: every call creates its own thread.
		new Thread(command).start();
	}

	public ThreadExecutor(ShareProductionImage shareProductionImage) {
	}
}
