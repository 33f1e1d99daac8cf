/*
 * Callback base; the type argument a subclass fixes tells the parser what to build.
 */
package com.ralsavex.module.webview.container.network

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 响应回调
 */
abstract class OnResponseCallback<T> {

    abstract fun onError(error: Exception?)

    abstract fun onSuccess(response: T)

    /**
     * Reads the direct superclass's first type argument.
     */
    val paramType: Type?
        get() {
            return (javaClass.genericSuperclass as ParameterizedType?)?.actualTypeArguments?.get(0)
        }
}
