package com.ralsavex.module.push.core;

import java.util.Map;

/**
 * 日志与埋点数据接口
 */
public interface ZZLogInterface {

    /**
     * log is not called by PushLogTrace; only the trace and httpTrace methods are used there.
     */
    void log(String tag, Throwable t);

    void log(String tag, String msg);

    /**
     * @param actionType 埋点的操作，例如"biz_http_log"
     * @param msg        埋点信息
     */
    void trace(String actionType, String msg);

    /**
     * @param actionType 埋点的操作，例如"biz_http_log"
     * @param kvs        键值信息容器
     */
    void trace(String actionType, Map<String,
            String
            > kvs);

    /**
     * @param actionType 埋点的操作，例如"biz_http_log"
     * @param t          异常信息
     */
    void trace(String actionType, Throwable t);

    /**
     * @param action     "biz_http_log"
     * @param t          异常信息
     */
    void httpTrace(String action, Throwable t);
}
