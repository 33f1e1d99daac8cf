/*
 * Picks one frame from StringHelper.currentStackTrace at the requested depth and ignores priority.
 */
package com.dortefen.ralsavex.support.zlog.collector;

import app.text.StringHelper;

public class ThreadCollector implements IStackCollector {

    @Override
    public IStackInfo getStackInfo(int priority, int stackSize) {
        StackTraceElement[] stackTrace = StringHelper.currentStackTrace();
        // A depth past the end is clamped to the last frame, so a length of 3 with stackSize 5
        // returns index 2.
        stackSize = stackSize >= stackTrace.length ? stackTrace.length - 1 : stackSize;
        return new StackTraceInfo(stackTrace[stackSize]);
    }
}
