/*
 * Describes one downloadable patch and decides whether it may be applied on this device. isValid
 * checks the basic fields. isLimitAllow defers to an optional Extra whose white and black
 * Limitation rules are matched against the running device's SDK level, brand and model; with no
 * Extra, the patch is allowed.
 */
package com.ralsavex.lib.zzhotfix.model

import android.os.Build
import androidx.annotation.Keep
import java.util.Locale

@Keep
class PatchVo {
    var c: Int = 0
    var patchVer: Int = -1
    var sk: String? = ""
    var url: String? = null
    // 当前补丁是否适用与当前机器
    var extra: Extra? = null

    /**
     * url must start with "http", so "https" also passes. sk must be non-empty, and patchVer must
     * be 0 or more, so the default of -1 is rejected.
     */
    val isValid: Boolean
        get() = (url?.startsWith("http") ?: false) && !sk.isNullOrEmpty() && patchVer > -1

    val isLimitAllow: Boolean
        get() = extra?.isValid ?: true

    override fun toString(): String {
        val builder = StringBuilder("PatchVo{")
        builder.append("c=").append(c)
        builder.append(", patchVer=").append(patchVer)
        builder.append(", sk='").append(sk).append('\'')
        builder.append(", url='").append(url).append('\'')
        builder.append(", extra='").append(extra).append('\'')
        builder.append('}')
        return builder.toString()
    }

    @Keep
    class Extra {
        private var white: Limitation? = null
        private var black: Limitation? = null
        /**
         * Returns false if a white rule exists and the device misses it, or if a black rule exists
         * and the device hits it. With neither rule set, it returns true.
         */
        internal val isValid: Boolean
            get() {
                white?.let {
                    if (!it.isHitWhite) {
                        return false
                    }
                }
                black?.let {
                    if (it.isHitBlack) {
                        return false
                    }
                }
                return true
            }

        override fun toString(): String {
            return StringBuilder("white:").append(white).append(",black:")
                    .append(black)
                    .toString()
        }

        @Keep
        @Suppress("MemberVisibilityCanBePrivate")
        class Limitation {
            var osVer: String? = null
            var brand: String? = null
            var model: String? = null
            /**
             * Lowercased with the default locale. A null Build value becomes the literal text
             * "null".
             */
            private val lowerBrand: String
                get() = (Build.BRAND?.toLowerCase(Locale.getDefault()) ?: "null")
            private val lowerModel: String
                get() = (Build.MODEL?.toLowerCase(Locale.getDefault()) ?: "null")

            /**
             * Matching uses case-sensitive substrings against the lowercased device values. For
             * example, osVer "27,28" hits a device on SDK 28. Any single matching field is a hit,
             * and null fields never match.
             */
            val isHitBlack: Boolean
                get() {
                    if (osVer?.contains(Build.VERSION.SDK_INT.toString() + "") == true) {
                        return true
                    }
                    if (brand?.contains(lowerBrand) == true) {
                        return true
                    }
                    if (model?.contains(lowerModel) == true) {
                        return true
                    }
                    return false
                }

            /**
             * Null fields are skipped, and every non-null field must contain the device value. A
             * Limitation with all fields null therefore admits every device.
             */
            val isHitWhite: Boolean
                get() {
                    if (osVer?.contains(Build.VERSION.SDK_INT.toString() + "") == false) {
                        return false
                    }
                    if (brand?.contains(lowerBrand) == false) {
                        return false
                    }
                    if (model?.contains(lowerModel) == false) {
                        return false
                    }
                    return true
                }

            override fun toString(): String {
                return StringBuilder("osVer=").append(osVer).append("&brand=")
                        .append(brand)
                        .append("&model=")
                        .append(model)
                        .toString()
            }
        }
    }

    companion object {

        const val TYPE_UNKNOWN = -1
        const val TYPE_NO = 0
        const val TYPE_NEW = 1
        const val TYPE_SIG = 2
        const val TYPE_VERSION = 3
        const val TYPE_PVERSION = 4
        const val TYPE_CHANNEL = 5
        const val TYPE_DISABLE = 6
    }
}
