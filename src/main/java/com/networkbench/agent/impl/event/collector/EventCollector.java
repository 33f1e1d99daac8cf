/*
 * Buffers events of one category in a list shared by producers and a drainer: addEvent appends
 * under the list's lock and ignores null, and drainEvents copies out everything queued so far and
 * empties the buffer, so each event goes to exactly one drain.
 */
package com.networkbench.agent.impl.event.collector;

import com.networkbench.agent.impl.event.CollectorEvent;
import com.networkbench.agent.impl.event.EventCategory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class EventCollector implements EventSink
{
    private final ArrayList<CollectorEvent> pendingEvents = new ArrayList();
    private final EventCategory category;

    public EventCollector(EventCategory category)
    {
        this.category = category;
    }

    @Override
    public EventCategory getCategory()
    {
        return this.category;
    }

    @Override
    public Collection<CollectorEvent> drainEvents()
    {
        synchronized (this.pendingEvents)
        {
            // With nothing pending an immutable empty list comes back, so callers must not add to
            // a drained result.
            if (this.pendingEvents.size() == 0)
                return Collections.emptyList();
            ArrayList drained = new ArrayList(this.pendingEvents);
            this.pendingEvents.clear();
            return drained;
        }
    }

    @Override
    public void addEvent(CollectorEvent event)
    {
        synchronized (this.pendingEvents)
        {
            if (event != null)
                this.pendingEvents.add(event);
            return;
        }
    }
}
