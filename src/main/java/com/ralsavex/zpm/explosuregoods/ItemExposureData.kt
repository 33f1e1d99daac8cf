/*
 * Describes one tracked exposure by its adapter position. Equality, hash code and text are all
 * derived from that position, so instances act as HashSet keys and can be sorted by
 * PositionComparator. Each override asks PatchProxy first and returns the patch's result when the
 * patch handles the call.
 */
package com.ralsavex.zpm.explosuregoods

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 每一个被统计的曝光数据
 *
 */
class ItemExposureData {


    /**
     * The only state. equals, hashCode and toString all derive from it, so changing it while the
     * object is in a HashSet breaks lookup of that entry.
     */
    var position : Int = 0

    /**
     * Without a patch, two ItemExposureData objects are equal when their positions are equal.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other),
            this,
            changeQuickRedirect,
            false,
            14225,
            arrayOf<Class<*>>(Any::class.java),
            java.lang.Boolean.TYPE
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) {
            return true
        }
        // null and any object that is not an ItemExposureData are unequal to this one.
        if (other !is ItemExposureData) {
            return false
        }
        return position == other.position
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            14226,
            arrayOf<Class<*>>(),
            Integer.TYPE
        )
        if (!result.isSupported) {
            // Returning position keeps hashCode consistent with equals: two items at position 5
            // are equal and both hash to 5.
            return position
        }
        return result.result as Int
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            14227,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String
        }
        // sectionId, infoId and metric are appended as null strings. For example, position 3 gives
        // sectionId='null', infoId='null', metric=null, position=3.
        return StringBuilder("sectionId='")
            .append(null as String?)
            .append("', infoId='")
            .append(null as String?)
            .append("', metric=")
            .append(null as String?).append(
                ", position="
            ).append(position).toString()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
