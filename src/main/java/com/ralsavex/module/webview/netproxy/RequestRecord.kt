package com.ralsavex.module.webview.netproxy

import androidx.annotation.RestrictTo

/**
 * 请求记录对象，供WebView调试使用，仅供内部使用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class RequestRecord(

    val uniqueId: Long,

    val url: String,

    val method: String,

    val startTime: Long,

    var endTime: Long = 0,

    var requestHeaders: Map<String, List<String>>? = null,

    var requestBody: String? = null,

    var responseCode: Int? = null,

    var responseMessage: String? = null,

    var responseHeaders: Map<String, List<String>>? = null,

    var responseBody: String? = null,
)
