package com.ralsavex.module.network.retrofitzz;

import androidx.annotation.Keep;

import app.text.StringHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 接口统一响应类型
 * <p>
 * 如果 {@link #respCode} 为 0 那么 {@link #respData} 一般是正确的响应数据。
 * <P>
 * 如果 {@link #respCode} 不为 0 那么 {@link #errMsg} 就是错误信息。
 */
@Keep
public class ZZRespData<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 响应码。
     * <p>
     * 0 表示成功，其他表示错误。
     */
    public int respCode;
    /**
     * 当 {@link #respCode} 不为 0 的时候，相应的错误信息。
     */
    public String errMsg;

    /**
     * 当 {@link #respCode} 为 0 的时候，接口请求成功后的返回数据。
     */
    public T respData;

    /**
     * 响应码为说明性错误的时候，会返回错误显示内容。
     */
    public ZZErrorData errorData;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5866, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = StringHelper.newBuilderWith("ZZRespData{")
                .append("respCode=").append(respCode)
                .append(", errMsg='");
        // errMsg is quoted with single quotes in the output, and respData and errorData are
        // appended with their own toString.
        StringHelper.appendStringCharString(builder, errMsg, '\'', ", respData=");
        builder
                .append(respData)
                .append(", errorData=").append(errorData)
                .append('}');

        return builder.toString();
    }
}
