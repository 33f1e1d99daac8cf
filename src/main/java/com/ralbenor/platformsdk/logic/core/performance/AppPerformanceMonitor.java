/*
 * Keeps one shared INSTANCE with a mutable list of IBasePerformanceTask objects that callers read
 * and fill in directly.
 */
package com.ralbenor.platformsdk.logic.core.performance;

import com.ralbenor.platformsdk.logic.core.performance.base.IBasePerformanceTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: App 性能监控
 */
public class AppPerformanceMonitor {
    public static final AppPerformanceMonitor INSTANCE = new AppPerformanceMonitor();

    public List<IBasePerformanceTask> tasks = new ArrayList<>();
}
