/*
 * Carries one warning request from the caller to the dialog activity: invalidString checks that
 * the fields suit the type, and the hand-written Parcelable members write and read the fields in
 * one fixed order, so the object can travel in an intent Bundle.
 */
package com.ralsavex.module.warningdialog

import android.os.Parcel
import android.os.Parcelable

internal class DialogData(
    val type: Int,
    val title: String? = null,
    val msg: String? = null,
    val throwable: Throwable? = null
) : Parcelable {

    /**
     * Returns null when the data is usable, otherwise a message naming what is missing: THROW and
     * LOG need a throwable, NOTICE needs a non-empty msg, and any other type is rejected.
     */
    fun invalidString(): String? = when (type) {
        DialogType.DIALOG_TYPE_WARNING_THROW -> {
            if (this.throwable != null) {
                null
            } else {
                "使用thw()时throwable必须传递"
            }
        }

        DialogType.DIALOG_TYPE_WARNING_LOG -> {
            if (this.throwable != null) {
                null
            } else {
                "使用log()时throwable必须传递"
            }
        }

        DialogType.DIALOG_TYPE_WARNING_NOTICE -> {
            if (!this.msg.isNullOrEmpty()) {
                null
            } else {
                "使用notice()时msg必须传递"
            }
        }

        else -> {
            "不能识别的type类型"
        }
    }

    override fun toString(): String = "DialogData(type=${type}, title=${title}, msg=${msg}, throwable=${throwable})"

    /*
     * 开始手写Parcelable
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as? Throwable
    )

    companion object CREATOR : Parcelable.Creator<DialogData> {

        override fun createFromParcel(source: Parcel): DialogData {
            return DialogData(source)
        }

        override fun newArray(size: Int): Array<DialogData?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (int, string, string, serializable) must match the read order in the Parcel
     * constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.type)
        dest.writeString(this.title)
        dest.writeString(this.msg)
        dest.writeSerializable(this.throwable)
    }

}
