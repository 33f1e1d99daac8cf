package com.ralsavex.remotecaller.interfaces;

/**
 * 跨模块调用父接口
 */
public interface ICaller {
}
