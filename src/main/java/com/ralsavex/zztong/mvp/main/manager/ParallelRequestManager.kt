/*
 * Tracks one round of integer-keyed requests and fires one completion callback once every key has
 * been marked as succeeded or failed. A round starts with setRequestKeys, which empties both the
 * pending set and the stored results. markSuccess and markFailed then move each key from the
 * pending set into the results map and check for completion. When the pending set becomes empty,
 * the listener receives a copy of all results.
 */
package com.ralsavex.zztong.mvp.main.manager

import com.obralix.zljutils.ZljUtils

/**
 * 并行请求管理器 - 支持多个接口并行请求，统一处理完成回调
 */
class ParallelRequestManager {

    /**
     * 请求结果包装类
     */
    data class RequestResult(
        val isSuccess: Boolean,
        val data: Any? = null,
        val errorMsg: String? = null
    )

    /**
     * 待处理的请求集合
     */
    private val pendingRequests = mutableSetOf<Int>()

    /**
     * 请求结果集合
     */
    private val results = mutableMapOf<Int, RequestResult>()

    /**
     * 完成回调
     */
    private var onComplete: ((Map<Int, RequestResult>) -> Unit)? = null

    /**
     * 设置本轮要等待的请求，清掉上一轮的结果
     */
    fun setRequestKeys(vararg requestKeys: Int) {
        pendingRequests.clear()
        results.clear()
        // Because pendingRequests is a set, duplicate keys collapse into one entry. Passing 1, 1,
        // 2 waits for only two marks, and passing no keys never fires the callback, since
        // completion is only checked on a mark.
        pendingRequests.addAll(requestKeys.toList())
    }

    /**
     * 设置全部请求结束后的回调
     */
    fun setOnCompleteListener(listener: (Map<Int, RequestResult>) -> Unit) {
        // This replaces any earlier listener. setRequestKeys keeps the listener, and only reset
        // clears it.
        onComplete = listener
    }

    /**
     * 标记请求成功
     * @param requestKey 请求标识
     * @param data 返回数据
     */
    fun markSuccess(requestKey: Int, data: Any?) {
        // Keys outside the current round, or keys already marked, are logged and ignored. A second
        // mark for the same key therefore never overwrites its result or fires the callback again.
        if (!pendingRequests.contains(requestKey)) {
            ZljUtils.getLogUtil().w("ParallelRequestManager", "markSuccess: requestKey '$requestKey' not found in pendingRequests")
            return
        }
        pendingRequests.remove(requestKey)
        results[requestKey] = RequestResult(true, data)
        checkAllCompleted()
    }

    /**
     * 标记请求失败
     * @param requestKey 请求标识
     * @param error 错误信息
     */
    fun markFailed(requestKey: Int, error: String?) {
        if (!pendingRequests.contains(requestKey)) {
            ZljUtils.getLogUtil().w("ParallelRequestManager", "markFailed: requestKey '$requestKey' not found in pendingRequests")
            return
        }
        ZljUtils.getLogUtil().d("ParallelRequestManager", "markFailed: $requestKey, error: $error, pending: ${pendingRequests.size}")
        pendingRequests.remove(requestKey)
        results[requestKey] = RequestResult(false, errorMsg = error)
        checkAllCompleted()
    }

    /**
     * 检查是否所有请求都已完成
     */
    private fun checkAllCompleted() {
        ZljUtils.getLogUtil().d("ParallelRequestManager", "checkAllCompleted: pending=${pendingRequests.size}, results=${results.size}")
        if (pendingRequests.isEmpty()) {
            ZljUtils.getLogUtil().d("ParallelRequestManager", "All requests completed, invoking callback")
            // This fires on the mark that empties the pending set. For keys 1 and 2,
            // markSuccess(1) leaves {2}, and markFailed(2, msg) leaves nothing and delivers both
            // results. toMap hands over a copy, so a later setRequestKeys clearing results leaves
            // the listener's map intact.
            onComplete?.invoke(results.toMap())
        }
    }

    /**
     * 重置管理器
     */
    fun reset() {
        pendingRequests.clear()
        results.clear()
        // Because the listener is dropped here, setOnCompleteListener must be called again before
        // the next round can report completion.
        onComplete = null
    }
}
