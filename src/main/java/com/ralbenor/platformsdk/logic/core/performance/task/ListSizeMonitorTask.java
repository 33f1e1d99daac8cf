/*
 * Marks this class as an offline task for an IBasePerformanceTask list.
 */
package com.ralbenor.platformsdk.logic.core.performance.task;

import com.ralbenor.platformsdk.logic.core.performance.base.IOfflineTask;

/**
 * Desc: list集合的大小
 */
public class ListSizeMonitorTask implements IOfflineTask {

    @Override
    public void execute() {
    }
}
