/*
 * Calls format on a non-null stackInfo and does not read priority or content.
 */
package com.dortefen.ralsavex.support.zlog.executor;

import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.collector.IStackInfo;

public class DebugExecutor implements ILogExecutor {
    @Override
    public void execute(int priority, @Nullable IStackInfo stackInfo, String content) {
        if(stackInfo != null) {
            String format = stackInfo.format();
        }
    }
}
