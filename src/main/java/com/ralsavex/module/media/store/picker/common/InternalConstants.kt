/*
 * Writes and reads the intent extras that carry picker state between screens: edit options,
 * selected images and videos, template media lists and a submit flag. It also defines request
 * codes for the preview and edit screens. Each setter and getter pair shares one private key
 * constant. Setters given null leave the extra untouched. Getters return null, or false for the
 * flag, when the intent, its extras or the key is missing. Every method first asks PatchProxy and
 * returns its result instead of running the body when it reports support.
 */
package com.ralsavex.module.media.store.picker.common

import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.media.store.base.EditOptions
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.VideoFile
import com.ralsavex.module.media.store.picker.business.medialist.TemplateMediaData

class InternalConstants {
    companion object {
        /**
         * The keys are private, so other code reaches these extras only through the paired methods
         * here.
         */
        private const val PARAM_KEY_PREVIEW_MODEL = "previewModel"
        private const val PARAM_KEY_SELECTED_IMAGES = "selectedImages"
        private const val PARAM_KEY_SELECTED_VIDEOS = "selectedVideos"
        private const val PARAM_KEY_SUBMIT_FLAG = "submitFlag"
        private const val PARAM_KEY_TEMPLATE_MEDIA_LIST = "templateMediaList"

        fun setPreviewModelForIntent(
            intent: Intent,
            editOptions: EditOptions?
        ) {
            if (PatchProxy.proxy(arrayOf(intent, editOptions), this, InternalConstants.changeQuickRedirect, false, 5259, arrayOf(Intent::class.java, EditOptions::class.java), Void.TYPE).isSupported) {
                return
            }
            // Null options write nothing, so any value already stored under this key stays in
            // place.
            if (null != editOptions) {
                intent.putExtra(PARAM_KEY_PREVIEW_MODEL, editOptions)
            }
        }

        fun getPreviewModelFromIntent(intent: Intent?): EditOptions? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(intent), this, InternalConstants.changeQuickRedirect, false, 5260, arrayOf(Intent::class.java), EditOptions::class.java)
            return if (patch.isSupported) {
                patch.result as EditOptions?
            } else intent?.extras?.getParcelable<EditOptions>(PARAM_KEY_PREVIEW_MODEL)
        }

        fun setSelectedVideosForIntent(
            intent: Intent,
            selectedVideos: MutableList<VideoFile>?
        ) {
            if (PatchProxy.proxy(arrayOf(intent, selectedVideos), this, InternalConstants.changeQuickRedirect, false, 5261, arrayOf(Intent::class.java, MutableList::class.java), Void.TYPE).isSupported) {
                return
            }
            // The list is copied into a new ArrayList because putParcelableArrayListExtra accepts
            // only ArrayList. The intent then holds the copy, not the caller's list.
            if (null != selectedVideos) {
                val arrayList = ArrayList<VideoFile>()
                arrayList.addAll(selectedVideos)
                intent.putParcelableArrayListExtra(PARAM_KEY_SELECTED_VIDEOS, arrayList)
            }
        }

        fun getSelectedVideosFromIntent(intent: Intent?): MutableList<VideoFile>? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(intent), this, InternalConstants.changeQuickRedirect, false, 5262, arrayOf(Intent::class.java), MutableList::class.java)
            return if (patch.isSupported) {
                patch.result as MutableList<VideoFile>?
            } else intent?.extras?.getParcelableArrayList<VideoFile>(PARAM_KEY_SELECTED_VIDEOS)
        }

        fun setSelectedImagesForIntent(
            intent: Intent,
            selectedImages: List<MediaFile>?
        ) {
            if (PatchProxy.proxy(arrayOf(intent, selectedImages), this, InternalConstants.changeQuickRedirect, false, 5263, arrayOf(Intent::class.java, MutableList::class.java), Void.TYPE).isSupported) {
                return
            }
            // Same copy as for videos. This setter accepts any List, while the others take
            // MutableList.
            if (null != selectedImages) {
                val arrayList = ArrayList<MediaFile>()
                arrayList.addAll(selectedImages)
                intent.putParcelableArrayListExtra(PARAM_KEY_SELECTED_IMAGES, arrayList)
            }
        }

        fun getSelectedImagesFromIntent(intent: Intent?): MutableList<MediaFile>? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(intent), this, InternalConstants.changeQuickRedirect, false, 5264, arrayOf(Intent::class.java), MutableList::class.java)
            return if (patch.isSupported) {
                patch.result as MutableList<MediaFile>?
            } else intent?.extras?.getParcelableArrayList<MediaFile>(PARAM_KEY_SELECTED_IMAGES)
        }

        fun setTemplateMediaListForIntent(
            intent: Intent,
            templateMediaList: MutableList<TemplateMediaData>?
        ) {
            if (PatchProxy.proxy(arrayOf(intent, templateMediaList), this, InternalConstants.changeQuickRedirect, false, 5265, arrayOf(Intent::class.java, MutableList::class.java), Void.TYPE).isSupported) {
                return
            }
            // A null list skips the write, so getTemplateMediaListFromIntent later returns null or
            // whatever was stored before.
            if (null != templateMediaList) {
                val arrayList = ArrayList<TemplateMediaData>()
                arrayList.addAll(templateMediaList)
                intent.putParcelableArrayListExtra(PARAM_KEY_TEMPLATE_MEDIA_LIST, arrayList)
            }
        }

        fun getTemplateMediaListFromIntent(intent: Intent?): MutableList<TemplateMediaData>? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(intent), this, InternalConstants.changeQuickRedirect, false, 5266, arrayOf(Intent::class.java), MutableList::class.java)
            return if (patch.isSupported) {
                patch.result as MutableList<TemplateMediaData>?
            } else intent?.extras?.getParcelableArrayList<TemplateMediaData>(PARAM_KEY_TEMPLATE_MEDIA_LIST)
        }

        fun setSubmitFlagForIntent(intent: Intent, isSubmit: Boolean) {
            // The Boolean is passed to the proxy as a byte, 1 for true and 0 for false, with its
            // declared type given as primitive boolean.
            if (PatchProxy.proxy(arrayOf<Any>(intent, (if (isSubmit) 1 else 0).toByte()), this, InternalConstants.changeQuickRedirect, false, 5267, arrayOf(Intent::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
                return
            }
            // Unlike the other setters, this one always writes, so the key exists after the call
            // even when the flag is false.
            intent.putExtra(PARAM_KEY_SUBMIT_FLAG, isSubmit)
        }

        fun getSubmitFlagFromIntent(intent: Intent?): Boolean {
            val patch = PatchProxy.proxy(arrayOf<Any?>(intent), this, InternalConstants.changeQuickRedirect, false, 5268, arrayOf(Intent::class.java), Boolean::class.java)
            return if (patch.isSupported) {
                patch.result as Boolean
            } else intent?.extras?.getBoolean(PARAM_KEY_SUBMIT_FLAG) ?: false
        }

        /**
         * The three codes differ from one another, so results from the preview and edit screens
         * can be told apart.
         */
        const val IMAGE_PREVIEW_ACTIVITY_REQUEST_CODE = 0x0101
        const val IMAGE_EDIT_ACTIVITY_REQUEST_CODE = 0x0102
        const val VIDEO_PREVIEW_ACTIVITY_REQUEST_CODE = 0x0103

        /**
         * Shared by every method in this companion, each of which passes it to its
         * PatchProxy.proxy call.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
