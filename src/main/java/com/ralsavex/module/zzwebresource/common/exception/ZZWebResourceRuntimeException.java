/*
 * Unchecked exception for this component; every constructor passes its arguments straight to
 * RuntimeException, so callers can give a message, a cause, both, or neither.
 */
package com.ralsavex.module.zzwebresource.common.exception;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * 组件抛出的运行时异常
 */
public class ZZWebResourceRuntimeException extends RuntimeException {
    public ZZWebResourceRuntimeException() {
        super();
    }

    public ZZWebResourceRuntimeException(String message) {
        super(message);
    }

    public ZZWebResourceRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ZZWebResourceRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * Only callable on API 24 and up, where the four-argument RuntimeException constructor exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public ZZWebResourceRuntimeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
