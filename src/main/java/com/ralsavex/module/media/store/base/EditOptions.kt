/*
 * Carries image edit settings, a delete flag and a title type, across Android Parcel boundaries.
 * writeToParcel writes the flag as a byte and then the int. CREATOR rebuilds the object through
 * the Parcel constructor in that same order.
 */
package com.ralsavex.module.media.store.base

import android.os.Parcel
import android.os.Parcelable

/**
 * 图片编辑配置参数
 *
 */
data class EditOptions(
    /**
     * 支持裁切删除
     */
    val supportDelete: Boolean = false,

    /**
     * 自定义文字标题
     */
    val titleType: Int = 0
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly. Any nonzero byte decodes as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (supportDelete) 1 else 0)
        parcel.writeInt(titleType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EditOptions> {
        override fun createFromParcel(parcel: Parcel): EditOptions {
            return EditOptions(parcel)
        }

        override fun newArray(size: Int): Array<EditOptions?> {
            return arrayOfNulls(size)
        }
    }
}
