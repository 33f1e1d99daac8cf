package com.ralsavex.module.zzwebresource.common.interfaces;

/**
 * 捕获日志的回调
 */
public interface ILogCatcher {
    /**
     * 捕获debug log
     *
     * @param tag 标签
     * @param msg 消息
     */
    void onCatchDebugLog(String tag, String msg);


    /**
     * 捕获info log
     *
     * @param tag 标签
     * @param msg 消息
     */
    void onCatchInfoLog(String tag, String msg);

    /**
     * 捕获warn log
     *
     * @param tag 标签
     * @param msg 消息
     */
    void onCatchWarnLog(String tag, String msg);

    /**
     * 捕获warn log
     *
     * @param tag       标签
     * @param msg       消息
     * @param throwable 异常
     */
    void onCatchWarnLog(String tag, String msg, Throwable throwable);

    /**
     * 捕获error log
     *
     * @param tag 标签
     * @param msg 消息
     */
    void onCatchErrorLog(String tag, String msg);

    /**
     * 捕获error log
     *
     * @param tag       标签
     * @param msg       消息
     * @param throwable 异常
     */
    void onCatchErrorLog(String tag, String msg, Throwable throwable);
}
