/*
 * Reply envelope that the JSON parser fills: a response code plus a payload whose type comes from
 * the callback's declared type argument.
 */
package com.ralsavex.module.zzwebresource.common.network;

import androidx.annotation.Keep;

/**
 * 网络响应
 */
@Keep
public class NetworkResponse<T> {

    private int respCode;
    private T   respData;

    public int getRespCode() {
        return respCode;
    }

    public T getRespData() {
        return respData;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public void setRespData(T respData) {
        this.respData = respData;
    }
}
