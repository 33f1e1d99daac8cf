/*
 * Adapts an OkHttp Callback to an OnResponseCallback: failures are logged and forwarded to
 * onError, and a response body is parsed into NetworkResponse of the callback's declared type
 * argument before onSuccess is called.
 */
package com.ralsavex.lib.zzhotfix.common

import com.ralsavex.lib.zzhotfix.ZZHotfix

import java.io.IOException
import java.lang.reflect.ParameterizedType

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class AsyncExecuteCallback constructor(private val callback: OnResponseCallback<Any?>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogUtils.logDebug("#Network#asyncExecute onFailure" + " error:" + e.message)
        callback.onError(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val result: NetworkResponse<Any?>?
        try {
            // the callback's generic type argument decides how the body is parsed
            val type = (callback.javaClass.genericSuperclass as ParameterizedType?)?.actualTypeArguments
                ?.let { it[0] }
                ?: throw IllegalStateException("callback:$callback#泛型参数不正确")
            // parseResponse gives null for an empty body, which becomes the "response为空" error
            // below; a missing generic argument, a failed cast or a Gson error lands in the catch.
            result = parseResponse(response, type)
        } catch (e: Throwable) {
            ZZHotfix.getDelegateSet().exceptionDelegate
                .onException("#zzhotfix#asyncExecute#onResponse 接口数据解析失败", e)
            callback.onError(Exception("接口数据解析失败", e))
            // Returning here keeps onError from being followed by onSuccess for the same response.
            return
        }
        try {
            if (null != result) {
                callback.onSuccess(result)
            } else {
                callback.onError(Exception("response为空"))
            }
        } catch (e: Throwable) {
            ZZHotfix.getDelegateSet().exceptionDelegate
                .onException("#zzhotfix#asyncExecute#onResponse 处理接口返回数据异常, url:${call.request().url}", e)
        }
    }

}
