/*
 * Filters the picked results down to images, videos and image templates and converts each one off
 * the main thread. It then switches to the main thread to build upload entities, report them to
 * js, and start a per-kind step for each entity.
 */
package com.ralsavex.module.media.store.web_ability

import com.ralsavex.module.media.store.picker.MediaPickerResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Converts the picked images, videos and image templates, reports them to js on the main thread
 * and then starts uploading them. Any failure is reported to js with code 4.
 */
internal suspend fun MediaPickerCallbackAndUploadHandler.convertAndSendFiles(result: MediaPickerResult) {
    try {
        // Conversion runs on the caller's dispatcher, before the switch to Main. If files is null,
        // the value stays null and ends in code 5 below.
        val convertedFiles = result.files
            ?.filter {
                it is MediaPickerResult.Image || it is MediaPickerResult.Video || it is MediaPickerResult.ImageTemplate
            }
            ?.map { convertFileIfNeeded(it) }
        withContext(Dispatchers.Main) {
            // Indexes follow the filtered order, so each entity's index matches its position in
            // the mediaList reported to js.
            val entities = convertedFiles?.mapIndexed { index, file ->
                UploadEntity.create(jsRequestId, index, file)
            }
            // A null or empty list, whether nothing was picked or everything was filtered out,
            // reports code 5 and starts no uploads.
            if (entities.isNullOrEmpty()) {
                callback2Js(5)
                return@withContext
            }
            val mediaList = entities.map { entity ->
                val param = entity.createCallbackParam()
                param["thumbnailBase64"] = entity.fileThumbnailBase64
                val file = entity.file
                // The templateId key is only added when it is non-empty.
                if (file is MediaPickerResult.ImageTemplate && file.templateId.isNotEmpty()) {
                    param["templateId"] = file.templateId
                }
                param
            }
            callback2Js(1, data = mapOf("mediaList" to mediaList))
            // totalCount is set after js receives the list and before any per-file step starts.
            totalCount = entities.size
            // After the filter, the else branch cannot be reached.
            entities.forEach { entity ->
                when (val file = entity.file) {
                    is MediaPickerResult.Image -> uploadImage(entity, file)
                    is MediaPickerResult.Video -> compressIfNeed(entity, file)
                    is MediaPickerResult.ImageTemplate -> callbackOriginResult(entity, file)
                    else -> Unit
                }
            }
        }
    } catch (e: Exception) {
        // Failures from conversion or from the Main block both end here and are reported on Main.
        withContext(Dispatchers.Main) {
            callback2Js(4, e.message)
        }
    }
}
