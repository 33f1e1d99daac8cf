package com.dortefen.ralsavex.support.zlog.collector;

/**
 * 堆栈信息
 *
 */
public interface IStackInfo {
    /**
     * 格式化堆栈信息
     *
     * @return 堆栈信息
     */
    String format();
}
