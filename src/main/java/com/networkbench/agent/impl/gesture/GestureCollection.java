/*
 * Receives gestures from the tracker and feeds each one through two independent stages.
 * queueGesture debounces: a gesture within 300 ms of the last accepted one is attached to that
 * gesture's dropped list, and otherwise it becomes the accepted gesture and a screenshot is
 * requested. filterGesture then runs for every gesture, dropped or not. It keeps a chain of the
 * last two DOWN gestures and a stack of all tracked ones, and reports a rage click once as a span
 * event carrying a touch map. All state is held in plain fields without locking.
 */
package com.networkbench.agent.impl.gesture;

import androidx.annotation.VisibleForTesting;

import com.networkbench.agent.impl.harvest.HarvestData;
import com.networkbench.agent.impl.session.Event;
import com.networkbench.agent.impl.session.screen.NBSScreenShotController;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.agent.impl.util.AgentLog;

import java.util.ArrayList;
import java.util.Stack;

public class GestureCollection
{
    private static final String TAG = "NBSAgent.NBSGestureCollection";
    private static final int RAGE_WINDOW = 10000;
    private static final int DEBOUNCE_INTERVAL = 300;
    @VisibleForTesting
    public GestureEvent lastGesture;
    /**
     * Time of the last gesture that passed debouncing; it starts at 0, so a wall-clock gesture
     * time passes the first check.
     */
    private long lastAcceptedTime = 0L;
    @VisibleForTesting
    public Stack<GestureEvent> gestureStack = new Stack();
    @VisibleForTesting
    public GestureEvent previousGesture;
    public GestureEvent acceptedGesture;
    /**
     * This latch allows one report per run of consecutive rage sequences; it resets when a tracked
     * tap breaks the sequence.
     */
    public boolean rageReported = false;

    private void reportRageClick(GestureEvent gesture)
    {
        Event event = new Event("rage click", 3, null);
        ArrayList touchMap = gesture.buildTouchMap(this.gestureStack, getOrientationCode());
        event.getAttributes().put("touchMap", touchMap);
        HarvestData.getSpanDatas().addEvent(event);
        // Clearing drops the older history, so a later report only sees taps tracked after this
        // one.
        this.gestureStack.clear();
    }

    public void processGesture(RecordedGesture gesture)
    {
        AgentLog.debug("NBSAgent.NBSGestureCollection", "processGesture:" + gesture.toString());
        queueGesture(gesture);
        // Filtering runs even when queueGesture dropped the gesture, so debouncing does not hide
        // taps from rage detection.
        filterGesture(gesture);
    }

    @VisibleForTesting
    public void queueGesture(RecordedGesture gesture)
    {
        if (shouldDropGesture(gesture))
        {
            AgentLog.debug("NBSAgent.NBSGestureCollection", "drop gesture type is:" + gesture.getType().name());
            // Dropped gestures hang off the most recently accepted gesture rather than being
            // discarded.
            this.acceptedGesture.droppedGestures.add(gesture);
            return;
        }
        AgentLog.debug("NBSAgent.NBSGestureCollection", "add gesture to queue gesture type is:" + gesture.getType());
        this.acceptedGesture = gesture;
        captureScreenshot(System.currentTimeMillis(), gesture);
    }

    @VisibleForTesting
    public void trackGesture(GestureEvent gesture)
    {
        // Rage clicks are only detected in the main process
        if (AgentContext.processType != 0)
        {
            AgentLog.debug("NBSAgent.NBSGestureCollection", "angry happened  isMainProcess :  not  .. ");
            return;
        }
        // With fewer than two earlier taps in the chain there is nothing to compare, so the tap is
        // only recorded.
        if ((this.lastGesture != null) && (this.previousGesture != null))
        {
            if (isRageSequence(gesture))
            {
                if (!this.rageReported)
                {
                    reportRageClick(gesture);
                    this.rageReported = true;
                }
            }
            else
            {
                this.rageReported = false;
            }
        }
        // Shifting the chain keeps the last two taps for the next call; this runs whether or not a
        // report fired.
        this.gestureStack.add(gesture);
        this.previousGesture = this.lastGesture;
        this.lastGesture = gesture;
    }

    // Three taps in a row, each close in time and position to the one before.
    @VisibleForTesting
    public boolean isRageSequence(GestureEvent gesture)
    {
        // Example: taps at 0 ms (50,50), 200 ms (60,60) and 450 ms (70,70) have gaps of 200 and
        // 250, both within the 300 ms window. Each step is about 14 px, within 100, so this
        // returns true. A 301 ms gap or a 101 px jump would break it.
        return (!gesture.isOutsideTimeWindowOf(this.lastGesture)) && (!this.lastGesture.isOutsideTimeWindowOf(this.previousGesture)) && (!this.previousGesture.isFarFrom(this.lastGesture)) && (!this.lastGesture.isFarFrom(gesture));
    }

    public void filterGesture(GestureEvent gesture)
    {
        if (!AgentContext.getInstance().isGestureCollectionEnabled())
            return;
        if (gesture.getType() == GestureType.FLING)
        {
            AgentLog.debug("NBSAgent.NBSGestureCollection", "dropFlingWithDown invoke");
            // A fling breaks the chain, so two new taps must rebuild it before a rage click can be
            // seen; the stack is left as it is.
            resetGestureChain();
            return;
        }
        if (!isDownGesture(gesture.getType()))
        {
            AgentLog.debug("NBSAgent.NBSGestureCollection", "gestureType is not suit for angry hit:" + gesture.getType());
            return;
        }
        trackGesture(gesture);
    }

    private void resetGestureChain()
    {
        this.previousGesture = null;
        this.lastGesture = null;
    }

    @VisibleForTesting
    public boolean shouldDropGesture(GestureEvent gesture)
    {
        AgentLog.debug("NBSAgent.NBSGestureCollection", "shouldDropGesture  gesture :" + gesture.getGestureTime());
        // Example: with the last accepted gesture at 1000, a gesture at 1200 gives 200 < 300 and
        // is dropped without moving lastAcceptedTime. A tap at 1300 then passes, because 300 is
        // not below 300.
        if (gesture.getGestureTime() - this.lastAcceptedTime < getDebounceInterval())
        {
            AgentLog.debug("NBSAgent.NBSGestureCollection", "shouldDropGesture  lastMotionEventTime :" + this.lastAcceptedTime);
            return true;
        }
        this.lastAcceptedTime = gesture.getGestureTime();
        AgentLog.debug("NBSAgent.NBSGestureCollection", "shouldDropGesture  new :" + this.lastAcceptedTime);
        return false;
    }

    public int getDebounceInterval()
    {
        return 300;
    }

    @VisibleForTesting
    public void captureScreenshot(long time, RecordedGesture gesture)
    {
        NBSScreenShotController.getShotController(NBSScreenShotController.ShotControllerType.SCREEN_SHOT_TYPE).doShot(time, gesture, null);
    }

    private boolean isDownGesture(GestureType type)
    {
        return type == GestureType.DOWN;
    }

    @VisibleForTesting
    public int getRageWindow()
    {
        return 10000;
    }

    // 0 in portrait, 1 otherwise
    @VisibleForTesting
    public int getOrientationCode()
    {
        int portrait = AgentContext.getInstance().getContext().getResources().getConfiguration().orientation == 1 ? 1 : 0;
        return portrait != 1 ? 1 : 0;
    }
}
