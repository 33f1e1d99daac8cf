/*
 * Checked exception that tags each update failure with a numeric code, grouped by stage: 2000s for
 * checking, 3000 for the prompt, 4000 for download, 5000 for install.
 */
package com.ralsavex.module.renew;

/**
 * 版本更新失败，code 说明原因。
 */
public class UpdateException extends Exception {
    /** 未初始化 */
    public static final int CHECK_NOT_INIT = 2000;
    /** 只在 wifi 下检查，当前不是 wifi */
    public static final int CHECK_NO_WIFI = 2001;
    /** 没有网络 */
    public static final int CHECK_NO_NETWORK = 2002;
    /** 正在检查或更新中 */
    public static final int CHECK_UPDATING = 2003;
    /** 已是最新版本 */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** 请求失败 */
    public static final int CHECK_NET_REQUEST = 2005;
    /** 结果解析失败或服务端返回错误 */
    public static final int CHECK_PARSE = 2006;
    /** 无法展示更新弹窗 */
    public static final int PROMPT_UNABLE = 3000;
    /** 下载失败 */
    public static final int DOWNLOAD_FAILED = 4000;
    /** 安装包校验失败 */
    public static final int INSTALL_FAILED = 5000;

    private final int code;

    public UpdateException(int code, String message) {
        this(code, message, null);
    }

    /**
     * The code is fixed at construction; the two-argument form passes a null cause.
     */
    public UpdateException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Includes the code, which the default Throwable toString would leave out.
        return "UpdateException{code=" + code + ", message=" + getMessage() + "}";
    }
}
