/*
 * Describes one timed job: its id, the delay between rounds, the number of rounds and the
 * ICallback to notify. The constructor normalizes these inputs. The three ICallback methods
 * forward to the stored callback, and onTimeUp also counts rounds in loopCount, which
 * SchedulerProxy compares with maxLoop to decide when to stop.
 */
package com.ralsavex.scheduler;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Description 定时任务
 *
 */
public class SchedulerTask implements ICallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * id 计数
     */
    public static int idCounter = 1;

    /**
     * 任务id
     */
    public String taskId;

    /**
     * 定时器的间隔
     */
    public long intervalMillis;
    /**
     * 循环的总次数，如果是-1则是无限循环
     */
    public int maxLoop;
    /**
     * 当前循环的次数
     */
    public int loopCount = 0;

    public ICallback callback;

    /**
     * 构造函数
     *
     * @param taskId 任务id，为空时自动生成
     * @param intervalMillis 间隔的时间
     * @param maxLoop 最多执行的次数
     * @param callback 执行完成的回调
     */
    public SchedulerTask(String taskId, long intervalMillis, int maxLoop, ICallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId}, this, changeQuickRedirect, false, 9907, new Class[]{String.class}, SchedulerTask.class);
        if (proxyResult.isSupported) {
            SchedulerTask patchedTask = (SchedulerTask) proxyResult.result;
        } else {
            //生成任务的id
            if (taskId == null || taskId.isEmpty()) {
                // Example: with no id given, at millisecond T with idCounter 5, the id is built
                // from ACTION_ALARM_, T, an underscore and 5, and idCounter moves to 6.
                this.taskId = StringHelper.newBuilderWith("ACTION_ALARM_")
                        .append(System.currentTimeMillis())
                        .append("_")
                        .append(idCounter++).toString();
            } else {
                this.taskId = taskId;
            }
        }

        // 间隔时间不合法时默认60秒
        if (intervalMillis <= 0) {
            this.intervalMillis = 60000L;
        } else {
            this.intervalMillis = intervalMillis;
        }

        // Only -1 means unlimited. Any other value below 1, for example -5 or 0, becomes 0, and
        // SchedulerProxy finishes such a task at registration.
        if (maxLoop == -1) {
            this.maxLoop = -1;
        } else if (maxLoop > 0) {
            this.maxLoop = maxLoop;
        } else {
            this.maxLoop = 0;
        }

        this.callback = callback;
    }

    @Override
    public void onCancel(SchedulerTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9909, new Class[]{SchedulerTask.class}, Void.TYPE).isSupported) {
            return;
        }
        // The task argument is ignored, and the callback receives this task.
        if (callback != null) {
            callback.onCancel(this);
        }
    }

    @Override
    public void onFinish(SchedulerTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9910, new Class[]{SchedulerTask.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onFinish(this);
        }
    }

    @Override
    public void onTimeUp(SchedulerTask task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 9908, new Class[]{SchedulerTask.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onTimeUp(this);
        }
        // The count rises after the callback returns, so inside onTimeUp the callback sees only
        // the rounds completed before this one.
        loopCount++;
        long currentTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9911, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return super.toString() + " id=" + taskId + " currentLoop=" + loopCount + " maxLoop=" + maxLoop;
    }
}
