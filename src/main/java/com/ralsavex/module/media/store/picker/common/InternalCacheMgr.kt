/*
 * Tracks the temporary image files the picker makes for captured, edited and beautified photos,
 * keyed by each MediaFile's original URI. getActualImageFileUri picks which file stands for an
 * image, and clearCache deletes every tracked file that is not in the final selection, then
 * empties all three collections. The state lives in one object, so it is shared process-wide until
 * clearCache runs. Each method first calls PatchProxy; when that reports support, its result is
 * used and the body is skipped.
 */
package com.ralsavex.module.media.store.picker.common

import android.net.Uri
import androidx.core.net.toFile
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.utils.MediaStoreFileUtils
import java.io.File

object InternalCacheMgr {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    //region 缓存信息
    private val captureImages: MutableList<Uri> by lazy {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5255, arrayOf(), List::class.java)
        if (patch.isSupported) {
            patch.result as MutableList<Uri>
        } else ArrayList()
    }

    /**
     * Maps an original URI to the file URI of its edited copy. There is at most one copy per
     * original, because setEditFile deletes the previous one first.
     */
    private val editImages: MutableMap<Uri, Uri> by lazy {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5257, arrayOf(), Map::class.java)
        if (patch.isSupported) {
            patch.result as MutableMap<Uri, Uri>
        } else LinkedHashMap()
    }

    /**
     * Maps an original URI to its beautified copy, which outranks the edit map in
     * getActualImageFileUri.
     */
    private val beautifiedImages: MutableMap<Uri, Uri> by lazy {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5253, arrayOf(), Map::class.java)
        if (patch.isSupported) {
            patch.result as MutableMap<Uri, Uri>
        } else LinkedHashMap()
    }

    var allMediaFileCache: List<MediaFile>? = null

    /**
     * selectedFiles lists the files to keep. Null keeps none, so every tracked file is deleted.
     * Kept files stay on disk but are no longer tracked.
     */
    fun clearCache(selectedFiles: List<MediaFile>?) {
        if (PatchProxy.proxy(arrayOf(selectedFiles), this, changeQuickRedirect, false, 5245, arrayOf(List::class.java), Void.TYPE).isSupported) {
            return
        }
        allMediaFileCache = null

        val removedBeautified = beautifiedImages.filter { entry ->
            selectedFiles?.none { entry.key == it.uri } ?: true
        }
        removedBeautified.forEach {
            MediaStoreFileUtils.deleteFile(it.value.toFile())
        }

        val removedEdit = editImages.filter { entry ->
            selectedFiles?.none { entry.key == it.uri } ?: true
        }
        removedEdit.forEach {
            MediaStoreFileUtils.deleteFile(it.value.toFile())
        }

        // Captures are matched against each selected file's resolved URI, not its original one.
        // Example: capture A is selected and has an edit copy E, so it resolves to E and A is
        // deleted; with no copy it resolves to A and A stays.
        val removedCapture = captureImages.filter { capturedUri ->
            selectedFiles?.none { getActualImageFileUri(it) == capturedUri } ?: true
        }
        removedCapture.forEach {
            MediaStoreFileUtils.deleteFile(it.toFile())
        }

        // Clearing must come after all three filters, because the capture filter reads both maps
        // through getActualImageFileUri.
        beautifiedImages.clear()
        editImages.clear()
        captureImages.clear()
    }

    fun setBeautifiedFile(mediaFile: MediaFile, beautifiedFile: File) {
        if (PatchProxy.proxy(arrayOf(mediaFile, beautifiedFile), this, changeQuickRedirect, false, 5247, arrayOf(MediaFile::class.java, File::class.java), Void.TYPE).isSupported) {
            return
        }
        // Replaces any earlier entry for the same original without deleting the older file.
        beautifiedImages[mediaFile.uri] = Uri.fromFile(beautifiedFile)
    }

    fun setEditFile(mediaFile: MediaFile, editFile: File) {
        if (PatchProxy.proxy(arrayOf(mediaFile, editFile), this, changeQuickRedirect, false, 5248, arrayOf(MediaFile::class.java, File::class.java), Void.TYPE).isSupported) {
            return
        }
        // Both earlier copies are deleted, so no stale beautified copy can shadow the new edit.
        removeBeautifiedFile(mediaFile)
        removeEditFile(mediaFile)
        editImages[mediaFile.uri] = Uri.fromFile(editFile)
    }

    fun removeBeautifiedFile(mediaFile: MediaFile) {
        if (PatchProxy.proxy(arrayOf(mediaFile), this, changeQuickRedirect, false, 5249, arrayOf(MediaFile::class.java), Void.TYPE).isSupported) {
            return
        }
        val uri = beautifiedImages.remove(mediaFile.uri)
        uri?.toFile()?.let { MediaStoreFileUtils.deleteFile(it) }
    }

    fun removeEditFile(mediaFile: MediaFile) {
        if (PatchProxy.proxy(arrayOf(mediaFile), this, changeQuickRedirect, false, 5250, arrayOf(MediaFile::class.java), Void.TYPE).isSupported) {
            return
        }
        editImages.remove(mediaFile.uri)?.toFile()?.let { MediaStoreFileUtils.deleteFile(it) }
    }

    fun addCaptureFile(mediaFile: MediaFile) {
        if (PatchProxy.proxy(arrayOf(mediaFile), this, changeQuickRedirect, false, 5251, arrayOf(MediaFile::class.java), Void.TYPE).isSupported) {
            return
        }
        captureImages.add(mediaFile.uri)
    }

    fun isBeautified(mediaFile: MediaFile): Boolean {
        val patch = PatchProxy.proxy(arrayOf(mediaFile), this, changeQuickRedirect, false, 5246, arrayOf(MediaFile::class.java), Boolean::class.java)
        return if (patch.isSupported) {
            patch.result as Boolean
        } else beautifiedImages.containsKey(mediaFile.uri)
    }

    fun getActualImageFileUri(mediaFile: MediaFile): Uri {
        val patch = PatchProxy.proxy(arrayOf(mediaFile), this, changeQuickRedirect, false, 5252, arrayOf(MediaFile::class.java), Uri::class.java)
        if (patch.isSupported) {
            return patch.result as Uri
        }
        val uri = mediaFile.uri
        // Beautified wins over edited, and edited wins over the original. With B and E recorded
        // for U the result is B; with neither it is U.
        return beautifiedImages[uri] ?: editImages[uri] ?: uri
    }
    //endregion
}
