package com.ralsavex.netcontroller.interfaces;

/**
 * 接口请求监控接口
 */
public interface IHttpReqMonitor {
}
