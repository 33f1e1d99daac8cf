/*
 * Base for collector upload requests: it holds the target host, the scheme flag and a URL key, and
 * joins a subclass's relative path to them. Subclasses must supply getUrl and may override
 * handleResponse, prepareConnection and onDelay; here these hooks do nothing or hand back the
 * response unchanged. applySecretHeader adds the SymmetryKey header when encryption is enabled and
 * a secret value is present.
 */
package com.networkbench.agent.impl.harvest.request;

import app.text.StringHelper;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.logging.Logger3;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.agent.impl.util.StringUtil;

import java.net.HttpURLConnection;

public abstract class UploadRequest {

    public final Logger3 logger = LoggerFactory.getLogger();
    public String host;
    private boolean useHttps;
    private String urlKey;

    public UploadRequest(String host, boolean useHttps) {
        this.host = host;
        this.useHttps = useHttps;
    }

    // Drops a leading "04" from the secret value before it is sent as a header.
    private String stripVersionPrefix(String s) {
        if (s.startsWith("04")) {
            return s.substring("04".length());
        } else {
            return s;
        }
    }

    public String buildUrl(String url) {
        StringBuilder buf = new StringBuilder();
        if (url.startsWith("http")) {
            buf.append(host).append(url);
        } else {
            buf.append(useHttps ? "https://" : "http://");
            buf.append(host).append(url);
        }
        return buf.toString();
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public String getUrlKey() {
        return this.urlKey;
    }

    public void onDelay(long nextDelay) {
    }

    // Adds the SymmetryKey header when encryption is enabled and a secret is known.
    public HttpURLConnection applySecretHeader(HttpURLConnection conn) {
        if (AgentContext.getInstance().secretEnabled) {
            // Logs only whether a secret exists, printing *** in place of its value.
            logger.log("SM4_SECRET_VALUE:" + (StringUtil.isEmpty(InitMobileRequest.secretValue) ? "" : "***"));
            if (!StringUtil.isEmpty(InitMobileRequest.secretValue)) {
                String secretValue4header = stripVersionPrefix(InitMobileRequest.secretValue);
                StringHelper.reportNetworkMessage("format secret value:", "***", logger);
                conn.setRequestProperty("SymmetryKey", secretValue4header);
            }
        }
        // Returns the same connection it was given, so calls can be chained.
        return conn;
    }

    public void prepareConnection(HttpURLConnection conn) {
    }

    /**
     * The default leaves the response as it is; subclasses call this last, after filling in the
     * body.
     */
    public HarvestResponse handleResponse(String responseBody, HarvestResponse response) {
        return response;
    }

    public abstract String getUrl();

}
