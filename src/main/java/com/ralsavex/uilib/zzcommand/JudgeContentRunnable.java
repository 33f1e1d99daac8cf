/*
 * Runnable that carries a JudgeContentVo and a ZZCommandController and hands them first to
 * ZZCommandController's static hook, then to the controller's own hook. The monitoring agent's
 * preRunMethod and sufRunMethod calls wrap the work. Its own patch hook is checked first and ends
 * run early when it handles the call.
 */
package com.ralsavex.uilib.zzcommand;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

@NBSInstrumented
public class JudgeContentRunnable implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Monitoring hook; preRunMethod and sufRunMethod are paired around run on every path that
	 * returns normally.
	 */
	public transient NBSRunnableInspect inspect;
	/**
	 * Both fields are public and set by whoever posts the runnable; neither is checked for null
	 * here.
	 */
	public JudgeContentVo vo;
	public ZZCommandController controller;

	@Override
	public void run() {
		// Read before anything else, so the entry hook fires even when a patch takes over.
		NBSRunnableInspect beforeInspect = this.inspect;
		if (beforeInspect != null) {
			beforeInspect.preRunMethod();
		}
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13273, new Class[0], Void.TYPE).isSupported) {
			// Re-read the field so the exit call still pairs with the entry call when a patch
			// takes over.
			NBSRunnableInspect skippedInspect = this.inspect;
			if (skippedInspect != null) {
				skippedInspect.sufRunMethod();
				return;
			}
			return;
		}
		// The fields are copied to locals before the hooks, so both hooks receive the same pair.
		ZZCommandController controller = this.controller;
		JudgeContentVo vo = this.vo;
		// Only when both patch hooks decline does it reach the throw; if either claims it, run
		// ends normally and the exit hook fires.
		if (!PatchProxy.proxy(new Object[]{controller, vo}, null, ZZCommandController.changeQuickRedirect, true, 13267, new Class[]{ZZCommandController.class, JudgeContentVo.class}, Void.TYPE).isSupported) {
			if (!PatchProxy.proxy(new Object[]{vo}, controller, ZZCommandController.changeQuickRedirect, false, 13256, new Class[]{JudgeContentVo.class}, Void.TYPE).isSupported) {
				// always fails with a NullPointerException
				throw null;
			}
		}
		NBSRunnableInspect afterInspect = this.inspect;
		if (afterInspect != null) {
			afterInspect.sufRunMethod();
		}
	}
}
