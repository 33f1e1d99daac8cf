/*
 * Runs a remote log-track task. Through parseEnvironment, the constructor reads start time, end
 * time, upload type and task id from the task parameters, then decides whether uploading is
 * allowed on the current network. execute hands a LogUploadRunnable to the agent executor, which,
 * when allowed, asks the NBSLogger trace wrapper to upload logs for that time range and task. The
 * runnable then marks the task complete. The plugin itself produces no harvest data.
 */
package com.networkbench.agent.impl.plugin.logtrack;

import com.networkbench.agent.impl.NBSLogger;
import com.networkbench.agent.impl.data.store.PluginData;
import com.networkbench.agent.impl.floatbtnmanager.FloatBtnStatus;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.plugin.BasePlugin;
import com.networkbench.agent.impl.plugin.task.PluginTask;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.agent.impl.util.AgentExecutor;
import com.networkbench.agent.impl.util.AgentLog;
import com.networkbench.agent.impl.util.NetworkUtil;
import com.networkbench.agent.impl.util.TextUtil;
import com.networkbench.com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONObject;

public class LogTrackPlugin extends BasePlugin {

    private static final String logTag = "NBSAgent.LogTrackPlugin";
    private long startTime;
    private long endTime;
    private boolean allowUpload = false;
    private JSONObject params = new JSONObject();
    private String taskId = "";

    public LogTrackPlugin(PluginTask task, PluginData aData) {
        super(HarvestableType.OBJECT, task, aData);
        parseEnvironment(task.getEnvironment());
    }

    @Override
    public void parseEnvironment(Map<String, Object> hashMap) {
        try {
            // The map argument is not read; every value comes from taskInfo.params.
            params = taskInfo.params;
            AgentLog.log(logTag, "logTrackPlugin params:"+params+", taskId:"+taskInfo.taskId);
            startTime = params.getLong("startTime");
            endTime = params.getLong("endTime");
            int uploadType = params.getInt("uploadType");
            // taskId must be assigned before shouldUpload runs, because shouldUpload rejects an
            // empty task id.
            taskId = taskInfo.taskId;
            allowUpload = shouldUpload(uploadType);
        } catch (Throwable e) {
            // Any missing or mistyped parameter lands here and leaves allowUpload false, so the
            // runnable skips the upload.
            needReport = false;
            AgentLog.log(logTag, "parseEnvironment", e);
        }
    }

    /**
     * uploadType 0 allows upload only on Wi-Fi, 1 only off Wi-Fi, and 2 on either; any other
     * value, or an empty task id, returns false. For example, type 1 while on Wi-Fi returns false.
     */
    private boolean shouldUpload(int uploadType) {
        if (TextUtil.isEmpty(taskId)) {
            AgentLog.error(logTag, "logTrackPlugin is empty, please check");
            return false;
        }
        boolean wifiConnected = NetworkUtil.isWifi(AgentContext.getInstance().getContext());
        if ((uploadType == 0 || uploadType == 2) && wifiConnected) {
            return true;
        }
        return (uploadType == 1 || uploadType == 2) && !wifiConnected;
    }

    @Override
    public JsonObject asJsonObject() {
        return new JsonObject();
    }

    @Override
    public void execute() {
        try {
            AgentExecutor.getInstance().execute(new LogUploadRunnable());
        } catch (Throwable e) {
            AgentLog.log(logTag, "error execute runnable", e);
        }
    }

    @Override
    public boolean hasData() {
        return false;
    }

    public class LogUploadRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Returning early still runs the finally block, so a disallowed or unconfigured
                // task is still marked complete.
                if (!isAllowUpload(LogTrackPlugin.this)) {
                    AgentLog.log(logTag, "logTrack is not allow upload");
                    return;
                }
                AgentLog.log(logTag, "startTime:" + getStartTime(LogTrackPlugin.this)
                        + ", endTime:" + getEndTime(LogTrackPlugin.this)
                        + ", taskId:" + getTaskId(LogTrackPlugin.this));
                if (NBSLogger.getLogTraceWrapper() == null) {
                    AgentLog.error(logTag, "logTraceWrapper is not init success");
                    return;
                }
                NBSLogger.getLogTraceWrapper().uploadLog(getStartTime(LogTrackPlugin.this),
                        getEndTime(LogTrackPlugin.this),
                        getTaskId(LogTrackPlugin.this));

            } catch (Throwable throwable) {
                // An interruption is not reported; any other failure sets needReport and logs the
                // message.
                if (throwable instanceof InterruptedException) {
                    needReport = false;
                } else {
                    needReport = true;
                    getLogger().error("LogTrackRunnable error: " + throwable.getMessage());
                }
            } finally {
                // While the float button is active the outcome is not reported, overriding what
                // the catch block set.
                if (FloatBtnStatus.isActive()) {
                    needReport = false;
                }
                // Runs on every path through run, so the task is completed with its id even after
                // an early return or error.
                getTask(LogTrackPlugin.this).complete(taskInfo.taskId);
            }
        }

    }


    /**
     * These static accessors let the inner runnable read the plugin's private state by passing the
     * plugin instance explicitly.
     */
    public static PluginTask getTask(LogTrackPlugin logTrackPlugin) {
        return logTrackPlugin.task;
    }

    public static boolean isAllowUpload(LogTrackPlugin logTrackPlugin) {
        return logTrackPlugin.allowUpload;
    }

    public static long getStartTime(LogTrackPlugin logTrackPlugin) {
        return logTrackPlugin.startTime;
    }

    public static long getEndTime(LogTrackPlugin logTrackPlugin) {
        return logTrackPlugin.endTime;
    }

    public static String getTaskId(LogTrackPlugin logTrackPlugin) {
        return logTrackPlugin.taskId;
    }

    public static AgentLogger getLogger() {
        return logger;
    }

}
