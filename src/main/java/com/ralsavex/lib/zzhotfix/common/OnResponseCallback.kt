package com.ralsavex.lib.zzhotfix.common

/**
 * <p>可在异步请求中使用，但底层不保证是否在主线程回调，如必须在主线程回调自己手动调用view.post(runnable)</p>
 */
abstract class OnResponseCallback<T> {
    /**
     * 表示请求接口成功，不确定数据是否成功，此时应该判断数据是否合法
     */
    abstract fun onSuccess(response: NetworkResponse<T>)

    /**
     * 表重请求接口异常，底层异常或服务器接口异常
     * <p>此时不应该再判断数据是否正确，只应该关注接口级别异常</p>
     */
    abstract fun onError(error: Exception?)
}
