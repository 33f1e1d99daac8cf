/*
 * Reversibly scrambles strings: encode inverts every byte of the string and Base64-encodes the
 * result, and decode undoes both steps.
 */
package com.ralsavex.module.qtoken.encrypt

import com.ralsavex.module.coreutils.impl.UtilExport

object FileEncrypt {
    /**
     * 加密
     */
    fun encode(source:String):String{
        val bytes = source.toByteArray()
        // Xor with -1 inverts all eight bits, so 0x41 becomes 0xBE and applying it again restores
        // 0x41.
        bytes.forEachIndexed { index, b -> bytes[index] =(b.toInt() xor 0xffffffff.toInt()).toByte() }
        return UtilExport.STRING.encodeStringByBase64(bytes)
    }

    /**
     * 解密
     */
    fun decode(output:String):String{
        // Input that fails Base64 decoding yields an empty string.
        val bytes = UtilExport.STRING.decodeStringByBase64(output) ?: return ""
        bytes.forEachIndexed { index, b -> bytes[index] =(b.toInt() xor 0xffffffff.toInt()).toByte() }
        return  String(bytes)
    }

}
