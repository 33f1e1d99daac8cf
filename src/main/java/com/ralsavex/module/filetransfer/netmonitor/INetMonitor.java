/*
 * Observer contract through which NetStateReceiver pushes connectivity changes to registered
 * listeners.
 */
package com.ralsavex.module.filetransfer.netmonitor;

public interface INetMonitor {

    /**
     * 当网络连接发生变化为连接时调用，可能调用多次
     */
    void onNetConnected(NetUtils.NetType type);

    /**
     * 无网络时调用
     */
    void onNetDisconnected();
}
