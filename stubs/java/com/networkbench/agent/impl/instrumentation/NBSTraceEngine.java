// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the start of a
// page-load trace, called at the top of an activity's or fragment's onCreate.
package com.networkbench.agent.impl.instrumentation;

/** Records the start of page traces. */
public class NBSTraceEngine {

    public static void startTracing(String activityName) {
        HookLog.record("trace start activity " + activityName);
    }

    public static void startTracingInFragment(String fragmentName) {
        HookLog.record("trace start fragment " + fragmentName);
    }
}
