/*
 * Holds a single prefetch result that callers can read directly or wait for through observers.
 * setResponse builds the response, marks completion, keeps it only for 2xx codes, then notifies
 * and drops the registered observers under the same lock that addObserver and removeObserver use.
 */
package com.ralsavex.module.webview.prefetch

class ObservablePrefetchResponse {
    private val observers: MutableList<((PrefetchResponse) -> Unit)> by lazy {
        ArrayList<(PrefetchResponse)->Unit>()
    }

    internal var isHit : Boolean = false

    internal var requestId: Long? = null

    val isSucceed: Boolean
        get() = response != null

    var response //成功（2xx）的请求结果
            : PrefetchResponse? = null
        private set

    //是否已经响应
    var completed = false
        private set

    fun removeObserver(observer: ((PrefetchResponse) -> Unit)) {
        synchronized(this){
            observers.remove(observer)
        }
    }

    fun addObserver(observer: ((PrefetchResponse) -> Unit)) {
        synchronized(this){
            if(!observers.contains(observer)){
                observers.add(observer)
            }
        }
    }

    fun setResponse(
        code: Int,
        message: String?,
        headers: Map<String, String>? = null,
        body: String? = null
    ) {
        val response = PrefetchResponse(
            code,
            message,
            headers,
            body,
        )
        synchronized(this) {
            completed = true
            //200 ~ 299认为是正确的
            if (code in 200 until 300) {
                this.response = response
            }

            observers.forEach {
                it.invoke(response)
            }
            // Clearing means each observer is called at most once, so a later setResponse reaches
            // only observers added since.
            observers.clear()
        }
    }

}
