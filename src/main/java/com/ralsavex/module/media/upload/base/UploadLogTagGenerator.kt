/*
 * Wraps a tag in brackets, e.g. "X" becomes "[MediaUpload-X]".
 */
package com.ralsavex.module.media.upload.base

object UploadLogTagGenerator {
    fun createLogTag(tag: String): String {
        return "[MediaUpload-$tag]"
    }
}
