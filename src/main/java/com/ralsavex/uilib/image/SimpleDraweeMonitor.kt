/*
 * Holds shared fetch-result callbacks in a set, so registering the same callback object twice
 * keeps one entry.
 */
package com.ralsavex.uilib.image

import com.facebook.imagepipeline.image.ImageInfo

/**
 * 图片加载结果的回调集合
 *
 */
object SimpleDraweeMonitor {
    @JvmField
    val callbacks = mutableSetOf<FetchResultCallback>()

    interface FetchResultCallback {
        fun onFetchResult(view: ZZSimpleDraweeView, url: String?, source: String?, imageInfo: ImageInfo?)
    }
}
