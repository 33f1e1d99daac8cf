/*
 * Marks this class as an offline task, so it fits an IBasePerformanceTask list.
 */
package com.ralbenor.platformsdk.logic.core.performance.task;

import com.ralbenor.platformsdk.logic.core.performance.base.IOfflineTask;

/**
 * Desc: bitmap 大小监控
 */
public class BitmapSizeMonitorTask implements IOfflineTask {
    @Override
    public void execute() {

    }
}
