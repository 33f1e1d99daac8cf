/*
 * Wraps one captured stack frame and renders it with the id and name of the thread that calls
 * format, for example "a.B.c(B.java:10) (1:main) "; a null frame prints as "null".
 */
package com.dortefen.ralsavex.support.zlog.collector;

public class StackTraceInfo implements IStackInfo {
    public StackTraceElement mStackTraceElement;

    public StackTraceInfo(StackTraceElement element) {
        this.mStackTraceElement = element;
    }

    @Override
    public String format() {
        String threadInfo = Thread.currentThread().getId() + ":" + Thread.currentThread().getName();
        StringBuilder builder = new StringBuilder();
        builder.append(mStackTraceElement == null ? null : mStackTraceElement.toString())
                .append(" (").append(threadInfo).append(") ");
        return builder.toString();
    }
}
