/*
 * A Parcelable template value passed between components. Most fields are fixed, while realPic and
 * imageMD5 are vars that reset clears together. The secondary constructor and writeToParcel must
 * handle the thirteen fields in the same order with matching read and write calls, or values shift
 * to the wrong fields when unparceled.
 */
package com.ralsavex.module.media.store.base

import android.os.Parcel
import android.os.Parcelable

/**
 * 拍照/选图模板，由网页 chooseMedia 的 templates 参数传入。
 * realPic 为模板自带的已选图片（imageMD5 为其 md5），用户选图后清空；autoPopUpJumpUrl 为进入拍照页时自动打开的地址。
 */
data class TemplateModel(
    val templateId: String? = null,
    val text: String? = null,
    var realPic: String? = null,
    val templateImgUrl: String? = null,
    val tip: TipModel? = null,
    val demoImgUrl: String? = null,
    val demoJumpUrl: String? = null,
    val defaultPhotoPic: String? = null,
    val reminderText: String? = null,
    val sample: SampleModel? = null,
    val autoAdd: Boolean? = null,
    var imageMD5: String? = null,
    val autoPopUpJumpUrl: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(TipModel::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(SampleModel::class.java.classLoader),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(templateId)
        parcel.writeString(text)
        parcel.writeString(realPic)
        parcel.writeString(templateImgUrl)
        // writeParcelable keeps a null tip or sample null; the reader passes each class's loader
        // so their creators can be found.
        parcel.writeParcelable(tip, flags)
        parcel.writeString(demoImgUrl)
        parcel.writeString(demoJumpUrl)
        parcel.writeString(defaultPhotoPic)
        parcel.writeString(reminderText)
        parcel.writeParcelable(sample, flags)
        parcel.writeValue(autoAdd)
        parcel.writeString(imageMD5)
        parcel.writeString(autoPopUpJumpUrl)
    }

    /**
     * 清空模板自带的已选图片，只留下模板本身
     */
    fun reset() {
        realPic = null
        imageMD5 = null
    }

    /**
     * No file descriptors are written, so the content flag is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so the static field that the Parcelable machinery looks up
     * exists.
     */
    companion object CREATOR : Parcelable.Creator<TemplateModel> {
        override fun createFromParcel(parcel: Parcel): TemplateModel = TemplateModel(parcel)

        override fun newArray(size: Int): Array<TemplateModel?> = arrayOfNulls(size)
    }
}
