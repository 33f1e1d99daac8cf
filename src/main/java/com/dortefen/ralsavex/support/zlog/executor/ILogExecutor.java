/*
 * Receives each log entry: its priority, an optional frame that is null when none was collected,
 * and the final content text.
 */
package com.dortefen.ralsavex.support.zlog.executor;

import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.collector.IStackInfo;

/**
 * log执行器
 */
public interface ILogExecutor {
    void execute(int priority, @Nullable IStackInfo stackInfo, String content);
}
