/*
 * Represents one user action as a harvestable positional JSON array. When serialized, it first
 * rebuilds the request list from its timeline and copies the timeline's counters into its own
 * fields. It then writes the fixed fields, plus extra fields and a session summary when extended
 * data is enabled. The consumer reads values by position, so the order of the add calls is part of
 * the format.
 */
package com.networkbench.agent.impl.data.action;

import android.text.TextUtils;

import app.text.StringHelper;
import com.networkbench.agent.impl.data.ActionSummary;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.agent.impl.util.JsonUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;

public class UserAction extends HarvestableArray {
    /**
     * Written first in the array, as the type slot.
     */
    private int actionType = 2;
    private String actionName;
    private String qualifiedName;
    /**
     * Stays -1 because nothing shown assigns it.
     */
    private long loadTime = -1;
    private int flag = 0;
    private int eventCount;
    private int totalCount;
    private long startTime;
    private long endTime;
    private String tag;
    private int successCount = 0;
    private int errorCount = 0;
    public ActionTimeline timeline;
    public JsonObject requestsObject;
    private String sessionId = null;
    private Map<String, Object> customData;
    public boolean finished = false;

    public UserAction(String actionName, String activityName) {
        this.sessionId = AgentContext.getInstance().getSessionId();
        this.actionName = actionName;
        this.startTime = System.currentTimeMillis();
        // The action start time and the timeline start come from two separate clock reads. The
        // timeout in ActionManager uses the first, and the duration uses the second.
        this.timeline = new ActionTimeline(System.currentTimeMillis());
        // With no current activity, the name is built from the customAction# prefix and the action
        // name. Otherwise it is built from the activity name, #, and the action name.
        if (TextUtils.isEmpty(activityName)) {
            qualifiedName = StringHelper.concatTwo("customAction#", actionName);
        } else {
            qualifiedName = StringHelper.concatThree(activityName, "#", actionName);
        }
    }


    private JsonObject buildInfoJson() {
        JsonObject result = new JsonObject();
        result.add("name", new JsonPrimitive(actionName));
        result.add("tag", new JsonPrimitive(tag == null ? "" : tag));
        // Custom data is serialized to a JSON string and nested as a string value, not as an
        // object.
        result.add("cust", new JsonPrimitive(JsonUtils.mapToJson(customData).toString()));
        return result;
    }

    private String getCurrentActivity() {
        return JsonUtils.toJsonString(AgentContext.getInstance().getCurrentActivityInfo(), false);
    }

    @Override
    public JsonArray asJsonArray() {

        JsonArray result = new JsonArray();

        // The counters must be copied after toJsonObject, because that call is what increments
        // them on the timeline.
        if (timeline != null) {
            requestsObject = timeline.toJsonObject();
            eventCount = timeline.processedCount;
            totalCount = timeline.totalCount;
            successCount = timeline.successCount;
            errorCount = timeline.errorCount;

        }
        // The duration is the timeline's end minus its start, so a timeline from 1000 to 1500
        // gives 500.
        long duration = getDuration();
        result.add(new JsonPrimitive(actionType)); // type
        result.add(new JsonPrimitive(qualifiedName));
        result.add(new JsonPrimitive(duration));
        result.add(new JsonPrimitive(loadTime));
        result.add(new JsonPrimitive(0));
        result.add(new JsonPrimitive(eventCount));
        result.add(new JsonPrimitive(totalCount));
        result.add(new JsonPrimitive(getCurrentActivity()));
        result.add(new JsonPrimitive(""));
        // Five extra slots follow here: success count, error count, requests JSON, info JSON and
        // an empty string.
        if (AgentContext.getInstance().isExtendedDataEnabled()) {
            result.add(new JsonPrimitive(successCount));
            result.add(new JsonPrimitive(errorCount));
            result.add(new JsonPrimitive(requestsObject.toString()));
            result.add(new JsonPrimitive(buildInfoJson().toString()));
            result.add(new JsonPrimitive(""));
        }
        if (AgentContext.getInstance().isExtendedDataEnabled()) {
            // When there is no timeline, the summary falls back to the current time as its end.
            ActionSummary actionSummary = new ActionSummary(AgentContext.getInstance(), sessionId, timeline != null ? timeline.getEndTime() : System.currentTimeMillis());
            result.add(new JsonPrimitive(actionSummary.asJsonObject().toString()));
        }

        return result;
    }


    public void setTag(String tag) {
        // A null tag is stored as an empty string.
        this.tag = tag == null ? "" : tag;
    }

    private long getDuration() {
        return timeline.getEndTime() - timeline.getStartTime();
    }

    public void setCustomData(Map customData) {
        this.customData = customData;
    }

    public long getStartTime() {
        return startTime;
    }
}
