package com.ralsavex.remotecaller.interfaces;

/**
 * 监听事件调用引用处实现
 */
public interface IListenerCaller extends ICaller {
}
