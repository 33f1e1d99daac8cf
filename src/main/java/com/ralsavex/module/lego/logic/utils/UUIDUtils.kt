/*
 * Produces a random UUID as a hyphen-free string, returning null if anything throws; PatchProxy
 * may supply the result instead.
 */
package com.ralsavex.module.lego.logic.utils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.lego.logic.logger.Logger
import java.util.UUID

object UUIDUtils {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    private val TAG = Logger.makeLogTag(UUIDUtils::class.java)

    /**
     * 描述：获取去掉分隔符的 UUID
     */
    fun getUUID(number: Int): String? {
        val checkProxy = PatchProxy.proxy(arrayOf(number), this, changeQuickRedirect, false, 4147, arrayOf(Int::class.java), String::class.java)
        if (checkProxy.isSupported) {
            return checkProxy.result as String
        }
        return try {
            // The standard form is 8-4-4-4-12 characters with hyphens at indexes 8, 13, 18 and 23;
            // the five substrings skip exactly those, leaving 32 hex characters.
            val uuid = UUID.randomUUID().toString()
            "${uuid.substring(0, 8)}${uuid.substring(9, 13)}${uuid.substring(14, 18)}${uuid.substring(19, 23)}${uuid.substring(24)}"
        } catch (e: Throwable) {
            null
        }
    }
}
