/*
 * Sends user profile data to "/setUserProfile", building the URL from the data version and current
 * token and recording the raw body as the result message before parsing it.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentContext;

public class UserProfileRequest extends UploadRequest {


    public UserProfileRequest(String host, boolean isSecurity) {
        super(host, isSecurity);
        this.setUrlKey("UserProfileUrl");
    }

    @Override
    public String getUrl() {
        return buildUrl("/setUserProfile?version=" + NBSAgent.getHttpDataVersion() + "&token=" + AgentContext.getInstance().getToken());
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        // The raw body is stored before parsing, so it survives even when parseResult throws.
        response.setResultMessage(responseBody);
        try {
            response.parseResult(responseBody);
        } catch (Exception e) {
            // an unparsable response is ignored
        }
        // Reached whether parsing succeeded or failed.
        return super.handleResponse(responseBody, response);
    }
}
