/*
 * Keeps a single shared collector of custom errors that the harvest cycle serializes and clears.
 * addErrorInfo routes each error: while paused is set, it goes only into pendingErrors; otherwise
 * it goes into errors and is also persisted through ErrorStore by id. flushPending replays held
 * errors through addErrorInfo, so they reach errors only once paused is false. asJsonObject
 * reports the current errors, and flush persists the whole queue and then empties it.
 */
package com.networkbench.agent.impl.crash.error;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentContext;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CustomErrorManager extends HarvestableObject {
    private static final int defaultInterval = 60;
    private static Object lock = new Object();
    public int interval;
    public static int maxErrors = 100;
    // while paused, new errors are held in pendingErrors instead of errors
    public boolean paused = false;
    public Queue<ErrorInfo> errors;
    public Queue<ErrorInfo> pendingErrors;//避免在采集周期暂停的时候,可能会存在主线程数据不需要加入这个列表

    private CustomErrorManager() {
        errors = new ConcurrentLinkedQueue<ErrorInfo>();
        pendingErrors = new ConcurrentLinkedQueue<ErrorInfo>();
        interval = defaultInterval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the instance
     * is created lazily and exactly once, even across threads.
     */
    public static class InstanceHolder {
        public static final CustomErrorManager INSTANCE = new CustomErrorManager();

        private InstanceHolder() {
        }
    }

    public static CustomErrorManager getInstance() {
        return InstanceHolder.INSTANCE;

    }


    /**
     * This is synchronized on the instance, so routing and saving cannot interleave with flush or
     * flushPending. A null error is logged and dropped.
     */
    public synchronized void addErrorInfo(ErrorInfo err) {
        if (err == null) {
            AgentLog.warning("addErrorInfo : null");
            return;
        }
        if (paused) {
            pendingErrors.add(err);
        } else {
            errors.add(err);
            ErrorStore.save(err.getId(), err.toJsonString());
        }
    }

    /**
     * The lock is taken per element rather than for the whole loop, so other threads may add or
     * flush between elements.
     */
    public void addErrors(Queue<ErrorInfo> infos) {
        for (ErrorInfo info : infos) {
            addErrorInfo(info);
        }
    }


    /**
     * Pending errors are not included, and each call builds a fresh array.
     */
    private synchronized JsonArray errorsAsJson() {
        JsonArray errsArray = new JsonArray();
        for (ErrorInfo err : errors) {
            errsArray.add(err.asJson());
        }
        return errsArray;
    }

    /**
     * This returns the live queue, not a copy, so changes made through it skip the lock and
     * ErrorStore.
     */
    public Queue<ErrorInfo> getErrors() {
        return errors;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("type", new JsonPrimitive("customError"));
        jsonObject.add("interval", new JsonPrimitive(interval));
        jsonObject.add("timestamp", new JsonPrimitive(AgentContext.getInstance().getServerTime(System.currentTimeMillis())));

        jsonObject.add("dev", NBSAgent.getDeviceData().asJson());
        jsonObject.add("errs", errorsAsJson());
        return jsonObject;
    }

    public Queue<ErrorInfo> getPendingErrors() {
        return pendingErrors;
    }

    /**
     * The save and the clear run under one lock, so no error added by addErrorInfo can slip in
     * between them and be lost.
     */
    public synchronized void flush() {
        ErrorStore.save(errors);
        errors.clear();
    }


    public int getErrorCount() {
        return errors.size();
    }

    /**
     * addErrorInfo re-enters the same monitor from this thread. poll takes errors from the head,
     * which keeps their arrival order.
     */
    public synchronized void flushPending() {
        while (pendingErrors.size() > 0) {
            addErrorInfo(pendingErrors.poll());
        }
    }
}
