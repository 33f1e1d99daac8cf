/*
 * A collector fixed to the Network category; addNetworkEvent narrows the inherited addEvent to
 * NetworkEvent instances.
 */
package com.networkbench.agent.impl.event.collector;

import com.networkbench.agent.impl.event.EventCategory;
import com.networkbench.agent.impl.event.model.NetworkEvent;

public class NetworkEventCollector extends EventCollector
{
    public NetworkEventCollector()
    {
        super(EventCategory.Network);
    }

    public void addNetworkEvent(NetworkEvent event)
    {
        super.addEvent(event);
    }
}
