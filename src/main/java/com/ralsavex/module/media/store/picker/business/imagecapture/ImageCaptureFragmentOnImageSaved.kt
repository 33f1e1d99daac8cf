/*
 * Finishes a saved capture. It can copy the photo into the album on the IO dispatcher, then it
 * clears the busy state and passes the image on for selection.
 */
package com.ralsavex.module.media.store.picker.business.imagecapture

import androidx.lifecycle.ViewModelProvider

import com.ralsavex.module.media.store.base.ImageFile
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import com.ralsavex.module.media.store.picker.business.mediapicker.viewmodel.MediaPickerViewModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImageCaptureFragment.onImageSaved(
    saveCaptureToAlbum: Boolean,
    mediaFile: ImageFile,
    photoFile: File
) {
    if (saveCaptureToAlbum) {
        // Waits for the copy into the album before handing the image on
        withContext(Dispatchers.IO) {
            // A failed copy is only logged, so busy is still cleared and the image is still passed
            // on.
            try {
                MediaStoreFileUtils.saveImageToAlbum(requireContext(), photoFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    setOnBusy(false)
    val viewModel = ViewModelProvider(requireActivity()).get(MediaPickerViewModel::class.java)
    val supportTemplate = viewModel.supportTemplate()
    // With template support, the activity-scoped view model takes the image. Otherwise the list
    // controller takes it, and nothing happens if that controller is null.
    when (supportTemplate) {
        true -> viewModel.onImageSelected(mediaFile)
        else -> mediaListController?.onImageSelected(mediaFile)
    }
}
