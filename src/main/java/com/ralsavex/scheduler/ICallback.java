package com.ralsavex.scheduler;

/**
 * 定时任务的回调
 *
 */
public interface ICallback {
    /**
     * 有取消任务时被调用
     * @param task 任务
     */
    void onCancel(SchedulerTask task);

    /**
     * 当任务执行完成时被调用
     * @param task 任务
     */
    void onFinish(SchedulerTask task);

    /**
     * 当任务到时间时被调用
     * @param task 任务
     */
    void onTimeUp(SchedulerTask task);
}
