/*
 * Holds layout settings (a top and a horizontal type with their margins, plus two visibility
 * flags) and lets them travel through Android Parcels. writeToParcel and the Parcel constructor
 * must keep one field order: topType, topMargin, horizontalType, horizontalMargin, then the two
 * flags. Every overridden method except newArray and describeContents first calls PatchProxy with
 * the shared changeQuickRedirect field. When that call reports itself as supported, its result is
 * returned and the built-in logic is skipped.
 */
package com.ralsavex.module.media.store.base

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

data class SampleModel constructor(
    val topType: Int? = 0,
    val topMargin: Int,
    val horizontalType: Int? = 0,
    val horizontalMargin: Int?,

    val showDes: Boolean = true,
    val showBottomText: Boolean = true
) : Parcelable {
    /**
     * Parcelable looks up a companion named CREATOR to rebuild instances, and its
     * changeQuickRedirect field is the one that every PatchProxy call in the class reads.
     */
    companion object CREATOR : Parcelable.Creator<SampleModel> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): SampleModel {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 4390, arrayOf<Class<*>>(Parcel::class.java), SampleModel::class.java)
            return if (proxyResult.isSupported) {
                proxyResult.result as SampleModel
            } else SampleModel(parcel)
        }

        override fun newArray(size: Int): Array<SampleModel?> {
            return arrayOfNulls(size)
        }

    }


    /**
     * Reads in exactly the order that writeToParcel writes. The nullable Ints use readValue, so a
     * null that was written comes back as null, while topMargin is read as a plain int. A flag
     * byte of 0 becomes false and any other byte becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(parcel, flags), this, changeQuickRedirect, false, 4384, arrayOf<Class<*>>(Parcel::class.java, Int::class.javaPrimitiveType!!), Void.TYPE).isSupported) {
            return
        }
        // writeValue keeps null for the nullable Ints. Any reordering here needs the same change
        // in the Parcel constructor, or later fields will be read from the wrong bytes.
        parcel.writeValue(topType)
        parcel.writeInt(topMargin)
        parcel.writeValue(horizontalType)
        parcel.writeValue(horizontalMargin)
        // Each Boolean takes one byte: 1 for true and 0 for false.
        parcel.writeByte(if (showDes) 1 else 0)
        parcel.writeByte(if (showBottomText) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the fields in declaration order and returns false at the first one that differs.
     * The nullable Ints compare by value, and null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 4389, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else if (this === other) {
            true
        } else if (other !is SampleModel) {
            false
        } else if (topType != other.topType) {
            false
        } else if (topMargin != other.topMargin) {
            false
        } else if (horizontalType != other.horizontalType) {
            false
        } else if (horizontalMargin != other.horizontalMargin) {
            false
        } else if (showDes != other.showDes) {
            false
        } else showBottomText == other.showBottomText
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4388, arrayOfNulls<Class<*>>(0), Int::class.javaPrimitiveType)
        return if (proxyResult.isSupported) {
            proxyResult.result as Int
        } else {
            // A null Int adds 0, and each step multiplies by 31 before adding the next field. For
            // example, topType=null and topMargin=5 give 0 and then 31*0+5=5. A true flag adds 1.
            var result = topType?.hashCode() ?: 0
            result = 31 * result + topMargin.hashCode()
            result = 31 * result + (horizontalType?.hashCode() ?: 0)
            result = 31 * result + (horizontalMargin?.hashCode() ?: 0)
            result = 31 * result + if (showDes) 1.hashCode() else 0
            result = 31 * result + if (showBottomText) 1.hashCode() else 0
            result
        }
    }

    /**
     * Builds text such as SampleModel(topType=0, topMargin=8, ...), and a null field prints as
     * null.
     */
    override fun toString(): String {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 4387, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (proxyResult.isSupported) {
            proxyResult.result as String
        } else StringBuilder("SampleModel(topType=")
            .append(topType).append(", topMargin=").append(topMargin)
            .append(", horizontalType=").append(horizontalType)
            .append(", horizontalMargin=").append(horizontalMargin).append(", showDes=").append(showDes)
            .append(", showBottomText=").append(showBottomText).append(')')
            .toString()
    }
}
