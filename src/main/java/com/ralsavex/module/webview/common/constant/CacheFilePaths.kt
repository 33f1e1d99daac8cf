/*
 * Works out the running-cache directory path once, preferring external cache storage.
 */
package com.ralsavex.module.webview.common.constant

import com.ralsavex.module.webview.container.WebContainer

object CacheFilePaths {
    /**
     * Set when the object first loads, so WebContainer.application() must already be ready by
     * then.
     */
    val RUNNING_CACHE: String  =
        if (WebContainer.application().externalCacheDir != null)
            WebContainer.application().externalCacheDir!!.absolutePath + "/JsContainer/RunningCache"
        else
            WebContainer.application().cacheDir
                .absolutePath + "/JsContainer/RunningCache"
}
