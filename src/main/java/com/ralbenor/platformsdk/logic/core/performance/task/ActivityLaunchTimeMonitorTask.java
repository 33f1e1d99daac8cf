/*
 * Marks this class as an offline task, so it fits an IBasePerformanceTask list.
 */
package com.ralbenor.platformsdk.logic.core.performance.task;

import com.ralbenor.platformsdk.logic.core.performance.base.IOfflineTask;

/**
 * Desc: activity启动时间
 */
public class ActivityLaunchTimeMonitorTask implements IOfflineTask {

    @Override
    public void execute() {
    }

}
