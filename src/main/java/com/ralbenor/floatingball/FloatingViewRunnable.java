/*
 * A Runnable marked with the imported NBSInstrumented annotation; all of its behavior is in run.
 */
package com.ralbenor.floatingball;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FloatingViewRunnable implements Runnable {
	@Override
	public void run() {
		throw null;
	}
}
