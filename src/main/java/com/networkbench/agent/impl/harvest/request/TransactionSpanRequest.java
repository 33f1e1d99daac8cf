/*
 * Targets the span-data report endpoint, with the task data version and the current token in the
 * query string. On reply it logs the body, stores it and parses it into the response; a parse
 * failure is logged and otherwise ignored.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text.StringHelper;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentContext;

public class TransactionSpanRequest extends UploadRequest {
    public TransactionSpanRequest(String host, boolean useHttps) {
        super(host, useHttps);
        setUrlKey("TransactionSpanUrl");
    }

    private String buildSpanUrl() {
        // Relative path such as /reportSpanData?version=V&token=T. It does not start with "http",
        // so buildUrl puts the scheme and host in front of it.
        String builder = StringHelper.newBuilderWith("/reportSpanData?version=")
                .append(NBSAgent.getTaskDataVersion())
                .append("&token=")
                .append(AgentContext.getInstance().getToken())
                .toString();
        return buildUrl(builder);
    }

    @Override
    public String getUrl() {
        // Rebuilt on every call, so it carries the version and token current at that moment.
        return buildSpanUrl();
    }

    @Override
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        // The body is set before parsing, so it survives a parse error.
        response.setResponseBody(responseBody);
        try {
            logger.log("TransactionSpanUrl response body is:" + responseBody);
            response.parseResult(responseBody);
        } catch (Exception e) {
            logger.log("error parseResult in TransactionSpanUrl", e);
        }
        return super.handleResponse(responseBody, response);
    }

}
