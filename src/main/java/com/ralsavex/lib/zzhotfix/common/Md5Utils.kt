/*
 * Computes MD5 digests and renders them as hex. md5 hashes a string's bytes and getMd5 streams a
 * file in chunks, and both go through toHexString.
 */
package com.ralsavex.lib.zzhotfix.common

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex, for patch files and the app signature.
 */
object Md5Utils {

    fun toHexString(bytes: ByteArray): String {
        val builder = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // Masking with 0xff keeps negative bytes positive: byte -1 becomes 255 and prints as
            // ff, not ffffffff.
            builder.append(String.format("%02x", b.toInt() and 0xff))
        }
        return builder.toString()
    }

    fun md5(text: String): String {
        // Kotlin's toByteArray encodes as UTF-8 by default.
        return toHexString(MessageDigest.getInstance("MD5").digest(text.toByteArray()))
    }

    /**
     * Returns null when the file can't be read.
     */
    fun getMd5(file: File): String? {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            // use closes the stream both on the normal path and on an exception.
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                var read = input.read(buffer)
                // The file is read in chunks of up to 8192 bytes, so a large file is never held in
                // memory at once.
                while (read != -1) {
                    digest.update(buffer, 0, read)
                    read = input.read(buffer)
                }
            }
            toHexString(digest.digest())
        } catch (e: Throwable) {
            LogUtils.logWarn("#Md5Utils#getMd5 ${file.name} error:${e.message}")
            null
        }
    }
}
