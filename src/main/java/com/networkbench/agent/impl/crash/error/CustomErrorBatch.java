/*
 * Wraps an already built array of custom error records in a harvestable payload with a fixed
 * interval of 60. It serializes that payload as a JSON object holding a type tag, the interval, a
 * server-adjusted timestamp, the device data and the errors. The array is held by reference, so
 * later changes to it show up in the output.
 */
package com.networkbench.agent.impl.crash.error;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

public class CustomErrorBatch extends HarvestableObject {
    private static final int defaultInterval = 60;
    public int interval;
    public JsonArray errors;

    public CustomErrorBatch(JsonArray errs) {
        this.errors = errs;
        interval = defaultInterval;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("type", new JsonPrimitive("customError"));
        jsonObject.add("interval", new JsonPrimitive(interval));
        // The timestamp is taken when the object is serialized, not when the batch is built.
        jsonObject.add("timestamp", new JsonPrimitive(AgentContext.getInstance().getServerTime(System.currentTimeMillis())));
        jsonObject.add("dev", NBSAgent.getDeviceData().asJson());
        jsonObject.add("errs", errors);
        return jsonObject;
    }
}
