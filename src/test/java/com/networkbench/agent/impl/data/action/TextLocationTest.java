/*
 * Checks that a new TextLocation serializes to a JSON object with exactly three fields, where
 * startCol and endCol both read as the string -1.
 */
package com.networkbench.agent.impl.data.action;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class TextLocationTest {

    @Test
    public void theJsonKeepsBothColumns() {
        JsonObject json = JsonParser.parseString(new TextLocation().toJsonString()).getAsJsonObject();
        assertEquals(3, json.size());
        assertEquals("-1", json.get("startCol").getAsString());
        assertEquals("-1", json.get("endCol").getAsString());
    }
}
