/*
 * Describes one media item by MIME type, content URI, byte size, creation time, camera origin and
 * template name, and carries it across Android's Parcel between components. The type checks
 * delegate to the MIME tests in MediaType. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them. Equality and hashing use the same field set, which leaves out
 * fromCamera.
 */
package com.ralsavex.module.media.store.base

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.RestrictTo

/**
 * 代表一个媒体文件
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class MediaFile(
    /**
     * 文件类型
     */
    val mimeType: String,
    /**
     * 文件uri
     */
    val uri: Uri,
    /**
     * 文件大小
     */
    val sizeInBytes: Long,
    /**
     * 媒体创建时间
     */
    val createTime: Long,
    /**
     * 是否来自于相机
     */
    val fromCamera: Boolean = false,
    /**
     * 模板名字
     */
    var templateName: String? = "",
) : Parcelable {

    /**
     * True when mimeType starts with "video", for example "video/mp4".
     */
    fun isVideo(): Boolean {
        return MediaType.isVideo(mimeType)
    }

    fun isImage(): Boolean {
        return MediaType.isImage(mimeType)
    }

    /**
     * Needs an exact "image/gif" match; a GIF also passes isImage, because that check only tests
     * the "image" prefix.
     */
    fun isGif(): Boolean {
        return MediaType.isGif(mimeType)
    }

    override fun toString(): String {
        return "MediaFile(mimeType='$mimeType', uri=$uri, sizeInBytes=$sizeInBytes, createTime=$createTime, fromCamera=$fromCamera, templateName=$templateName')"
    }

    /**
     * Mirrors the write order in writeToParcel. A null string is read back as "", so a null
     * templateName comes back as "" and a missing mimeType also becomes "".
     */
    constructor(parcel: Parcel) : this(
        mimeType = parcel.readString() ?: "",
        uri = Uri.parse(parcel.readString() ?: ""),
        sizeInBytes = parcel.readLong(),
        createTime = parcel.readLong(),
        fromCamera = parcel.readByte() != 0.toByte(),
        templateName = parcel.readString() ?: "",
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mimeType)
        dest.writeString(uri.toString())
        dest.writeLong(sizeInBytes)
        dest.writeLong(createTime)
        // The Boolean is stored as one byte, 1 or 0, and the Parcel constructor decodes it by
        // comparing against zero.
        dest.writeByte(if (fromCamera) 1 else 0)
        dest.writeString(templateName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR because Android's Parcelable machinery looks for a
     * static field with that name.
     */
    @SuppressLint("ParcelCreator")
    companion object CREATOR : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(parcel: Parcel): MediaFile {
            return MediaFile(parcel)
        }

        override fun newArray(size: Int): Array<MediaFile?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * fromCamera is not compared, so two files that differ only in that flag are equal; hashCode
     * skips it too and stays consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaFile) return false
        if (mimeType != other.mimeType) return false
        if (uri != other.uri) return false
        if (sizeInBytes != other.sizeInBytes) return false
        if (createTime != other.createTime) return false
        if (templateName != other.templateName) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mimeType.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + sizeInBytes.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + (templateName?.hashCode() ?: 0)
        return result
    }
}
