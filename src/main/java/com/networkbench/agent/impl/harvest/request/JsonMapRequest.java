/*
 * Upload request whose URL is the host string exactly as given, with no scheme or path added. Its
 * response handling stores the raw body on the response and then defers to the base class, without
 * parsing the body.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.com.google.gson.GsonBuilder;
import com.networkbench.com.google.gson.reflect.TypeToken;

import java.util.Map;

public class JsonMapRequest extends UploadRequest {
    public JsonMapRequest(String host, boolean useHttps) {
        super(host, useHttps);
    }


    /**
     * Decodes a JSON object string into a map of string keys to generic values, using a new Gson
     * instance and a type token for the map type.
     */
    private Map<String, Object> parseJsonMap(String jsonString) {
        return new GsonBuilder().create().fromJson(jsonString, new TypeToken<Map<String, Object>>() {
        }.getType());
    }


    @Override
    public String getUrl() {
        return host;
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        response.setResponseBody(responseBody);
        return super.handleResponse(responseBody, response);

    }
}
