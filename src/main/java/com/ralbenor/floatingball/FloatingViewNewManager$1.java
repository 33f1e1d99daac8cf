package com.ralbenor.floatingball;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FloatingViewNewManager$1 implements Runnable {
	@Override
	public void run() {
		throw null;
	}
}
