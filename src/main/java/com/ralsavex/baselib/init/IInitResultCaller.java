package com.ralsavex.baselib.init;

/**
 * 描述：初始化结果通知接口
 *
 */
public interface IInitResultCaller {
    /**
     * 初始化结果
     *
     * @param isSuccess 初始化是否成功
     */
    void onInitResult(boolean isSuccess);
}
