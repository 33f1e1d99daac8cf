/*
 * Derives an upload connection value of caller-chosen type from a file path.
 */
package com.ralsavex.module.filetransfer;

public interface IUploadConnectionCountHelper<T> {
    /**
     * 根据文件路径来计算上传连接数
     */
    T calculateConnectionCount(String filePath);
}
