/*
 * Adapts Android GestureDetector callbacks into RecordedGesture objects and hands them to a
 * GestureCollection. Only onDown and a slow onScroll create and dispatch a new gesture. The other
 * callbacks adjust the current gesture in place by changing its type, appending motion events or
 * marking it consumed, which stops further appends. The collection may keep a reference to the
 * dispatched gesture, so these later changes reach it too.
 */
package com.networkbench.agent.impl.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AgentLog;

public class GestureTracker
    implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener
{
    private static final String TAG = "NBSAgent.NBSGestureDetector";
    /**
     * The gesture currently being built; it is null until the first onDown, which is why every
     * other callback checks for null first.
     */
    public RecordedGesture currentGesture;
    private GestureCollection gestureCollection;
    private long lastTime;

    public GestureTracker(GestureCollection gestureCollection)
    {
        this.gestureCollection = gestureCollection;
    }

    private void dispatchGesture(RecordedGesture gesture)
    {
        this.gestureCollection.processGesture(gesture);
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "onDoubleTap");
        if (this.currentGesture == null)
            return false;
        // The type changes after dispatch, so the collection has already filtered this gesture as
        // DOWN.
        this.currentGesture.setType(GestureType.DOUBLE_TAP);
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "onDoubleTapEvent");
        if (this.currentGesture == null)
            return false;
        this.currentGesture.setType(GestureType.DOUBLE_TAP_EVENT);
        if (this.currentGesture.getMotionEvents().size() < 1)
            this.currentGesture.addMotionEvent(motionEvent);
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "onDown");
        // Closing the previous gesture freezes its motion list before it is replaced.
        if ((this.currentGesture != null) && (!this.currentGesture.consumed))
            this.currentGesture.consumed = true;
        this.currentGesture = new RecordedGesture(GestureType.DOWN, motionEvent, Harvest.currentActivityOrFragmentName, System.currentTimeMillis());
        dispatchGesture(this.currentGesture);
        // GestureDetector.onTouchEvent reports this return value as handled for the down event;
        // every other callback here returns false.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "onFling");
        if (this.currentGesture == null)
            return false;
        this.currentGesture.addMotionEvent(endEvent);
        // A fling records its end point and then closes the gesture; the type stays as it was.
        this.currentGesture.consumed = true;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "onLongPress");
        if (this.currentGesture == null)
            return;
        this.currentGesture.consumed = true;
    }

    @Override
    public boolean onScroll(MotionEvent startEvent, MotionEvent currentEvent, float distanceX, float distanceY)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "onScroll");
        if (this.currentGesture == null)
            return false;
        // Example: for a gesture started at 1000, a scroll callback at 1250 appends the move. At
        // 1300 the elapsed 300 ms meets the bound, so the current gesture is closed and a new
        // SCROLL gesture is dispatched and becomes current. This repeats for each 300 ms of
        // scrolling.
        if (System.currentTimeMillis() - this.currentGesture.getGestureTime() >= 300L)
        {
            this.currentGesture.consumed = true;
            this.currentGesture = new RecordedGesture(GestureType.SCROLL, currentEvent, Harvest.currentActivityOrFragmentName, System.currentTimeMillis());
            dispatchGesture(this.currentGesture);
            return false;
        }
        this.currentGesture.addMotionEvent(currentEvent);
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "onShowPress");
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "Don't deal with onSingleTapConfirmed");
        if (this.currentGesture == null)
            return false;
        // Confirmation closes the gesture, so no later events are appended to it.
        this.currentGesture.consumed = true;
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent)
    {
        AgentLog.debug("NBSAgent.NBSGestureDetector", "onSingleTapUp");
        return false;
    }
}
