/*
 * Callback for a request's typed result. getParamType reports T at runtime by reading the type
 * argument that the subclass gave IReqCaller.
 */
package com.ralsavex.netcontroller.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.netcontroller.entity.ResponseErrorEntity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求回调接口
 */
public abstract class IReqCaller<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void onFail(ResponseErrorEntity error);

    public abstract void onSuccess(T data);

    public Type getParamType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9748, new Class[0], Type.class);
        if (proxy.isSupported) {
            return (Type) proxy.result;
        }
        // This works only when the class directly extends IReqCaller with a type argument. For
        // example, new IReqCaller<List<String>>() {} gives List<String>, while a raw subclass
        // fails the ParameterizedType cast.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
