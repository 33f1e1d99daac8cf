/*
 * Builds a GET request to the patch service carrying the package name, installed version name,
 * channel, token, signing digest, OS level, brand, model and an effective flag. It runs the
 * request synchronously on the shared OkHttp client and unwraps the response envelope into a
 * PatchVo. Errors never propagate. A failed envelope is logged as a warning, a thrown error goes
 * to the configured exception delegate, and both cases return null.
 */
package com.ralsavex.lib.zzhotfix.request

import android.os.Build
import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.common.AppUtils
import com.ralsavex.lib.zzhotfix.common.LogUtils
import com.ralsavex.lib.zzhotfix.common.OkHttpClientFactory
import com.ralsavex.lib.zzhotfix.common.parseResponse
import com.ralsavex.lib.zzhotfix.model.PatchVo
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Asks the patch service for the patch of this package, version and channel.
 */
object GetPatchRequest {
    private const val URL = "https://app.platform.example/zzhotfix/getpatch"

    /**
     * @param effective whether the answer is for a patch to apply now
     * @return the patch the server names, or null when the request or its envelope fails
     */
    fun syncFetchPatch(effective: Boolean): PatchVo? {
        // The ZZHotfix singleton supplies the application, channel, token and exception delegate
        // used below.
        val config = ZZHotfix.getInstance()
        val url = URL.toHttpUrl().newBuilder()
            .addQueryParameter("appPackageName", config.application.packageName)
            .addQueryParameter("appVersionName", AppUtils.getInstance().versionName)
            .addQueryParameter("channel", config.channel)
            .addQueryParameter("token", config.token)
            .addQueryParameter("sign", AppUtils.getInstance().signatureMd5 ?: "")
            .addQueryParameter("osVer", Build.VERSION.SDK_INT.toString())
            .addQueryParameter("brand", Build.BRAND ?: "")
            .addQueryParameter("model", Build.MODEL ?: "")
            .addQueryParameter("effective", if (effective) "1" else "0")
            .build()
        return try {
            // execute blocks the calling thread, so this cannot run on the Android main thread;
            // use closes the response whether parsing returns or throws.
            OkHttpClientFactory.client.newCall(Request.Builder().url(url).build()).execute().use {
                val result = parseResponse(it, PatchVo::class.java)
                // A null envelope and any nonzero respCode are handled alike, and a null respData
                // also yields null.
                if (result == null || result.respCode != 0) {
                    LogUtils.logWarn("#GetPatchRequest fail respCode:${result?.respCode} errMsg:${result?.errMsg}")
                    null
                } else {
                    result.respData as PatchVo?
                }
            }
        } catch (e: Throwable) {
            config.delegateSet.exceptionDelegate.onException("#zzhotfix#GetPatchRequest error", e)
            null
        }
    }
}
