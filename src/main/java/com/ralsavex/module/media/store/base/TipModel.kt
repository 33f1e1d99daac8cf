/*
 * Holds the text and the two colour strings of a tip bar, and writes them to and reads them from a
 * Parcel so they can travel in an Intent or Bundle.
 */
package com.ralsavex.module.media.store.base

import android.os.Parcel
import android.os.Parcelable

/**
 * 提示条数据
 *
 */
data class TipModel(
    /**
     * 提示的文本
     */
    val text: String? = "",
    /**
     * 提示框背景色
     */
    val bgColor: String?,
    /**
     * tip文本字色
     */
    val textColor: String?,
) : Parcelable {

    /**
     * Reads the three strings in the order writeToParcel writes them, so changing one order
     * without the other swaps fields; a null text comes back as null, not the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(bgColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 当前条目数据是否需要显示，根据[text]判断
     */
    fun isShow() = !text.isNullOrEmpty()

    companion object CREATOR : Parcelable.Creator<TipModel> {
        override fun createFromParcel(parcel: Parcel): TipModel {
            return TipModel(parcel)
        }

        override fun newArray(size: Int): Array<TipModel?> {
            return arrayOfNulls(size)
        }
    }
}
