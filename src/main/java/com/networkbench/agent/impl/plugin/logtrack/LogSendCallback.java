/*
 * Logs the status code and response body of a finished log send, writing an empty string when the
 * body is null.
 */
package com.networkbench.agent.impl.plugin.logtrack;

import com.networkbench.agent.impl.logtrack.SendLogCallback;
import com.networkbench.agent.impl.util.AgentLog;

public class LogSendCallback implements SendLogCallback {

    private static final String logTag = "NBSAgent.LogTrackSendLogCallback";

    @Override
    public void onLogSendCompleted(int respCode, final byte[] data) {
        AgentLog.log(logTag, "log send statusCode:" + respCode + ", result data is:"+(data == null ? "" : new String(data)));
    }
}
