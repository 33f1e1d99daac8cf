/*
 * RecyclerView subclass that owns a Runnable task bound to it through a weak reference. Touch
 * events go to the standard RecyclerView handling unless a hot patch takes over onTouchEvent. The
 * task's run method consults the patch proxy and then reads the view back from its reference.
 */
package com.ralsavex.uilib.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Created together with the view, so each instance has its own task.
	 */
	public final AutoPollTask autoPollTask = new AutoPollTask(this);

	public AutoPollRecyclerView(Context context) {
		this(context, null);
	}

	public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 12740,
			new Class[]{MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		switch (motionEvent.getAction()) {
			default:
				break;
		}
		// Without a patch, the event is handled exactly as RecyclerView handles it.
		return super.onTouchEvent(motionEvent);
	}

	@NBSInstrumented
	public static class AutoPollTask implements Runnable {
		public static ChangeQuickRedirect changeQuickRedirect;
		public transient NBSRunnableInspect runnableInspect = new NBSRunnableInspect();
		/**
		 * Held weakly so that keeping or posting the task does not stop the view from being
		 * collected; get() returns null once the view is gone.
		 */
		public final WeakReference<AutoPollRecyclerView> viewRef;

		public AutoPollTask(AutoPollRecyclerView reference) {
			this.viewRef = new WeakReference<>(reference);
		}

		@Override
		public void run() {
			// The NBS inspector's pre and post calls bracket every exit from run, including the
			// early return when a patch handles the call.
			NBSRunnableInspect inspect = this.runnableInspect;
			if (inspect != null) {
				inspect.preRunMethod();
			}
			if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12741, new Class[0],
				Void.TYPE).isSupported) {
				NBSRunnableInspect patchedInspect = this.runnableInspect;
				if (patchedInspect != null) {
					patchedInspect.sufRunMethod();
				}
				return;
			}
			AutoPollRecyclerView view = this.viewRef.get();
			if (view != null) {
			}
			NBSRunnableInspect endInspect = this.runnableInspect;
			if (endInspect != null) {
				endInspect.sufRunMethod();
			}
		}
	}
}
