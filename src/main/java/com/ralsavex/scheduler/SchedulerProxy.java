/*
 * Runs repeating timed tasks on the Android main thread, keeping registered tasks in the shared
 * SchedulerQueue. register stores a task and posts a delayed message that carries the task. When
 * that message arrives, the task's onTimeUp runs, and if the task is still queued,
 * scheduleNextLoop posts the next message or unregisters the task once its rounds are used up.
 * unregisterById removes the task and its pending messages, then reports onFinish or onCancel.
 */
package com.ralsavex.scheduler;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * Description 定时任务的调度代理
 *
 */
public class SchedulerProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Handler handler;
    public static SchedulerProxy instance;
    public static SchedulerProxy getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9892, new Class[0], SchedulerProxy.class);
        if (proxyResult.isSupported) {
            return (SchedulerProxy) proxyResult.result;
        }
        if (instance == null) {
            synchronized (SchedulerProxy.class) {
                if (instance == null) {
                    instance = new SchedulerProxy();
                }
            }
        }
        return instance;
    }

    public SchedulerProxy() {
        // 主线程
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean handleMessage(Message msg) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 9898, new Class[]{Message.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // 定时到达的消息
                if (124578 == msg.what) {
                    if (msg.obj == null) {
                        return false;
                    }
                    SchedulerTask task = (SchedulerTask) msg.obj;
                    // onTimeUp notifies the callback and then raises loopCount, so the finish test
                    // in scheduleNextLoop sees the new count. A task removed from the queue
                    // meanwhile is not rescheduled.
                    task.onTimeUp(task);
                    if (SchedulerQueue.instance.containsKey(task.taskId)) {
                        scheduleNextLoop(task);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 注册task，一个间隔后开始第一轮
     *
     * @param task task
     */
    public synchronized void register(SchedulerTask task) {
        // Re-registering an id replaces the old task and clears the old task's pending messages.
        // The old task gets no onCancel, because it is taken straight out of the queue.
        SchedulerTask old = SchedulerQueue.instance.remove(task.taskId);
        if (old != null) {
            handler.removeCallbacksAndMessages(old);
        }
        SchedulerQueue.instance.put(task);
        // The first round fires one interval after registration, not at once.
        scheduleNextLoop(task);
    }

    /**
     * 对应的task是否注册
     *
     * @param task 对应 task
     * @return 是否注册成功
     */
    public boolean isRegistered(SchedulerTask task) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9894, new Class[]{SchedulerTask.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return SchedulerQueue.instance.containsKey(task.taskId);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void scheduleNextLoop(SchedulerTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9895, new Class[]{SchedulerTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // 是否需要下一轮，maxLoop为-1时无限循环
        boolean loopFinish = task.loopCount >= task.maxLoop && task.maxLoop != -1;
        if (loopFinish) {
            // 时间已到
            ZLog.f(20, "SchedulerProxysetNextLoopTime id=%s loopFinish", task.taskId);
            unregister(task);
        } else {
            ZLog.f(10, "SchedulerProxysetNextLoopTime id=%s continue", task.taskId);
            Message msg = Message.obtain(handler, 124578, task);
            // The task is the message's obj, which is what removeCallbacksAndMessages(task)
            // matches on unregister.
            handler.sendMessageDelayed(msg, task.intervalMillis);
        }
    }

    /**
     * 取消注册task
     *
     * @param task task
     */
    public synchronized void unregister(SchedulerTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9896, new Class[]{SchedulerTask.class}, Void.TYPE).isSupported) {
            return;
        }
        unregisterById(task.taskId);
    }

    /**
     * 取消注册taskId
     *
     * @param taskId taskId
     */
    public synchronized void unregisterById(String taskId) {
        if (PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 9897, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLog.f(20, "SchedulerProxy unregister id=%s", taskId);
        // A null id is logged and then ignored.
        if (taskId == null) {
            return;
        }

        // 从map中移除
        SchedulerTask task = SchedulerQueue.instance.remove(taskId);
        if (task != null) {
            // 移除所有消息
            handler.removeCallbacksAndMessages(task);
            // Uses the same test as scheduleNextLoop. A task removed after its last round gets
            // onFinish; one removed earlier, or an unlimited one, gets onCancel.
            boolean finish = task.loopCount >= task.maxLoop && task.maxLoop != -1;
            if (finish) {
                task.onFinish(task);
            } else {
                task.onCancel(task);
            }
        }
    }
}
