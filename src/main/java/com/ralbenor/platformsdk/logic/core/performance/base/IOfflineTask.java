package com.ralbenor.platformsdk.logic.core.performance.base;

/**
 * Desc: 线下任务
 */
public interface IOfflineTask extends IBasePerformanceTask{
}
