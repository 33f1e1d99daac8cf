/*
 * Collects the network events seen while a user action is open and turns them into a JSON request
 * list. Only events that fall inside the start and end window are included. As each entry is
 * built, it tallies processed, total, success and error counts, which UserAction reads back after
 * calling toJsonObject.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.event.network.NetworkEvent;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.agent.impl.util.HttpStatusUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Vector;

public class ActionTimeline {
    /**
     * A Vector gives synchronized appends, because events arrive from ActionManager while an
     * action is open.
     */
    public List<NetworkEvent> events = new Vector<>();
    private long startTime;
    /**
     * Every serialized entry increments this counter, including events that count as neither
     * success nor error.
     */
    public int processedCount;
    /**
     * Only events classed as error or success raise this count, so it can be lower than
     * processedCount.
     */
    public int totalCount;
    public int successCount;
    public int errorCount;
    /**
     * Stays 0 until setEndTime is called, so before that no event with a positive timestamp passes
     * the window test.
     */
    private long endTime;


    public ActionTimeline(long startTime) {
        this.startTime = startTime;
    }

    private JsonArray getRequestsArray() {

        return buildRequestsArray();

    }


    // Only requests that started within the action's time window are included.
    private JsonArray buildRequestsArray() {
        JsonArray requestsArray = new JsonArray();
        for (NetworkEvent event : events) {
            // The bounds are inclusive. With start 1000 and end 1500, events at 1000, 1200 and
            // 1500 are kept and one at 1600 is dropped.
            if (event.getTimestamp() >= startTime && event.getTimestamp() <= endTime) {
                requestsArray.add(toRequestEntry(event));
            }
        }
        return requestsArray;
    }

    private long getRequestEnd(NetworkEvent record) {
        return record.getTimestamp() + record.getTransactionData().getDuration();
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public JsonObject toJsonObject() {
        JsonObject result = new JsonObject();
        result.add("reqs", getRequestsArray());
        return result;
    }

    public long getStartTime() {
        return startTime;
    }

    public JsonObject toRequestJson(NetworkEvent event) {
        JsonObject requestObject = new JsonObject();
        if (event == null) {
            return requestObject;
        }
        // A status above 600, a status of -1 or an error code of -1 counts as an error. Otherwise
        // a success status counts as success, and any other status is counted only in
        // processedCount.
        if (event.getTransactionData().getStatusCode() > 600 || event.getTransactionData().getStatusCode() == -1 || event.getTransactionData().getErrorCode() == -1) {
            errorCount++;
            this.totalCount++;
        } else if (HttpStatusUtils.isSuccessStatus(event.getTransactionData().getStatusCode())) {
            successCount++;
            this.totalCount++;
        }
        processedCount++;
        // The offset is taken from the transaction's start timestamp, not the event timestamp used
        // for filtering. A start at 1250 on a timeline that starts at 1000 gives 250.
        requestObject.add("offset", new JsonPrimitive(event.getTransactionData().getStartTimestamp() - startTime));
        requestObject.add("url", new JsonPrimitive(event.getUrl()));
        // A missing param is written as an empty string, so the key is always present.
        requestObject.add("param", event.getTransactionData().getParams() != null ? new JsonPrimitive(event.getTransactionData().getParams()) : new JsonPrimitive(""));
        // The method is sent as its enum ordinal, so reordering the enum changes the values sent.
        requestObject.add("method", new JsonPrimitive(event.getTransactionData().getHttpMethod().ordinal()));
        requestObject.add("hc", new JsonPrimitive(event.getTransactionData().getStatusCode()));
        requestObject.add("ec", new JsonPrimitive(event.getTransactionData().getErrorCode()));
        requestObject.add("du", new JsonPrimitive(event.getTransactionData().getDuration()));
        requestObject.add("dns", new JsonPrimitive(event.getTransactionData().getDnsTime()));
        requestObject.add("tcp", new JsonPrimitive(event.getTransactionData().getTcpTime()));
        requestObject.add("ssl", new JsonPrimitive(event.getTransactionData().getSslTime()));
        requestObject.add("fp", new JsonPrimitive(event.getTransactionData().getFirstPacketTime()));
        requestObject.add("rp", new JsonPrimitive(event.getTransactionData().getResponseTime()));
        requestObject.add("lq", new JsonPrimitive(event.getTransactionData().getLocalQueueTime()));
        requestObject.add("bs", new JsonPrimitive(event.getTransactionData().getBytesSent()));
        requestObject.add("br", new JsonPrimitive(event.getTransactionData().getBytesReceived()));
        requestObject.add("tx", event.getTransactionData().getTx() != null ? new JsonPrimitive(event.getTransactionData().getTx()) : null);
        // txn is written only when extended data is enabled, while tx is written in every case.
        if (AgentContext.getInstance().isExtendedDataEnabled()) {
            requestObject.add("txn", event.getTransactionData().getTxn() != null ? new JsonPrimitive(event.getTransactionData().getTxn()) : null);
        }

        return requestObject;
    }

    private JsonObject toRequestEntry(NetworkEvent event) {
        return toRequestJson(event);
    }

    public void addEvent(NetworkEvent event) {
        this.events.add(event);
    }

    private long toRelativeTimestamp(long timestamp) {
        if (timestamp == -1) {
            return timestamp;
        } else {
            return timestamp - this.startTime;
        }
    }

    /**
     * Builds a two-element array of timestamp and value. A null value becomes an empty string.
     */
    public JsonArray toTimedEntry(long timestamp, String value) {
        JsonArray entryArray = new JsonArray();
        entryArray.add(new JsonPrimitive(timestamp));
        entryArray.add(new JsonPrimitive(value == null ? "" : value));

        return entryArray;
    }

    private long toRelativeTime(long timestamp) {
        if (timestamp == -1) {
            return timestamp;
        } else {
            return timestamp - this.startTime;
        }
    }
}
