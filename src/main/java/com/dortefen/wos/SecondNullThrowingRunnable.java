/*
 * Runnable whose run does no work and always ends in a NullPointerException.
 */
package com.dortefen.wos;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class SecondNullThrowingRunnable implements Runnable {
    @Override
    public void run() {
        // Throwing null raises a NullPointerException, so every run fails immediately.
        throw null;
    }
}
