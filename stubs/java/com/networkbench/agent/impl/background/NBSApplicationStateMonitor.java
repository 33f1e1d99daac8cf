// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the tracker of
// whether the app is in the foreground, fed by instrumented activities' onStart and onStop.
package com.networkbench.agent.impl.background;

/** Counts started activities; the app is in the foreground while the count is above zero. */
public class NBSApplicationStateMonitor {

    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    private int startedActivities;

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void activityStarted(String activityName) {
        startedActivities++;
    }

    /** A stop without a matching start leaves the count at zero. */
    public synchronized void activityStopped(String activityName) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }
}
