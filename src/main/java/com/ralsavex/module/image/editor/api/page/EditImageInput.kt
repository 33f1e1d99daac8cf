/*
 * Carries the editor's launch arguments, an image path and an optional brush width, across an
 * intent as a Parcelable. writeToParcel and the Parcel constructor must use the same order: path
 * first, then width. equals, hashCode and toString are written out by hand, and each first defers
 * to PatchProxy when it reports the call as supported.
 */
package com.ralsavex.module.image.editor.api.page

import android.os.Parcel
import android.os.Parcelable

import app.text.newBuilderWith

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 文件描述  编辑图片 -- 输入参数
 *
 */
data class EditImageInput @JvmOverloads constructor(
        /** 图片本地路径 */
        val filePath: String,
        /** 笔刷宽度 */
        val brushWidthPx: Int? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EditImageInput> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The Parcel constructor is only used when PatchProxy does not handle the call.
         */
        override fun createFromParcel(parcel: Parcel): EditImageInput {
            val props = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 3521, arrayOf(Parcel::class.java), EditImageInput::class.java)
            if (props.isSupported) {
                return props.result as EditImageInput
            }
            return EditImageInput(parcel)
        }

        override fun newArray(size: Int): Array<EditImageInput?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string read back becomes an empty path. The width is read with readValue, so a null
     * written by writeValue comes back as null, not 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            (parcel.readValue(Int::class.java.classLoader) as? Int)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val props = PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect, false, 3515, arrayOf(Parcel::class.java, Integer.TYPE), Void.TYPE)
        if (props.isSupported) {
            return
        }
        parcel.writeString(filePath)
        // writeValue records the value's type along with it, which lets a null width survive the
        // round trip.
        parcel.writeValue(brushWidthPx)
    }

    /**
     * 0 means the parceled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        val props = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 3520, arrayOf(Any::class.java), Boolean::class.java)
        if (props.isSupported) {
            return props.result as Boolean
        }
        if (this === other) return true
        if (other !is EditImageInput) return false

        if (filePath != other.filePath) return false
        if (brushWidthPx != other.brushWidthPx) return false

        return true
    }

    override fun hashCode(): Int {
        val props = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3519, arrayOf(), Integer.TYPE)
        if (props.isSupported) {
            return props.result as Int
        }
        var result = filePath.hashCode()
        // A null width adds 0, so width null and width 0 give the same hash for the same path,
        // even though equals treats them as different.
        result = 31 * result + (brushWidthPx?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val props = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3518, arrayOf(), String::class.java)
        if (props.isSupported) {
            return props.result as String
        }
        return newBuilderWith("EditImageInput(filePath=").append(filePath).append(", brushWidthPx=").append(brushWidthPx).append(')').toString()
    }


}
