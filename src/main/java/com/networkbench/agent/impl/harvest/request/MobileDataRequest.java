/*
 * Builds the metric-data upload URL from the agent's HTTP data version and the current token. On
 * reply it stores the raw body and tries to parse it into the response, then the base handler
 * returns that response.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentContext;

public class MobileDataRequest extends UploadRequest {

    public MobileDataRequest(String host, boolean useHttps) {
        super(host, useHttps);
        // getUrlKey returns this key for this request type.
        setUrlKey("CollectorDataUrl");
    }

    @Override
    public String getUrl() {
        String relativeUrl = StringHelper.newBuilderWith("/uploadMobileData?version=").
                append(NBSAgent.getHttpDataVersion())
                .append("&token=")
                .append(AgentContext.getInstance().getToken())
                .toString();
        return buildUrl(relativeUrl);
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        response.setResponseBody(responseBody);
        // A parse failure is swallowed, so the response is still returned with its raw body
        // already set.
        try {
            response.parseResult(responseBody);
        } catch (Exception e) {
        }
        return super.handleResponse(responseBody, response);
    }
}
