/*
 * A collector fixed to the MixNetwork category; its addEvent override only forwards to the
 * inherited buffered, null-skipping add.
 */
package com.networkbench.agent.impl.event.collector;

import com.networkbench.agent.impl.event.CollectorEvent;
import com.networkbench.agent.impl.event.EventCategory;

public class MixNetworkEventCollector extends EventCollector
{
    public MixNetworkEventCollector()
    {
        super(EventCategory.MixNetwork);
    }

    @Override
    public void addEvent(CollectorEvent event)
    {
        super.addEvent(event);
    }
}
