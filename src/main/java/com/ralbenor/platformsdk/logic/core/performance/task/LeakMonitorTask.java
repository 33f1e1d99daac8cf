/*
 * Marks this class as an offline task for an IBasePerformanceTask list.
 */
package com.ralbenor.platformsdk.logic.core.performance.task;

import com.ralbenor.platformsdk.logic.core.performance.base.IOfflineTask;

/**
 * Desc:泄露监控
 */
public class LeakMonitorTask implements IOfflineTask {

    @Override
    public void execute() {
    }
}
