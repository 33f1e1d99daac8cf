/*
 * Holds the settings ZLog reads: the level thresholds, the two stack collectors, the executor list
 * for prioritised logs and the single executor for simple logs. Builder starts from a
 * configuration that drops every priority below Integer.MAX_VALUE and has no executors.
 */
package com.dortefen.ralsavex.support.zlog.main;

import com.dortefen.ralsavex.support.zlog.collector.IStackCollector;
import com.dortefen.ralsavex.support.zlog.executor.ILogExecutor;

import java.util.ArrayList;
import java.util.List;

public class ZLogConfig implements Cloneable {
    /**
     * 综合过滤，优先级。优先级低于此值的日志将丢弃
     */
    public int minLevel;
    /**
     * 综合过滤，优先级。优先级低于此值的日志将不会获取堆栈信息。
     */
    public int minStackLevel;

    /**
     * 堆栈信息
     */
    public IStackCollector stackCollector;

    /**
     * 堆栈信息
     */
    public IStackCollector simpleStackCollector;

    /**
     * 日志执行器列表
     */
    public List<ILogExecutor> executors = new ArrayList<>();

    /**
     * 简单日志执行器
     */
    public ILogExecutor executor;

    @Override
    public ZLogConfig clone() {
        ZLogConfig clone;
        try {
            // This is a shallow copy, so the clone shares the executors list, the collectors and
            // the executor with this object.
            clone = (ZLogConfig) super.clone();
        } catch (Exception exception) {
            exception.printStackTrace();
            // The fallback keeps only executors and stackCollector; both levels are 0, and the
            // simple collector and executor are null.
            clone = new ZLogConfig();
            clone.executors = this.executors;
            clone.stackCollector = this.stackCollector;
        }
        return clone;
    }

    public static class Builder {
        public ZLogConfig config;

        public Builder() {
            config = new ZLogConfig();
            config.minLevel = Integer.MAX_VALUE;//此处排除所有类型
            config.minStackLevel = Integer.MAX_VALUE;//排除所有类型
        }
    }

}
