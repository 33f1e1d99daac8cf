package com.ralsavex.module.buglyutil.interf;

import androidx.annotation.NonNull;

/**
 * 描述 AndroidUtil为Android基础工具提供给外部调用
 */
public interface AndroidUtil {

    /**
     * 自定义上报异常信息
     *
     * @param reason     上报的异常原因
     * @param threadName 线程名称
     */
    @Deprecated
    void postCatchException(@NonNull String reason, String threadName);

    /**
     * 自定义上报异常信息
     *
     * @param reason    上报的异常原因
     * @param throwable throwable
     */
    @Deprecated
    void postCatchException(@NonNull String reason, Throwable throwable);

    /**
     * 设置是否开启自定义上报的异常信息
     * @param enable 是否开启
     */
    void enablePostCatchException(boolean enable);
}
