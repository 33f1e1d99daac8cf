/*
 * A GestureEvent plus an ordered list of converted motion events. The triggering event comes
 * first, stamped with the gesture time, followed by any appended events, each stamped with the
 * time it arrives. Once consumed is set, addMotionEvent ignores further events, and null events
 * are skipped.
 */
package com.networkbench.agent.impl.gesture;

import android.view.MotionEvent;

import com.networkbench.agent.impl.session.screen.NBSMotionEvent;

import java.util.LinkedList;

public class RecordedGesture extends GestureEvent
{
    private static final String TAG = "NBSAgent.NBSGestureDetector";
    private LinkedList<NBSMotionEvent> motionEvents = new LinkedList();
    private long startTime;

    public RecordedGesture(GestureType type, MotionEvent motionEvent, String activityName, long startTime)
    {
        super(type, motionEvent, activityName);
        this.motionEvents.add(new NBSMotionEvent().conversionMotionEvent(motionEvent, getGestureTime()));
        // The caller supplies the start time, which is kept apart from the gesture time set by the
        // superclass.
        this.startTime = startTime;
    }

    public void addMotionEvent(MotionEvent motionEvent)
    {
        if (this.consumed)
            return;
        if (motionEvent != null)
        {
            NBSMotionEvent converted = new NBSMotionEvent().conversionMotionEvent(motionEvent, System.currentTimeMillis());
            this.motionEvents.add(converted);
        }
    }

    public LinkedList<NBSMotionEvent> getMotionEvents()
    {
        return this.motionEvents;
    }

    public long getStartTime()
    {
        return this.startTime;
    }
}
