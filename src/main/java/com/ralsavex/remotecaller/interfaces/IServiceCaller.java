package com.ralsavex.remotecaller.interfaces;

/**
 * 服务调用引用处实现
 */
public interface IServiceCaller extends ICaller {
}
