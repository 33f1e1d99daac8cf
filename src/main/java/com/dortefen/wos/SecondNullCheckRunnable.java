/*
 * Runnable whose run always ends in a NullPointerException from Objects.requireNonNull, before any
 * other work is done.
 */
package com.dortefen.wos;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Objects;

@NBSInstrumented
public final class SecondNullCheckRunnable implements Runnable {
    @Override
    public void run() {
        // requireNonNull(null) throws a NullPointerException at once, so the next line is never
        // reached.
        Objects.requireNonNull(null);
        throw null;
    }
}
