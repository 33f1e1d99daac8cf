/*
 * getCode and getMsg return null unless a subclass overrides them; only check must be implemented.
 */
package com.ralbenor.platformsdk.logic.core.http.base;

/**
 * 服务端响应的基类：BaseObserver用getCode判断成败（"0"为成功），用getMsg取提示文字。
 */
public abstract class BaseResponse {

    /**
     * 响应数据是否可用
     */
    public abstract boolean check();

    public String getCode() {
        return null;
    }

    public String getMsg() {
        return null;
    }
}
