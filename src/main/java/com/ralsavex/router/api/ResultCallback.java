package com.ralsavex.router.api;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 结果接收回调
 *
 * @param <T> 返回参数类型
 */
@Deprecated
public abstract class ResultCallback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target class for Gson when dispatchResult decodes the JSON result. It must match T, or the
     * cast in onResult fails.
     */
    public Class type;

    public ResultCallback(Class type) {
        this.type = type;
    }

    /**
     * 回调方法
     *
     * @param code   返回码
     * @param result 解析后的对象
     */
    public abstract void onResult(int code, T result);
}
