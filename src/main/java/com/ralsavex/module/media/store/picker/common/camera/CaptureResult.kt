/*
 * Receives a photo capture's outcome: an ImageCaptureException on failure, or the saved-file
 * results.
 */
package com.ralsavex.module.media.store.picker.common.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException

internal interface CaptureResult {
    fun onError(exc: ImageCaptureException)
    fun onImageSaved(output: ImageCapture.OutputFileResults)
}
