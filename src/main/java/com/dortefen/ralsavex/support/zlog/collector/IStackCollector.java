package com.dortefen.ralsavex.support.zlog.collector;

/**
 * 获取堆栈信息
 *
 */
public interface IStackCollector {
    /**
     * 获取堆栈信息
     *
     * @param priority  优先级
     * @param stackSize 堆栈的层级
     * @return 堆栈信息
     */
    IStackInfo getStackInfo(int priority, int stackSize);
}
