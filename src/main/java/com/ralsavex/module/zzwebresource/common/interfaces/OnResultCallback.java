package com.ralsavex.module.zzwebresource.common.interfaces;

/**
 * 结果 callback
 */
public interface OnResultCallback<T> {

    /**
     * 结果
     *
     * @param result 结果数据
     */
    void onResult(T result);
}
