/*
 * Mutable holder for an area exposure's section id, isdot, postid and extra custom params; each
 * setter returns this so calls can be chained. @Keep stops the class from being removed or renamed
 * when the build is shrunk.
 */
package com.ralsavex.zpm.buz

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

@Keep
class AreaExposureCommonParams {
    private var sectionId: String? = null
    private var isdot: String? = null
    private var postid: String? = null
    /**
     * Stored by reference, so later changes to a mutable map that was passed in show through here.
     */
    private var extraCustomParams: Map<String, String>? = null
    fun getExtraCustomParams(): Map<String, String>? {
        return extraCustomParams
    }

    fun setExtraCustomParams(extraCustomParams: Map<String, String>?): AreaExposureCommonParams {
        this.extraCustomParams = extraCustomParams
        return this
    }

    fun getSectionId(): String? {
        return sectionId
    }

    fun setSectionId(sectionId: String?): AreaExposureCommonParams {
        this.sectionId = sectionId
        return this
    }

    fun getIsdot(): String? {
        return isdot
    }

    fun setIsdot(isdot: String): AreaExposureCommonParams {
        // This is the only setter routed through PatchProxy; a supported result is returned
        // instead of storing isdot. Unlike the other setters it takes a non-null String.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(isdot), this, changeQuickRedirect, false, 14034, arrayOf(String::class.java), com.ralsavex.zpm.buz.AreaExposureCommonParams::class.java)
        if (result.isSupported) {
            return result.result as AreaExposureCommonParams
        }
        this.isdot = isdot
        return this
    }

    fun getPostid(): String? {
        return postid
    }

    fun setPostId(postId: String?): AreaExposureCommonParams {
        this.postid = postId
        return this
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
