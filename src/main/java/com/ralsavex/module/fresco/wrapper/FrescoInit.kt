/*
 * Initializes Fresco with the image pipeline config built from the context and OkHttpClient,
 * returning whether Fresco is ready.
 */
package com.ralsavex.module.fresco.wrapper

import android.content.Context

import com.facebook.drawee.backends.pipeline.Fresco

import okhttp3.OkHttpClient

object FrescoInit {

    /**
     * @param context 上下文
     * @param okHttpClient okHttpClient 必须要传
     */
    fun checkInit(context: Context, okHttpClient: OkHttpClient): Boolean {
        if (Fresco.hasBeenInitialized()) {
            return true
        }
        var result = false
        // An Exception from building the config or from initialize is printed and gives false.
        // Errors are not caught.
        try {
            Fresco.initialize(context, FrescoConfigConstants.getImagePipelineConfig(context, okHttpClient))
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
