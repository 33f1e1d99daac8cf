/*
 * Sends replay uploads to the "/uploadReplay" endpoint, building the URL from the agent's data
 * version and token and storing, logging and parsing the response body before the superclass
 * handles it.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentContext;

public class ReplayUploadRequest extends UploadRequest {
    public ReplayUploadRequest(String host, boolean security) {
        super(host, security);
        this.setUrlKey("uploadReplay");
    }

    @Override
    public String getUrl() {
        // The token is read from AgentContext on each call, so the URL carries whatever token is
        // current when it is built.
        return buildUrl("/uploadReplay?version=" + NBSAgent.getHttpDataVersion() + "&token=" + AgentContext.getInstance().getToken());
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        response.setResponseBody(responseBody);
        // A parse failure is only logged; the stored body remains and the superclass still runs.
        try {
            AgentLog.debug("VideoCaptureDataUrl response body is:" + responseBody);
            response.parseResult(responseBody);
        } catch (Exception ex) {
            AgentLog.debug("error parseResult in VideoCaptureDataUrl", ex);
        }
            return super.handleResponse(responseBody, response);
    }
}
