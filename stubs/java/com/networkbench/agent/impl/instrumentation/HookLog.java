// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: a small
// in-memory record of the trace, click and lifecycle hooks the instrumented code calls. It is not a
// class of the agent; the agent's hooks below write here instead of reporting to a server.
package com.networkbench.agent.impl.instrumentation;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** Keeps the most recent hook calls, oldest first, up to a fixed number. */
final class HookLog {

    private static final int CAPACITY = 256;
    private static final ArrayDeque<String> entries = new ArrayDeque<>();

    private HookLog() {
    }

    static void record(String entry) {
        synchronized (entries) {
            if (entries.size() == CAPACITY) {
                entries.removeFirst();
            }
            entries.addLast(entry);
        }
    }

    static List<String> recent() {
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }
}
