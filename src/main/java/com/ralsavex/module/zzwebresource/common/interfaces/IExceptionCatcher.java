package com.ralsavex.module.zzwebresource.common.interfaces;

/**
 * 捕获异常的回调
 */
public interface IExceptionCatcher {

    /**
     * 捕获异常
     *
     * @param msg       异常信息
     * @param throwable 捕获到的异常
     */
    void onCatchException(String msg, Throwable throwable);
}
