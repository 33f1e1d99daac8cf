package com.ralsavex.util.interf;

import androidx.annotation.NonNull;

@Deprecated
public interface AndroidUtil {

    /**
     * @param tag    日志tag
     * @param errMsg 错误信息
     */
    @Deprecated
    void postCatchException(@NonNull String tag, String errMsg);

    /**
     * @param tag 日志tag
     * @param e   异常信息
     */
    @Deprecated
    void postCatchException(@NonNull String tag, Throwable e);
}
