/*
 * Marks this class as an offline task for an IBasePerformanceTask list.
 */
package com.ralbenor.platformsdk.logic.core.performance.task;

import com.ralbenor.platformsdk.logic.core.performance.base.IOfflineTask;

/**
 * Desc: 线程行为监控
 */
public class ThreadActionMonitorTask implements IOfflineTask {

    @Override
    public void execute() {
    }
}
