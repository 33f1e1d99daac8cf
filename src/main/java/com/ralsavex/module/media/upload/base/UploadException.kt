/*
 * An upload failure with a string code; when the cause has a message, it is appended after a
 * colon, e.g. "timeout" plus cause "reset" gives "timeout:reset".
 */
package com.ralsavex.module.media.upload.base

open class UploadException(
        val code: String,
        message: String,
        cause: Throwable? = null
) : Exception(
        message + (
                if (cause != null && cause.message != null) {
                    ":" + cause.message
                } else {
                    ""
                }
                )
        , cause
)
