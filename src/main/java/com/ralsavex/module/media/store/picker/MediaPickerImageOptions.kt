/*
 * Immutable set of image picker settings, assembled through a mutable Builder whose setters each
 * store one value and return the builder for chaining. build passes the builder to the private
 * constructor, which reads its fields once, so changing the builder afterwards leaves earlier
 * results untouched. Only templateSelectedIndex is adjusted while reading; all other values, such
 * as maxSelectedCount, are taken as given with no range checks. build and newBuilder first ask
 * PatchProxy whether a redirect supplies the result.
 */
package com.ralsavex.module.media.store.picker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.media.store.base.EditOptions
import com.ralsavex.module.media.store.base.TemplateModel

/**
 * @desc 图片选择器配置类
 */
class MediaPickerImageOptions private constructor(builder: Builder) {

    val supportAlbum: Boolean = builder.supportAlbum
    val supportCapture: Boolean = builder.supportCapture
    val maxSelectedCount: Int = builder.maxSelectedCount
    val supportEdit: Boolean = builder.supportEdit
    val supportEditBrush: Boolean = builder.supportEditBrush
    val previewRatioType: Int = builder.previewRatioType
    val isOpenGestureZoom: Boolean = builder.isOpenGestureZoom
    /**
     * The list reference is stored as given, not copied, so later changes to a mutable list passed
     * to setTemplates show through here.
     */
    val templates: List<TemplateModel>? = builder.templates
    // Out-of-range indices fall back to 0
    val templateSelectedIndex: Int =
            if (builder.templateSelectedIndex < -1 || builder.templateSelectedIndex >= (builder.templates?.size ?: 0))
                /**
                 * -1 is kept because only values below -1 are rejected. A null templates list
                 * counts as size 0, so index 2 with null templates becomes 0, index 3 with three
                 * templates becomes 0, and index 2 with three templates stays 2.
                 */
                0
            else
                builder.templateSelectedIndex
    val autoPopUp: Boolean = builder.autoPopUp

    val headerType: Int = builder.headerType

    // 编辑配置
    val editOptions: EditOptions? = builder.editOptions
    val description: String? = builder.description

    /**
     * The type is inferred as Boolean from the builder field, which defaults to false.
     */
    val saveToAlbum = builder.saveToAlbum

    class Builder {
        internal var supportAlbum = true
        internal var supportCapture = true
        internal var isShowUltraWideCamera: Boolean = false
        /**
         * Defaults used when a setter is not called: album, capture, editing and gesture zoom on,
         * brush off, and up to 12 selections.
         */
        internal var maxSelectedCount = 12
        internal var supportEdit = true
        internal var supportEditBrush = false
        internal var previewRatioType = 2
        internal var isOpenGestureZoom = true
        internal var templates: List<TemplateModel>? = null
        internal var templateSelectedIndex = 0
        internal var autoPopUp = false
        internal var headerType = 0

        internal var editOptions:EditOptions?=null

        internal var description: String? = ""

        internal var saveToAlbum = false

        fun setSupportAlbum(supportAlbum: Boolean): Builder {
            this.supportAlbum = supportAlbum
            return this
        }

        fun setSupportCapture(supportCapture: Boolean): Builder {
            this.supportCapture = supportCapture
            return this
        }

        fun setMaxSelectedCount(maxSelectedCount: Int): Builder {
            this.maxSelectedCount = maxSelectedCount
            return this
        }

        fun setSupportEdit(supportEdit: Boolean): Builder {
            this.supportEdit = supportEdit
            return this
        }

        fun setSupportEditBrush(supportEditBrush: Boolean): Builder {
            this.supportEditBrush = supportEditBrush
            return this
        }

        fun setTemplateSelectedIndex(templateSelectedIndex: Int): Builder {
            this.templateSelectedIndex = templateSelectedIndex
            return this
        }

        fun setAutoPopUp(autoPopUp: Boolean): Builder {
            this.autoPopUp = autoPopUp
            return this
        }

        fun setDescription(description: String?): Builder {
            this.description = description
            return this
        }

        fun setHeaderType(headerType: Int): Builder {
            this.headerType = headerType
            return this
        }

        fun setIsOpenGestureZoom(isOpenGestureZoom: Boolean): Builder {
            this.isOpenGestureZoom = isOpenGestureZoom
            return this
        }

        fun setPreviewRatioType(previewRatioType: Int): Builder {
            this.previewRatioType = previewRatioType
            return this
        }

        fun setTemplates(templates: List<TemplateModel>?): Builder {
            this.templates = templates
            return this
        }

        fun setEditOptions(editOptions: EditOptions?): Builder {
            this.editOptions = editOptions
            return this
        }

        fun setSaveToAlbum(saveToAlbum: Boolean): Builder {
            this.saveToAlbum = saveToAlbum
            return this
        }

        /**
         * A new MediaPickerImageOptions is made on each call, so one builder can produce several
         * independent results.
         */
        fun build(): MediaPickerImageOptions {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4634, arrayOfNulls<Class<*>>(0), MediaPickerImageOptions::class.java)
            if (result.isSupported) {
                return result.result as MediaPickerImageOptions
            }
            return MediaPickerImageOptions(this)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Returns a new Builder holding the defaults above unless a PatchProxy redirect supplies
         * one.
         */
        fun newBuilder(): Builder {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 4635, arrayOfNulls<Class<*>>(0), Builder::class.java)
            if (result.isSupported) {
                return result.result as Builder
            }
            return Builder()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
