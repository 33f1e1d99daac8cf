/*
 * A collector fixed to the HttpError category. reportHttpError wraps the transaction state, error
 * text, attribute map and extra text into one HttpErrorEvent. It then queues that event through
 * the inherited synchronized addEvent, and the event waits there until the next drainEvents.
 */
package com.networkbench.agent.impl.event.collector;

import com.networkbench.agent.impl.event.EventCategory;
import com.networkbench.agent.impl.event.model.HttpErrorEvent;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import java.util.Map;

public class HttpErrorCollector extends EventCollector
{
    private static final AgentLogger logger = LoggerFactory.getLogger();

    public HttpErrorCollector()
    {
        super(EventCategory.HttpError);
    }

    public void reportHttpError(NBSTransactionState transactionState, String errorInfo, Map<String, Object> attributes, String extraInfo)
    {
        addEvent(new HttpErrorEvent(transactionState, errorInfo, attributes, extraInfo));
    }
}
