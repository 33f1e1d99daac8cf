/*
 * Two public, mutable strings; toString prints both and writes null for an unset one.
 */
package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.Keep;

/**
 * 说明性错误时接口返回的错误显示内容
 */
@Keep
public class ZZErrorData {
    /**
     * 错误标题
     */
    public String title;
    /**
     * 错误说明
     */
    public String content;

    @Override
    public String toString() {
        return "ZZErrorData{title='" + title + "', content='" + content + "'}";
    }
}
