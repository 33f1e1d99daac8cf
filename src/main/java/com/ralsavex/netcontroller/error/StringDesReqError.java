package com.ralsavex.netcontroller.error;

import androidx.annotation.NonNull;

/**
 * A ReqError subclass that passes its code and message strings straight to ReqError.
 */
public class StringDesReqError extends ReqError {
    public StringDesReqError(@NonNull String errorCode, @NonNull String errorInfo) {
        super(errorCode, errorInfo);
    }
}
