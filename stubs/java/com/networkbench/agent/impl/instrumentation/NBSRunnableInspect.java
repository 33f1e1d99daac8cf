// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the timer that
// instrumented Runnable.run bodies open with preRunMethod and close with sufRunMethod.
package com.networkbench.agent.impl.instrumentation;

/** Times one run of a Runnable and records how long it took. */
public class NBSRunnableInspect {

    private long startNanos = -1;

    public void preRunMethod() {
        startNanos = System.nanoTime();
    }

    /** Safe to call without a preceding preRunMethod; then nothing is recorded. */
    public void sufRunMethod() {
        if (startNanos < 0) {
            return;
        }
        long tookMicros = (System.nanoTime() - startNanos) / 1000L;
        startNanos = -1;
        HookLog.record("runnable " + Thread.currentThread().getName() + " took " + tookMicros + "us");
    }
}
