/*
 * Sends two whitelist requests to the server at WebContainer.baseUrl(): one fetches the host list
 * for a form flag, and the other checks whether a URL may be loaded. Both give up without sending
 * anything when the base URL is empty. loadWebWhiteList passes the caller's callback straight to
 * NetworkRequest.doRequest. validateUrl instead wraps its own callback in a suspending coroutine,
 * which resumes with the server's ValidateResult, or with null on an empty base URL, an error or a
 * non-zero response code.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.network.NetworkRequest
import com.ralsavex.module.webview.container.network.NetworkResponse
import com.ralsavex.module.webview.container.network.OnResponseCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.FormBody
import org.json.JSONObject

/**
 * 将远程校验请求集中在此
 */
object WebWhiteListRequest {
    fun loadWebWhiteList(
        mixValidate: Boolean,
        callback: OnResponseCallback<NetworkResponse<WebDomainWhiteVo>>
    ) {
        // On an empty base URL the callback is never called, neither onSuccess nor onError, so a
        // caller must not wait for it.
        if (WebContainer.baseUrl().isEmpty()) {
            ZLog.log("base url is empty, load WebWhiteList cancel")
            return
        }
        // The Boolean is sent to the server as the string 1 or 0.
        val body = FormBody.Builder()
            .add("mixValidate", if (mixValidate) "1" else "0")
            .build()
        NetworkRequest.doRequest(
            WebContainer.baseUrl() + "/zz/transfer/getmhostlist",
            body,
            callback
        )
    }

    suspend fun validateUrl(
        currentUrl: String?,
        loadUrl: String?,
        initialUrl: String?,
        whiteListExtendVO: WhiteListExtendVO? = null
    ): ValidateResult? {
        return suspendCancellableCoroutine { continuation ->
            if (WebContainer.baseUrl().isEmpty()) {
                ZLog.log("base url is empty, validate url cancel")
                continuation.resume(null)
                // Returning here skips the request, because a second resume on the same
                // continuation would throw IllegalStateException.
                return@suspendCancellableCoroutine
            }
            // Null URLs are sent as empty strings rather than left out, and initialUrl is sent
            // under the field name firstLoadUrl.
            val body = FormBody.Builder()
                .add("currentUrl", currentUrl ?: "")
                .add("loadUrl", loadUrl ?: "")
                .add("firstLoadUrl", initialUrl ?: "")
            if (whiteListExtendVO != null) {
                // A NavigateForward carries a ready JSON string that is sent as it is. Every other
                // subtype gets a new object holding its type, and a Kaquan also adds its infoId
                // under key1.
                if (whiteListExtendVO is WhiteListExtendVO.NavigateForward) {
                    body.add("extJSON", whiteListExtendVO.json)
                } else {
                    val jo = JSONObject()
                    jo.put("type", whiteListExtendVO.type)
                    when (whiteListExtendVO) {
                        is WhiteListExtendVO.Kaquan -> {
                            jo.put("key1", whiteListExtendVO.infoId)
                        }
                        else -> {}
                    }
                    body.add("extJSON", jo.toString())
                }
            }
            NetworkRequest.doRequest(
                WebContainer.baseUrl() + "/api/zzlogic/validateloadurl",
                body.build(),
                object : OnResponseCallback<NetworkResponse<ValidateResult>>() {

                    override fun onError(error: Exception?) {
                        continuation.resume(null)
                    }

                    override fun onSuccess(response: NetworkResponse<ValidateResult>) {
                        // Only respCode 0 passes respData on. Any other code resumes with null,
                        // just as an error does, so null alone doesn't show which case happened.
                        if (response.respCode == 0) {
                            continuation.resume(response.respData)
                        } else {
                            continuation.resume(null)
                        }
                    }
                })
        }
    }
}
