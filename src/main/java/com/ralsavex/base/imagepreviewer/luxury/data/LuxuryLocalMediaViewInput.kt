/*
 * Packs the launch options for a local media preview (edit flag, delete flag, upload size
 * boundary) so they can cross a Parcel, and gives them value equality. writeToParcel and the
 * Parcel constructor must use the same field order: the two nullable flags go through
 * writeValue/readValue, then the boundary as a plain int. CREATOR rebuilds instances through that
 * constructor. Each overridden method first asks PatchProxy and returns the patched result when
 * the call is supported; otherwise it runs its ordinary body.
 */
package com.ralsavex.base.imagepreviewer.luxury.data

import android.os.Parcel
import android.os.Parcelable

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 本地媒体预览的启动配置
 *
 * @param imageSupportEdit 图片是否支持裁剪编辑，默认为空 null
 * @param imageSupportDelete 图片是否支持删除，默认为空 null
 * @param imageUploadMaxBoundary 上传图片的时候，超过这个规定值的图片需要压缩，默认值是1280
 */
data class LuxuryLocalMediaViewInput(
    val imageSupportEdit: Boolean? = null,
    val imageSupportDelete: Boolean? = null,
    val imageUploadMaxBoundary: Int = 1280
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them; readValue keeps null apart
     * from false, and as? Boolean turns any non-Boolean value into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    parcel,
                    flags
                ), this, changeQuickRedirect, false, 625,
                arrayOf<Class<*>>(
                    Parcel::class.java,
                    Int::class.java
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // writeValue records the value's type along with it, so a null flag comes back as null
        // rather than false.
        parcel.writeValue(imageSupportEdit)
        parcel.writeValue(imageSupportDelete)
        parcel.writeInt(imageUploadMaxBoundary)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf(other),
            this,
            changeQuickRedirect,
            false,
            630,
            arrayOf<Class<*>>(Any::class.java),
            Boolean::class.java
        )
        // A supported proxy result replaces the whole comparison, including the identity check
        // below.
        if (result.isSupported) {
            return result.result as Boolean
        }

        if (this === other) return true
        if (other !is LuxuryLocalMediaViewInput) return false

        // Nullable flags compare by value, so null equals only null; for example, two default
        // inputs (null, null, 1280) are equal.
        if (imageSupportEdit != other.imageSupportEdit) return false
        if (imageSupportDelete != other.imageSupportDelete) return false
        if (imageUploadMaxBoundary != other.imageUploadMaxBoundary) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            629,
            arrayOf<Class<*>>(),
            Int::class.java
        )
        if (result.isSupported) {
            return result.result as Int
        }

        // A null flag hashes to 0. Example: (true, null, 1280) gives 1231, then 31*1231+0 = 38161,
        // then 31*38161+1280 = 1184271.
        var re = imageSupportEdit.hashCode()
        re = 31 * re + imageSupportDelete.hashCode()
        re = 31 * re + imageUploadMaxBoundary
        return re
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            628,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }

        // Produces e.g. LuxuryLocalMediaViewInput(imageSupportEdit=null, imageSupportDelete=true,
        // imageUploadMaxBoundary=1280).
        return StringBuilder("LuxuryLocalMediaViewInput(imageSupportEdit=")
            .append(imageSupportEdit).append(", imageSupportDelete=")
            .append(imageSupportDelete).append(", imageUploadMaxBoundary=")
            .append(imageUploadMaxBoundary).append(')').toString()
    }

    /**
     * Named CREATOR so Android's Parcelable unmarshalling finds it as the class's static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<LuxuryLocalMediaViewInput> {
        override fun createFromParcel(parcel: Parcel): LuxuryLocalMediaViewInput {
            val result = PatchProxy.proxy(
                arrayOf(parcel),
                this,
                changeQuickRedirect,
                false,
                631,
                arrayOf<Class<*>>(Parcel::class.java),
                LuxuryLocalMediaViewInput::class.java
            )
            if (result.isSupported) {
                return result.result as LuxuryLocalMediaViewInput
            }

            return LuxuryLocalMediaViewInput(parcel)
        }

        override fun newArray(size: Int): Array<LuxuryLocalMediaViewInput?> {
            val result = PatchProxy.proxy(
                arrayOf(size),
                this,
                changeQuickRedirect,
                false,
                633,
                arrayOf<Class<*>>(Int::class.java),
                Array<Any>::class.java
            )
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Array<LuxuryLocalMediaViewInput?>
            }

            // Returns an array of the requested size filled with nulls, as
            // Parcelable.Creator.newArray requires.
            return arrayOfNulls(size)
        }

        /**
         * The redirect that every PatchProxy call in this class, from instances and from the
         * companion, passes in; it starts as null.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
