// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the activity
// lifecycle hooks that instrumented activities call around onCreate, onRestart, onStart and onResume.
package com.networkbench.agent.impl.instrumentation;

/** Records activity lifecycle steps. */
public class NBSAppInstrumentation {

    public static void activityCreateEndIns() {
        HookLog.record("activity create end");
    }

    public static void activityRestartBeginIns(String activityName) {
        HookLog.record("activity restart begin " + activityName);
    }

    public static void activityRestartEndIns() {
        HookLog.record("activity restart end");
    }

    public static void activityStartEndIns() {
        HookLog.record("activity start end");
    }

    public static void activityResumeBeginIns(String activityName) {
        HookLog.record("activity resume begin " + activityName);
    }

    public static void activityResumeEndIns() {
        HookLog.record("activity resume end");
    }
}
