/*
 * Callback that receives a picker outcome: a MediaPickerResult through onResult, or onCancel with
 * no result.
 */
package com.ralsavex.module.media.store.picker

interface IMediaPickerCallback {
    fun onResult(result: MediaPickerResult)
    fun onCancel()
}
