/*
 * Adds video fields to image-preview data and makes them Parcelable. After the superclass data,
 * the parcel constructor reads videoUrl, videoDuration, videoCurrentTime, the mute flag and the
 * playing flag in exactly the order writeToParcel writes them, so both sides must change together.
 * Mute and playing state are stored as private Int flags behind Boolean properties, which keeps
 * them as plain ints in the parcel. isVideo and asVideoVo are derived from these fields. Most
 * methods first defer to PatchProxy through the companion's changeQuickRedirect.
 */
package com.ralsavex.base.imagepreviewer.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.uilib.vo.VideoVo

@Keep
class LuxuryMediaData : LuxuryImageData {
    /**
     * 是否是视频类型
     */
    val isVideo: Boolean
        get() {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                365,
                arrayOf<Class<*>>(),
                java.lang.Boolean.TYPE
            )
            if (proxy.isSupported) {
                return proxy.result as Boolean
            }
            // Any non-empty videoUrl makes the item a video; null or an empty URL means a plain
            // image.
            return !videoUrl.isNullOrEmpty()
        }

    /**
     * 视频链接
     */
    var videoUrl: String? = null
        /**
         * The setter is private; in this class the value is assigned only from a parcel.
         */
        private set

    /**
     * 视频时长
     */
    var videoDuration: Long = 0L
        private set

    /**
     * 视频播放时长
     */
    var videoCurrentTime = 0L

    /**
     * 视频描述文字
     */
    var videoDesc: String? = null
        private set

    /**
     * Any nonzero stored value reads as muted, and the setter writes only 1 or 0. Because the
     * stored default is 0, a new item reports unmuted.
     */
    var isVideoMute: Boolean
        get() = videoIsMute != 0
        set(mute) {
            videoIsMute = if (mute) 1 else 0
        }

    /**
     * This reads as true only when the stored value is exactly 1, whereas mute accepts any nonzero
     * value. Because the stored default is 1, a new item reports playing.
     */
    var isVideoPlaying: Boolean
        get() = videoIsPlaying == 1
        set(videoIsPlaying) {
            this.videoIsPlaying = if (videoIsPlaying) 1 else 0
        }

    fun asVideoVo(): VideoVo {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            364,
            arrayOf<Class<*>>(),
            VideoVo::class.java
        )
        if (proxy.isSupported) {
            return proxy.result as VideoVo
        }
        val vo = VideoVo()
        vo.picUrl = url
        vo.videoUrl = videoUrl
        // The duration is passed as its decimal text, so 15000 becomes "15000"; the unit is
        // whatever videoDuration holds.
        vo.recordTime = videoDuration.toString()
        // attachment points back at this object, so whoever receives the VideoVo can reach the
        // original item.
        vo.attachment = this
        return vo
    }

    constructor() : super()

    constructor(url: String?, topImageData: TopImageData?) : super(url, topImageData)

    private var videoIsPlaying = 1

    /**
     * Property initializers such as videoIsPlaying = 1 and videoIsMute = 0 run before this body,
     * so the values read here replace those defaults.
     */
    constructor(parcel: Parcel) : super(parcel) {
        videoUrl = parcel.readString()
        videoDuration = parcel.readLong()
        videoCurrentTime = parcel.readLong()
        videoIsMute = parcel.readInt()
        videoIsPlaying = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parcel, Integer.valueOf(flags)),
                this,
                changeQuickRedirect,
                false,
                366,
                arrayOf<Class<*>>(Parcel::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.writeToParcel(parcel, flags)
        parcel.writeString(videoUrl)
        parcel.writeLong(videoDuration)
        parcel.writeLong(videoCurrentTime)
        parcel.writeInt(videoIsMute)
        parcel.writeInt(videoIsPlaying)
    }

    /**
     * Returns 0 because no special object such as a file descriptor is written.
     */
    override fun describeContents(): Int {
        return 0
    }

    private var videoIsMute = 0

    companion object CREATOR : Parcelable.Creator<LuxuryMediaData> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): LuxuryMediaData {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(parcel),
                this,
                changeQuickRedirect,
                false,
                368,
                arrayOf<Class<*>>(Parcel::class.java),
                Any::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as LuxuryMediaData
            }
            // A second redirect is checked, this time with the concrete return type; only when
            // neither redirect is supported does the parcel constructor run.
            val typedProxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(parcel),
                this,
                changeQuickRedirect,
                false,
                367,
                arrayOf<Class<*>>(Parcel::class.java),
                LuxuryMediaData::class.java
            )
            return if (typedProxy.isSupported) typedProxy.result as LuxuryMediaData else LuxuryMediaData(parcel)
        }

        override fun newArray(i: Int): Array<LuxuryMediaData?> {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(Integer.valueOf(i)),
                this,
                changeQuickRedirect,
                false,
                369,
                arrayOf<Class<*>>(Integer.TYPE),
                Array<Any>::class.java
            )
            // When no redirect applies, newArray(i) returns i empty slots, so 3 gives [null, null,
            // null], as Parcelable.Creator expects when unparceling arrays.
            @Suppress("UNCHECKED_CAST")
            return if (proxy.isSupported) proxy.result as Array<LuxuryMediaData?> else arrayOfNulls(
                i
            )
        }
    }
}
