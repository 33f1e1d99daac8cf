/*
 * Base upload input holding a context, a scene string and a file; the class is open for
 * subclassing.
 */
package com.ralsavex.module.media.upload.base

import android.content.Context
import java.io.File

open class UploadRequest(
        val context: Context,
        val uploadScene: String,
        val uploadFile: File
)
