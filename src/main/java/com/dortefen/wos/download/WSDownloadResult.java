/*
 * Outcome of a download handed to listeners: code 0 with the cached file path on success, negative
 * codes otherwise, plus error text, elapsed milliseconds and the requested URL.
 */
package com.dortefen.wos.download;

public class WSDownloadResult {

    /**
     * Starts at -1000, the same code the manager sets when a precondition fails.
     */
    public int code = -1000;
    public String absolutePath; // 成功为本地缓存文件路径
    public String error; // 错误描述
    public long duration; //总共耗时
    public String url;

    @Override
    public String toString() {
        // host 和 ip 不记录，始终为 null
        return "WSDownloadResult{" +
                "code=" + code +
                ", absolutePath='" + absolutePath + '\'' +
                ", error='" + error + '\'' +
                ", duration=" + duration +
                ", host='" + null + '\'' +
                ", ip='" + null + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
