/*
 * Returns the edited image's path from the editor screen as a Parcelable, written and read as a
 * single string. equals and hashCode depend only on filePath, and each overridden method except
 * describeContents asks PatchProxy first and returns its result when it reports the call as
 * supported.
 */
package com.ralsavex.module.image.editor.api.page

import android.os.Parcel
import android.os.Parcelable

import app.text.appendStringChar
import app.text.newBuilderWith

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class EditImageOutput(
        val filePath: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EditImageOutput> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The Parcel constructor is only used when PatchProxy does not handle the call.
         */
        override fun createFromParcel(parcel: Parcel): EditImageOutput {
            val props = PatchProxy.proxy(arrayOf(parcel), this, changeQuickRedirect, false, 3530, arrayOf(Parcel::class.java), EditImageOutput::class.java)
            if (props.isSupported) {
                return props.result as EditImageOutput
            }
            return EditImageOutput(parcel)
        }

        override fun newArray(size: Int): Array<EditImageOutput?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readString().toString() turns a null read into the text "null" instead of throwing.
     * EditImageInput uses an empty string in the same case.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val props = PatchProxy.proxy(arrayOf(parcel, flags), this, changeQuickRedirect, false, 3524, arrayOf(Parcel::class.java, Integer.TYPE), Void.TYPE)
        if (props.isSupported) {
            return
        }
        // The constructor above reads exactly one string, so anything else written here would have
        // to be read there in the same order.
        parcel.writeString(filePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        val props = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 3529, arrayOf(Any::class.java), Boolean::class.java)
        if (props.isSupported) {
            return props.result as Boolean
        }
        if (this === other) return true
        if (other !is EditImageOutput) return false

        if (filePath != other.filePath) return false

        return true
    }

    override fun hashCode(): Int {
        val props = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3528, arrayOf(), Integer.TYPE)
        if (props.isSupported) {
            return props.result as Int
        }
        // Just the path's hash, which matches equals comparing only filePath. Equal paths always
        // give equal hashes.
        var result = filePath.hashCode()
        return result
    }

    override fun toString(): String {
        val props = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3527, arrayOf(), String::class.java)
        if (props.isSupported) {
            return props.result as String
        }
        // The text takes the form EditImageOutput(filePath=…) with the path in place of the dots.
        return appendStringChar(newBuilderWith("EditImageOutput(filePath="), filePath, ')')
    }


}
