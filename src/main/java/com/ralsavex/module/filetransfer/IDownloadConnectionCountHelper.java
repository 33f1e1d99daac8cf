/*
 * Chooses how many connections a download uses, from its file size.
 */
package com.ralsavex.module.filetransfer;

public interface IDownloadConnectionCountHelper {
    /**
     * 根据fileSize大小来计算下载连接数
     */
    int calculateConnectionCount(long fileSize);
}
