/*
 * Base for response handlers; subclasses declare the expected data type as the type argument.
 */
package com.ralsavex.module.zzwebresource.common.network;

import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络响应回调
 */
public abstract class OnResponseCallback<T> {

    /**
     * Reads the type argument of the direct superclass; if a subclass's direct superclass is not
     * parameterized, the cast throws ClassCastException.
     */
    public Type getParamType() {
        // 取子类声明的泛型参数类型
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onError(Exception e);

    public abstract void onSuccess(@NonNull T data);
}
