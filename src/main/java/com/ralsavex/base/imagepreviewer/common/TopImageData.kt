/*
 * Parcelable top image written and read in one fixed order: img, title, poiX, poiY, selected, then
 * the four group ints. Both sides must keep that order, since LuxuryImageData embeds these fields
 * in its own parcel and reads its remaining fields after them. CREATOR builds one from a parcel on
 * its own.
 */
package com.ralsavex.base.imagepreviewer.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A top image of the luxury previewer: the picture (img), its group title and the point (poiX,
 * poiY, as bias 0..1) that is marked on it. The group fields are filled by the opener; mediaData
 * is the media it leads to and is not parcelled.
 */
@Keep
class TopImageData() : Parcelable {
    var img: String? = null
    var title: String? = null
    var poiX: Float = 0f
    var poiY: Float = 0f
    var selected: Boolean? = null
    var groupIndex: Int = 0
    var itemIndexInGroup: Int = 0
    var groupItemCount: Int = 0
    var totalGroupCount: Int = 0

    /**
     * Left out of writeToParcel, so it is always null after unparcelling.
     */
    @Transient
    var mediaData: LuxuryImageData? = null

    constructor(parcel: Parcel) : this() {
        img = parcel.readString()
        title = parcel.readString()
        poiX = parcel.readFloat()
        poiY = parcel.readFloat()
        val sel = parcel.readInt()
        selected = if (sel < 0) null else sel == 1
        groupIndex = parcel.readInt()
        itemIndexInGroup = parcel.readInt()
        groupItemCount = parcel.readInt()
        totalGroupCount = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(title)
        parcel.writeFloat(poiX)
        parcel.writeFloat(poiY)
        // The nullable Boolean goes as an int: -1 for null, 1 for true, 0 for false. The reader
        // maps any negative value back to null.
        parcel.writeInt(if (selected == null) -1 else if (selected == true) 1 else 0)
        parcel.writeInt(groupIndex)
        parcel.writeInt(itemIndexInGroup)
        parcel.writeInt(groupItemCount)
        parcel.writeInt(totalGroupCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TopImageData> {
        override fun createFromParcel(parcel: Parcel): TopImageData = TopImageData(parcel)

        override fun newArray(size: Int): Array<TopImageData?> = arrayOfNulls(size)
    }
}
