/*
 * Task controls; the manager calls stop(true) on network loss and stop(false) before a restart.
 */
package com.ralsavex.module.filetransfer;

public interface IUserAction {
    /**
     * 暂停
     */
    void stop(boolean needRetry);

    /**
     * 停止任务
     */
    void cancel();
}
