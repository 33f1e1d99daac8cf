/*
 * Checked exception holding an error code and a description, both fixed at construction; toString
 * prints the two fields instead of the class name and message.
 */
package com.ralsavex.netcontroller.error;

/**
 * 请求链路中的错误：错误码加错误描述，各节点通过dispatchError把它交给请求的错误回调
 */
public class ReqError extends Exception {
    private final String errorCode;
    private final String errorInfo;

    public ReqError(String errorCode, String errorInfo) {
        // getMessage thus returns the same text as getErrorInfo.
        super(errorInfo);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public String toString() {
        return "ReqError{errorCode=" + errorCode + ", errorInfo=" + errorInfo + "}";
    }
}
