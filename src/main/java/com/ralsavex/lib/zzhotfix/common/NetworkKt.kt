package com.ralsavex.lib.zzhotfix.common

import com.google.gson.Gson
import com.ralsavex.lib.zzhotfix.ZZHotfix

import java.io.File
import java.lang.reflect.Type

import okhttp3.Request
import okhttp3.Response

/**
 * Parses the body as NetworkResponse<type>; null when there is no body.
 */
internal fun parseResponse(response: Response, type: Type): NetworkResponse<Any?>? {
    val body = response.body?.string()
    if (body.isNullOrEmpty()) {
        return null
    }
    return Gson().fromJson<NetworkResponse<Any?>>(body, ParameterizedTypeImpl(type))
}

/**
 * Downloads url into file through a ".tmp" sibling, so an interrupted download leaves no file
 * behind; returns whether the file was written.
 */
fun downloadFileSync(url: String, file: File, bufferSize: Int): Boolean {
    val tmp = File(file.parentFile, file.name + ".tmp")
    try {
        file.parentFile?.mkdirs()
        OkHttpClientFactory.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                LogUtils.logWarn("#Network#downloadFileSync failed code:${response.code} url:$url")
                return false
            }
            body.byteStream().use { input ->
                tmp.outputStream().use { output -> input.copyTo(output, bufferSize) }
            }
        }
        return tmp.renameTo(file)
    } catch (e: Throwable) {
        ZZHotfix.getDelegateSet().exceptionDelegate.onException("#zzhotfix#downloadFileSync error, url:$url", e)
        return false
    } finally {
        tmp.delete()
    }
}
