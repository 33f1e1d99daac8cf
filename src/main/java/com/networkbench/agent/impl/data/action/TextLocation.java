/*
 * Serializes a text snippet with its start and end column into a JSON string, writing the columns
 * as strings and -1 when unset.
 */
package com.networkbench.agent.impl.data.action;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class TextLocation {

    private String text = "";
    private int startCol = -1;
    private int endCol = -1;

    public String toJsonString() {

        JsonObject result = new JsonObject();
        result.add("text", new JsonPrimitive(text));
        result.add("startCol", new JsonPrimitive(String.valueOf(startCol)));
        result.add("endCol", new JsonPrimitive(String.valueOf(endCol)));
        return result.toString();

    }

}
