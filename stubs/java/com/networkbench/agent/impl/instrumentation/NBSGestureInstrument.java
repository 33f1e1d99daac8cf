// Stand-in for the Tingyun (networkbench) APM SDK, which no registry here serves: the hook that
// instrumented activities call at the top of dispatchTouchEvent.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;

/** Records touch events; it never consumes them. */
public class NBSGestureInstrument {

    public static void dispatchTouchEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        HookLog.record("touch action=" + event.getActionMasked() + " x=" + event.getX() + " y=" + event.getY());
    }
}
