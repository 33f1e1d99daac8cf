/*
 * Holds one touch sample: the position from the MotionEvent, a wall-clock time taken at
 * construction, an activity name and a mutable type. Rage detection compares instances pairwise
 * with isOutsideTimeWindowOf and isFarFrom. buildTouchMap turns a reported three-tap sequence into
 * JSON points for the event payload.
 */
package com.networkbench.agent.impl.gesture;

import android.view.MotionEvent;

import androidx.annotation.VisibleForTesting;

import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GestureEvent
{
    private static final int DISTANCE_THRESHOLD = 100;
    private static final int TIME_WINDOW = 300;
    public boolean consumed = false;
    /**
     * The collection fills this with later gestures that were debounced while this one was the
     * accepted gesture. It is a concurrent queue, so appends and reads on different threads need
     * no extra lock.
     */
    public Queue<RecordedGesture> droppedGestures = new ConcurrentLinkedQueue();
    private long gestureTime;
    private String activityName;
    public float motionX;
    public float motionY;
    private GestureType type;

    public GestureEvent(GestureType type, MotionEvent motionEvent, String activityName)
    {
        this.type = type;
        this.motionX = motionEvent.getX();
        this.motionY = motionEvent.getY();
        // The time comes from the wall clock at construction, not from the MotionEvent's own
        // timestamp, so every timing check measures when the callback ran.
        this.gestureTime = System.currentTimeMillis();
        this.activityName = activityName;
    }

    public void setType(GestureType type)
    {
        this.type = type;
    }

    public String getActivityName()
    {
        return this.activityName;
    }

    public GestureType getType()
    {
        return this.type;
    }

    @Override
    public String toString()
    {
        return "NBSGesture{gestureType=" + this.type + ", gestureHappenedTime=" + this.gestureTime + ", motion=[" + this.motionX + "," + this.motionY + "]" + '}';
    }

    public long getGestureTime()
    {
        return this.gestureTime;
    }

    public boolean isFarFrom(GestureEvent other)
    {
        float otherX = other.motionX;
        float otherY = other.motionY;
        float dx = Math.abs(this.motionX - otherX);
        float dy = Math.abs(this.motionY - otherY);
        // This is Euclidean distance with a strict bound: offsets of 60 and 80 give exactly 100
        // and count as near, while 61 and 80 count as far.
        return Math.sqrt(dx * dx + dy * dy) > 100.0D;
    }

    public boolean isOutsideTimeWindowOf(GestureEvent other)
    {
        // This expects other to be the earlier gesture. A gap of exactly 300 ms is still inside
        // the window, and a negative gap never counts as outside.
        return this.gestureTime - other.gestureTime > getTimeWindow();
    }

    // Pops the two previous gestures and returns them with this one as touch points, oldest first.
    public ArrayList buildTouchMap(Stack<GestureEvent> stack, int orientation)
    {
        ArrayList touchMap = new ArrayList();
        // The stack must hold at least two entries, otherwise pop throws EmptyStackException.
        GestureEvent last = stack.pop();
        addTouchPoint(touchMap, stack.pop(), orientation);
        addTouchPoint(touchMap, last, orientation);
        addTouchPoint(touchMap, this, orientation);
        return touchMap;
    }

    private void addTouchPoint(ArrayList touchMap, GestureEvent gesture, int orientation)
    {
        JsonObject point = new JsonObject();
        // Every point gets the agent's current timestamp at build time, not the gesture's own
        // time, so the three points share nearly the same timestamp.
        point.add("timestamp", new JsonPrimitive(Long.valueOf(AgentContext.getInstance().currentTimestamp())));
        point.add("x", new JsonPrimitive(Float.valueOf(gesture.motionX)));
        point.add("y", new JsonPrimitive(Float.valueOf(gesture.motionY)));
        point.add("or", new JsonPrimitive(Integer.valueOf(orientation)));
        point.add("page", new JsonPrimitive(gesture.getActivityName()));
        touchMap.add(point);
    }

    @VisibleForTesting
    public int getTimeWindow()
    {
        return 300;
    }
}
