/*
 * Represents an image as a MediaFile that can be passed through a Parcel. The first constructor
 * hands every field to MediaFile. writeToParcel emits mimeType, the uri as text, size, createTime,
 * the camera flag and templateName, in that order. CREATOR reads them back in the same order
 * through the Parcel constructor.
 */
package com.ralsavex.module.media.store.base

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.RestrictTo

/**
 * 图片信息
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class ImageFile : MediaFile {

    constructor(
        mimeType: String,
        uri: Uri,
        sizeInBytes: Long,
        createTime: Long,
        fromCamera: Boolean,
        templateName: String? = ""
    ) : super(mimeType, uri, sizeInBytes, createTime, fromCamera, templateName)

    /**
     * A null string read back becomes empty text, so a templateName written as null returns as ""
     * rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        Uri.parse(parcel.readString() ?: ""),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mimeType)
        dest.writeString(uri.toString())
        dest.writeLong(sizeInBytes)
        dest.writeLong(createTime)
        // The flag is stored as one byte, 1 or 0, to match the nonzero test on the read side.
        dest.writeByte(if (fromCamera) 1 else 0)
        dest.writeString(templateName)
    }

    companion object CREATOR : Parcelable.Creator<ImageFile> {
        override fun createFromParcel(parcel: Parcel): ImageFile {
            return ImageFile(parcel)
        }

        override fun newArray(size: Int): Array<ImageFile?> {
            return arrayOfNulls(size)
        }
    }

}
