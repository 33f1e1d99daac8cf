package com.ralbenor.platformsdk.logic.core.performance.base;

/**
 * Desc: 线上任务
 */
public interface IOnlineTask extends IBasePerformanceTask{
}
