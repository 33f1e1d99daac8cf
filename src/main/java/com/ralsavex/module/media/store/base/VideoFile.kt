package com.ralsavex.module.media.store.base

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class VideoFile(mimeType: String, uri: Uri, sizeInBytes: Long, createTime: Long, val duration: Long, fromCamera: Boolean) : MediaFile(mimeType, uri, sizeInBytes, createTime, fromCamera) {
    /**
     * Reads must match writeToParcel order: mimeType, uri, size, createTime, duration, then
     * fromCamera as a byte. A missing string becomes empty, and the uri is parsed from it.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            Uri.parse(parcel.readString() ?: ""),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readByte().toInt() != 0)

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(mimeType)
            // The Uri is stored as its string form and rebuilt with Uri.parse on read.
            writeString(uri.toString())
            writeLong(sizeInBytes)
            writeLong(createTime)
            writeLong(duration)
            // Boolean is stored as one byte, 1 or 0; the reader treats any non-zero byte as true.
            writeByte(if (fromCamera) 1 else 0)
        }
    }

    /**
     * The companion must be named CREATOR so the platform can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<VideoFile> {
        override fun createFromParcel(parcel: Parcel): VideoFile {
            return VideoFile(parcel)
        }

        override fun newArray(size: Int): Array<VideoFile?> {
            return arrayOfNulls(size)
        }
    }
}
