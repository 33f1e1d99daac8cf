/*
 * Lets a task report and change whether it runs only on wifi.
 */
package com.ralsavex.module.filetransfer;

public interface IOnlyWifi {
    /**
     * 是否只能在wifi下执行
     */
    boolean isOnlyWifi();

    /**
     * 设置是否只能在wifi下执行
     */
    void setOnlyWifi(boolean isOnlyWifi);
}
