/*
 * Holds one template slot together with the media the user put in it, and can be written to and
 * rebuilt from a Parcel. A slot counts as filled when it holds a MediaFile or when its template
 * carries a non-empty realPic. In the second case, obtainMedia turns that realPic into a
 * stand-alone image MediaFile. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them, and CREATOR sends unparcelling to that constructor.
 */
package com.ralsavex.module.media.store.picker.business.medialist

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.RestrictTo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.media.store.base.MediaFile
import com.ralsavex.module.media.store.base.TemplateModel

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class TemplateMediaData : Parcelable {

    val template: TemplateModel
    var mediaFile: MediaFile? = null

    constructor(template: TemplateModel, mediaFile: MediaFile? = null) {
        this.template = template
        this.mediaFile = mediaFile
    }

    constructor(parcel: Parcel) {
        // Reads template first and mediaFile second, matching writeToParcel. The !! makes a parcel
        // with a null template throw instead of building a slot without one.
        template = parcel.readParcelable(TemplateModel::class.java.classLoader)!!
        mediaFile = parcel.readParcelable(MediaFile::class.java.classLoader)
    }

    fun hasMedia(): Boolean {
        // If PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4892, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null or empty realPic does not count, so a template whose realPic was cleared to null
        // reads as an empty slot.
        return mediaFile != null || !TextUtils.isEmpty(template.realPic)
    }

    fun obtainMedia(): MediaFile? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4893, arrayOf<Class<*>>(), MediaFile::class.java)
        if (result.isSupported) {
            return result.result as MediaFile?
        }
        return if (!hasMedia()) {
            null
        } else {
            // With no mediaFile, the template's realPic is wrapped as an image MediaFile with zero
            // size and creation time, named after the template text. A new object is built on each
            // call.
            mediaFile ?: MediaFile(mimeType = "image", uri = Uri.parse(template.realPic), sizeInBytes = 0, createTime = 0, templateName = template.text)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(parcel, flags), this, changeQuickRedirect, false, 4894, arrayOf<Class<*>?>(Parcel::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        parcel.writeParcelable(template, flags)
        parcel.writeParcelable(mediaFile, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TemplateMediaData> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): TemplateMediaData {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 4895, arrayOf<Class<*>>(Parcel::class.java), TemplateMediaData::class.java)
            if (result.isSupported) {
                return result.result as TemplateMediaData
            }
            return TemplateMediaData(parcel)
        }

        override fun newArray(size: Int): Array<TemplateMediaData?> {
            return arrayOfNulls(size)
        }
    }

}
