/*
 * Computes MD5 digests of byte arrays or strings and renders them as lowercase hex. Both getMd5
 * overloads pass the 16-byte digest to byteArrayToHexString, which joins two hex digits per byte,
 * so results are 32 characters long. They return an empty string if any exception occurs.
 */
package com.ralsavex.module.webview.common.util

import java.security.MessageDigest

/**
 * 跟Md5相关的操作类
 */
object Md5Utils {

    private val hexDigits = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")

    private fun byteArrayToHexString(b: ByteArray): String {
        val resultSb = StringBuilder()
        for (element in b) {
            resultSb.append(byteToHexString(element))
        }
        return resultSb.toString()
    }

    private fun byteToHexString(b: Byte): String {
        var n = b.toInt()
        // Byte is signed, so adding 256 maps -1 to 255, which prints as "ff".
        if (n < 0) {
            n += 256
        }
        val high = n / 16
        // For 0x3c (60), high is 3 and low is 12, giving "3c".
        val low = n % 16
        return hexDigits[high] + hexDigits[low]
    }

    /**
     * 得到字节数组的md5值
     */
    fun getMd5(byteArray: ByteArray): String {
        return try {
            val md = MessageDigest.getInstance("MD5")
            byteArrayToHexString(md.digest(byteArray))
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }

    /**
     * 得到字符串的md5值
     */
    fun getMd5(str: String): String {
        return try {
            // Kotlin's toByteArray encodes as UTF-8 by default.
            byteArrayToHexString(MessageDigest.getInstance("MD5").digest(str.toByteArray()))
        } catch (ex: Exception) {
            ex.printStackTrace()
            ""
        }
    }
}
