/*
 * Holds the map from task id to SchedulerTask through the static instance. SchedulerProxy uses it
 * to register tasks and to check whether a task should be rescheduled. Its three methods
 * synchronize on the instance.
 */
package com.ralsavex.scheduler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 已注册任务的存放队列
 *
 */
public class SchedulerQueue {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SchedulerQueue instance = new SchedulerQueue();
    /**
     * Keyed by taskId, so putting a task with an existing id replaces the earlier entry.
     */
    public Map<String, SchedulerTask> tasks = new HashMap<>();

    public SchedulerQueue() {

    }

    /**
     * 添加一个任务
     *
     * @param task 任务
     */
    public synchronized void put(SchedulerTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9899, new Class[]{SchedulerTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // A task with a null id is not stored. Its containsKey therefore stays false, so
        // SchedulerProxy fires it once and never reschedules it.
        if (task.taskId == null) {
            return;
        }
        tasks.put(task.taskId, task);
    }

    /**
     * 是否包含这个task
     *
     * @param taskId taskId
     * @return 是否包含
     */
    public synchronized boolean containsKey(String taskId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 9900, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return tasks.containsKey(taskId);
    }

    /**
     * 移除对应的id的map
     *
     * @param taskId taskId
     * @return SchedulerTask
     */
    public synchronized SchedulerTask remove(String taskId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 9902, new Class[]{String.class}, SchedulerTask.class);
        if (proxyResult.isSupported) {
            return (SchedulerTask) proxyResult.result;
        }
        // Returns the removed task, or null if none was stored. SchedulerProxy only clears
        // messages and sends a callback on a non-null result.
        return tasks.remove(taskId);
    }
}
