/*
 * Declares the single execute() contract shared by online and offline tasks.
 */
package com.ralbenor.platformsdk.logic.core.performance.base;

/**
 * Desc: 性能测试基类任务
 */
public interface IBasePerformanceTask {
    void execute();
}
