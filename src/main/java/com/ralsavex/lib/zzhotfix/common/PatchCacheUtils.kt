/*
 * Maps patch info to a jar file named "<sk>_<patchVer>.jar" in files/zzhotfix, created on first
 * use, and checks a local file's MD5 against sk.
 */
package com.ralsavex.lib.zzhotfix.common

import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.model.PatchVo

import java.io.File

internal object PatchCacheUtils {
    val patchFileDir: File by lazy {
        File(ZZHotfix.getApplication().filesDir, "zzhotfix").apply { mkdirs() }
    }

    fun getPatchFile(patchInfo: PatchVo?): File? {
        return buildPatchKey(patchInfo)?.run {
            File(patchFileDir, "$this.jar")
        }
    }

    fun buildPatchKey(patchInfo: PatchVo?): String? {
        val patchVo = patchInfo
        // Gives no key when info is missing, sk is null or empty, or patchVer is negative; sk "ab"
        // with patchVer 3 gives "ab_3".
        if (null == patchVo || patchVo.sk.isNullOrEmpty() || 0 > patchVo.patchVer) {
            return null
        }
        return patchVo.sk + "_" + patchVo.patchVer
    }

    /**
     * 检测patch文件md5是否正确
     */
    fun verifyPatchMd5(patchInfo: PatchVo?, localFile: File?): Boolean {
        // Both arguments are asserted non-null, and the comparison ignores case.
        if (localFile!!.exists() && patchInfo!!.sk.equals(Md5Utils.getMd5(localFile), true)) {
            return true
        }
        return false
    }
}
