/*
 * A single stateless helper; resetUri is its only entry point.
 */
package com.ralsavex.module.media.store.base

import android.net.Uri

import java.io.File

/**
 * 拍摄图片的 Uri：统一成指向本地文件的 file Uri，使选中、预览与结果转换按同一个 key 找到该图片
 */
object ImageFileProvider {

    /**
     * file Uri 或无 scheme 的路径重建为规范的 file Uri；其他 Uri（如 content）原样返回
     */
    fun resetUri(uri: Uri): Uri {
        if (uri.scheme != null && uri.scheme != "file") {
            return uri
        }
        val path = uri.path ?: return uri
        return Uri.fromFile(File(path).absoluteFile)
    }
}
