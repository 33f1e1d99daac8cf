package com.ralsavex.zzrouter;

/**
 * 路由总线 生成监听
 */
public interface IRouteBusGenerateListener {
}
