/*
 * Marks this class as an offline task, so it fits an IBasePerformanceTask list.
 */
package com.ralbenor.platformsdk.logic.core.performance.task;

import com.ralbenor.platformsdk.logic.core.performance.base.IOfflineTask;

/**
 * Desc: 方法耗时检测
 */
public class MethodRunningDurationMonitorTask implements IOfflineTask {

    @Override
    public void execute() {
    }
}
