/*
 * Models the extra payload of a whitelist entry as a sealed set of parcelable variants, and each
 * variant fixes its own type tag. Each variant writes a single string to the parcel, and its
 * CREATOR reads that string back, so the write and read sides must stay matched.
 */
package com.ralsavex.module.webview.container.buz.whitelist

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class WhiteListExtendVO(
    val type: String,
    open val json: String? = null
) : Parcelable {

    @Keep
    data class Kaquan(
        val infoId: String
    ) : WhiteListExtendVO("kaquan"), Parcelable {
        // Parcelable written by hand: the build has no parcelize compiler plugin
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(infoId)

        companion object CREATOR : Parcelable.Creator<Kaquan> {
            // A null string read from the parcel becomes an empty infoId. The type tag is not
            // parcelled; the Kaquan constructor restores it.
            override fun createFromParcel(source: Parcel) = Kaquan(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<Kaquan>(size)
        }
    }

    @Keep
    data class NavigateForward(
        override val json: String
    ) : WhiteListExtendVO("navigateForward", json), Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(json)

        companion object CREATOR : Parcelable.Creator<NavigateForward> {
            // A null json read back is replaced by an empty string, which keeps the non-null json
            // property valid.
            override fun createFromParcel(source: Parcel) = NavigateForward(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<NavigateForward>(size)
        }
    }
}
