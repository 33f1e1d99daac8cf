/*
 * Decodes a base64 image data URL sent from a web page into a file under the running cache
 * directory, and returns that file's absolute path. saveTempPic checks the URL step by step and
 * picks a compression format through convertToFormat. It then decodes and size-checks the bytes
 * and names the file by the MD5 of those bytes, so the same image always maps to the same file.
 * Result codes are 3 for a malformed URL, 1 for oversize, 2 for a write error, and 0 with filePath
 * on success.
 */
package com.ralsavex.module.webview.common.ability.app.storage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.ralsavex.module.webview.common.constant.CacheFilePaths
import com.ralsavex.module.webview.common.util.FileUtils
import com.ralsavex.module.webview.common.util.Md5Utils
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@AbilityGroupForWeb
class SaveTempPicAbility : AbilityForJs() {
    /**
     * Matching ignores case, and jpg and jpeg both map to JPEG; any other subtype gives null,
     * which the caller reports as unsupported.
     */
    private fun convertToFormat(imageType: String): Bitmap.CompressFormat? {
        if (imageType.equals("png", true)) {
            return Bitmap.CompressFormat.PNG
        } else if (imageType.equals("jpg", true) || imageType.equals("jpeg", true)) {
            return Bitmap.CompressFormat.JPEG
        } else if (imageType.equals("webp", true)) {
            return Bitmap.CompressFormat.WEBP
        }
        return null
    }


    @Throws(IOException::class)
    @AbilityMethodForJs(param = SaveTempPicParam::class)
    fun saveTempPic(req: JsReq<SaveTempPicParam>) {
        val data = req.data.data
        if (!data.startsWith("data:")) {
            req.complete(3, "data没有以data:开头，不是标准dataUrls格式")
            return
        }
        // A URL such as data:image/png;base64,AAAA splits into the header image/png;base64 and the
        // payload; a missing comma or an extra one fails the two-part check.
        val dataList = data.removePrefix("data:").split(",")
        if (dataList.size != 2) {
            req.complete(3, "data无法被逗号分隔为两份，不是标准dataUrls格式")
            return
        }
        val rawInfo = dataList[0].split(";")
        var image: String? = null
        var base64 = false
        // Header tokens may come in any order, and if several image/ tokens appear the last one
        // wins. The subtype keeps its case, so image/PNG gives a .PNG file name.
        rawInfo.forEach {
            if (it.startsWith("image/")) {
                image = it.removePrefix("image/")
            } else if (it.equals("base64", true)) {
                base64 = true
            }
        }
        if (!base64) {
            req.complete(3, "data中缺少base64声明")
            return
        }
        if (image == null) {
            req.complete(3, "data中缺少image类型声明")
            return
        }
        val format = convertToFormat(image!!)
        if (format == null) {
            req.complete(3, "data中image类型不支持")
            return
        }

        val binary = Base64.decode(dataList[1], Base64.NO_WRAP)
        // The limit applies to the decoded bytes (800 * 1024 = 819200), not to the base64 text.
        if (binary.size > 800 * 1024) {
            req.complete(1, "超过800kb")
            return
        }
        val bitmap = BitmapFactory.decodeByteArray(binary, 0, binary.size)
        val md5 = Md5Utils.getMd5(binary)
        val fileName = "$md5.${image!!}"
        val picFile = File("${CacheFilePaths.RUNNING_CACHE}/img/$fileName")
        // A file that already has this MD5 name is reused as it is, and nothing is written.
        if (picFile.exists()) {
            req.complete(0, null, "filePath", picFile.absolutePath)
            return
        }

        var out: FileOutputStream? = null
        try {
            FileUtils.prepareImgCacheFile(picFile)
            out = FileOutputStream(picFile)
            bitmap.compress(format, 100, out)
            out.flush()
            req.complete(0, null, "filePath", picFile.absolutePath)
            return;
        } catch (e: Exception) {
            e.printStackTrace()
            req.complete(2, "客户端内部错误：${e.message}")
        } finally {
            // This also runs after the return inside try, so the stream is closed on success and
            // on failure alike.
            out?.close()
        }
    }

    class SaveTempPicParam(@AbilityRequiredFiled val data: String) : CallbackParam()
}
