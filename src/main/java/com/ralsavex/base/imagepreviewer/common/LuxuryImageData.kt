/*
 * Parcelable image entry that carries its TopImageData inside its own parcel. The order is url,
 * selectedTopImgDataIndex, a 1 or 0 presence flag, then the top image's fields. The Parcel
 * constructor reads the same order, so a subclass must call it before reading its own fields.
 */
package com.ralsavex.base.imagepreviewer.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ralsavex.uilib.util.UIImageUtils

/**
 * An image of the luxury previewer: its url and the top image it belongs to. Subclasses write
 * their own fields after these in the parcel.
 */
@Keep
open class LuxuryImageData : Parcelable {
    var url: String? = null

    var topImageData: TopImageData? = null

    /** Group index of the top image that is selected while this image shows. */
    var selectedTopImgDataIndex: Int = 0

    constructor()

    constructor(url: String?, topImageData: TopImageData?) {
        this.url = url
        this.topImageData = topImageData
    }

    constructor(parcel: Parcel) {
        url = parcel.readString()
        selectedTopImgDataIndex = parcel.readInt()
        // TopImageData(parcel) reads exactly what top.writeToParcel wrote, which keeps the parcel
        // position right for later fields.
        topImageData = if (parcel.readInt() == 1) TopImageData(parcel) else null
    }

    /**
     * Brings a picture url onto the image CDN (a bare key gets the CDN path); empty urls and local
     * file paths, which the pager shows and saves as files, stay.
     */
    fun convertUrl() {
        if (!url.isNullOrEmpty() && !url!!.startsWith("/")) {
            url = UIImageUtils.getUrlWithSize(url, 0)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(selectedTopImgDataIndex)
        // Read once into a local so the flag and the write use the same value.
        val top = topImageData
        parcel.writeInt(if (top == null) 0 else 1)
        top?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0
}
