/*
 * Decides which hotfix patch to load at startup and prepares its file. fetchPatchList first reads
 * a JSON cache from shared preferences. It keeps the cached patch only if it was stored for the
 * same package, version name and channel and is still valid and allowed. It then asks the server
 * for a patch; a server patch replaces the cache and wins over it. The chosen patch's c field
 * picks between applying it, doing nothing and recreating the patch directory, and applying means
 * checking or downloading the file by MD5 and returning one Patch.
 */
package com.ralsavex.lib.zzhotfix.patch

import android.content.Context
import com.meituan.robust.Patch
import com.meituan.robust.PatchManipulate
import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.common.AppUtils
import com.ralsavex.lib.zzhotfix.common.JsonUtils.fromJson
import com.ralsavex.lib.zzhotfix.common.JsonUtils.toJson
import com.ralsavex.lib.zzhotfix.common.KVCacheUtils
import com.ralsavex.lib.zzhotfix.common.copyFileSync
import com.ralsavex.lib.zzhotfix.common.downloadFileSync
import com.ralsavex.lib.zzhotfix.common.LogUtils.logDebug
import com.ralsavex.lib.zzhotfix.common.LogUtils.logInfo
import com.ralsavex.lib.zzhotfix.common.LogUtils.logWarn
import com.ralsavex.lib.zzhotfix.common.PatchCacheUtils.buildPatchKey
import com.ralsavex.lib.zzhotfix.common.PatchCacheUtils.getPatchFile
import com.ralsavex.lib.zzhotfix.common.PatchCacheUtils.patchFileDir
import com.ralsavex.lib.zzhotfix.common.PatchCacheUtils.verifyPatchMd5
import com.ralsavex.lib.zzhotfix.model.PatchCacheVo
import com.ralsavex.lib.zzhotfix.model.PatchVo
import com.ralsavex.lib.zzhotfix.request.GetPatchRequest.syncFetchPatch
import java.io.File

class PatchManipulateImp : PatchManipulate() {

    /**
     * Returns at most one patch; every path except a verified file with c == 1 ends in an empty
     * list, so nothing is loaded.
     */
    override fun fetchPatchList(context: Context?): List<Patch> {
        var lastAvailablePatch: PatchVo? = null
        val lastPatchCacheStr =
            KVCacheUtils.sharedPreferences!!.getString("local_patch_cache", null) //本地已有的补丁缓存
        if (lastPatchCacheStr.isNullOrEmpty()) {
            logInfo("#PatchCache#lastAvailablePatch empty")
        } else {
            logDebug("#PatchCache#lastAvailablePatch patchCache=$lastPatchCacheStr")
            // A cache string that fails to parse gives null, and the cache is then ignored without
            // any file being touched.
            val lastPatchCache = lastPatchCacheStr.fromJson<PatchCacheVo>()
            //补丁缓存需要与当前的包名、版本名、渠道一致，且补丁有效才可用
            if (lastPatchCache != null) {
                val patchConfig = lastPatchCache.patchConfig
                val curPatch = patchConfig.fromJson<PatchVo>()
                // All of these must hold; for example, after an app update the stored version name
                // no longer matches, so the cached patch is dropped.
                if (lastPatchCache.appPackageName == ZZHotfix.getInstance().application.packageName
                    && lastPatchCache.appVersionName == AppUtils.getInstance().versionName
                    && lastPatchCache.appChannel == ZZHotfix.getInstance().channel
                    && curPatch != null
                    && curPatch.isValid && curPatch.isLimitAllow) {
                    //保留的缓存是有效的
                    lastAvailablePatch = curPatch
                } else {
                    //删除旧的补丁
                    val file = getPatchFile(patchInfo = curPatch)
                    // curPatch can be null here when the stored config did not parse, so
                    // getPatchFile gets a nullable value and may return null.
                    file?.deleteOnExit()
                    logInfo("#PatchCache#lastAvailablePatch no available")
                }
            }
        }

        //服务端获取最新补丁
        val remotePatch = syncFetchPatch(effective = true)
        // The cached patch is only a fallback, used when the server fetch returns null.
        val curPatch: PatchVo?
        if (remotePatch == null) {
            if (lastAvailablePatch == null) {
                logWarn("#PatchManipulate#fetchPatchList no one")
                // With neither a server patch nor a usable cached one, there is nothing to load.
                return emptyList()
            } else {
                logInfo("#PatchManipulate#fetchPatchList use last one")
                curPatch = lastAvailablePatch
            }
        } else {
            logInfo("#PatchManipulate#fetchPatchList has new one")
            if (lastAvailablePatch != null) {
                //删掉旧的补丁缓存
                logDebug("#PatchManipulate#fetchPatchList del last one")
                // The previous patch's file is discarded because the server patch replaces it in
                // the cache.
                val file = getPatchFile(patchInfo = lastAvailablePatch)
                file?.deleteOnExit()
            }
            // If either serialization fails, this stays empty, and the cache check on the next run
            // treats the stored value as no cache.
            var patchConfigCacheStr = ""
            run patchCache@{
                // return@patchCache only leaves the run block, not fetchPatchList, so the empty
                // string is still written below.
                val patchConfigJsonStr = remotePatch.toJson() ?: return@patchCache
                val cache = PatchCacheVo(
                    ZZHotfix.getInstance().application.packageName,
                    AppUtils.getInstance().versionName,
                    ZZHotfix.getInstance().channel,
                    patchConfigJsonStr
                )
                patchConfigCacheStr = cache.toJson() ?: ""
            }
            // The cache records the current package, version name and channel, so the next call
            // can tell whether it still applies.
            KVCacheUtils.sharedPreferences!!.edit().putString("local_patch_cache", patchConfigCacheStr)
                .apply()
            curPatch = remotePatch
        }
        logWarn("#PatchManipulate#fetchPatchList patch.c=${curPatch.c}")

        // c works as a command: 1 applies the patch, 0 does nothing, and any other value recreates
        // the patch directory; only case 1 can return a patch.
        when (curPatch.c) {
            1 -> {
                if (curPatch.isValid) {
                    if (curPatch.isLimitAllow) {
                        // Reports that this device falls within the patch's limits (isHit 1); the
                        // limit branch below reports isHit 0.
                        ZZHotfix.getInstance().delegateSet.observe.onBuryingPoint(
                            "zzhotfix", "hitState", mapOf(
                                "ver" to curPatch.patchVer.toString(),
                                "md5" to curPatch.sk,
                                "isHit" to "1"
                            )
                        )

                        // A null file skips both download and verification and falls through to
                        // the empty list.
                        val curPatchFile = getPatchFile(patchInfo = curPatch)
                        if (curPatchFile != null) {
                            //校验patch的md5
                            if (curPatchFile.exists() && (!curPatchFile.isFile || !verifyPatchMd5(
                                    patchInfo = curPatch,
                                    localFile = curPatchFile
                                ))
                            ) {
                                // An existing entry that is a directory or fails the MD5 check is
                                // removed, so the next step downloads it again.
                                curPatchFile.delete()
                            }
                            if (!curPatchFile.exists()) {
                                // A null url throws at !!, and the exception leaves
                                // fetchPatchList.
                                downloadFileSync(curPatch.url!!, curPatchFile, 2048)
                            }
                            // The MD5 is checked again, so a freshly downloaded or partial file is
                            // used only if it matches.
                            if (verifyPatchMd5(patchInfo = curPatch, localFile = curPatchFile)) {
                                ZZHotfix.getInstance().delegateSet.observe.onBuryingPoint(
                                    "zzhotfix", "download", mapOf(
                                        "ver" to curPatch.patchVer.toString(),
                                        "md5" to curPatch.sk,
                                        "success" to "1"
                                    )
                                )
                                //构建补丁信息
                                val patch = Patch()
                                val patchFileName = buildPatchKey(patchInfo = curPatch)
                                // The path is patchFileDir, a separator, then the key, for example
                                // dir/key; a null key leaves both localPath and tempPath null.
                                val patchFilePath = if (patchFileName != null) {
                                    StringBuilder().append(patchFileDir.absolutePath)
                                        .append(File.separator).append(patchFileName).toString()
                                } else {
                                    null
                                }
                                // The patch version becomes the name, which the apply callback
                                // later reports as patchVer.
                                patch.name = curPatch.patchVer.toString()
                                patch.localPath = patchFilePath
                                patch.tempPath = patchFilePath
                                patch.setPatchesInfoImplClassFullName("com.ralsavex.asdf.fixcode.patch.PatchesInfoImpl") //robust生成的PatchInfoImpl，全量包名
                                return listOf(patch)
                            } else {
                                // fileExist tells a failed download apart from a file that is
                                // present but has the wrong MD5 in the report.
                                val fileExist = curPatchFile.exists()
                                ZZHotfix.getInstance().delegateSet.observe.onBuryingPoint(
                                    "zzhotfix", "download", mapOf(
                                        "ver" to curPatch.patchVer.toString(),
                                        "md5" to curPatch.sk,
                                        "fileExist" to if (fileExist) "1" else "0",
                                        "success" to "0"
                                    )
                                )
                                logWarn("#PatchManipulate#fetchPatchList verify failed, fileExist=$fileExist")
                            }
                        }
                    } else {
                        ZZHotfix.getInstance().delegateSet.observe.onBuryingPoint(
                            "zzhotfix", "hitState", mapOf(
                                "ver" to curPatch.patchVer.toString(),
                                "md5" to curPatch.sk, "isHit" to "0"
                            )
                        )
                        logWarn("#PatchManipulate#fetchPatchList patch limit")
                    }
                } else {
                    logWarn("#PatchManipulate#fetchPatchList patch invalid")
                }
            }
            // c == 0 keeps the cache and files and loads nothing.
            0 -> {
            }
            else -> {
                //删掉所有之前的补丁和文件夹
                val fileDir = patchFileDir
                fileDir.deleteOnExit()
                // mkdir makes sure the patch directory exists again for later downloads.
                fileDir.mkdir()
            }
        }
        return emptyList()
    }

    /**
     * Copies the file at localPath to tempPath and returns whether copyFileSync reported success.
     */
    override fun verifyPatch(context: Context, patch: Patch): Boolean {
        //删除旧的补丁
        val oldPatchFile = File(patch.tempPath)
        oldPatchFile.deleteOnExit()

        val localPatchFile = File(patch.localPath)
        val tmpPatchFile = File(patch.tempPath)
        var success: Boolean
        success = copyFileSync(from = localPatchFile, to = tmpPatchFile)

        return success
    }

    /**
     * Always returns true, so this class does no further existence check.
     */
    override fun ensurePatchExist(patch: Patch?): Boolean {
        return true
    }

}
