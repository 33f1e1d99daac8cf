/*
 * Receives patch-loader events: the fetch callbacks do nothing, an applied patch is logged and
 * reported with its name and success flag, and the loader's log and exception notices go to the
 * app's logger and exception handler.
 */
package com.ralsavex.lib.zzhotfix.patch

import android.util.Log
import com.meituan.robust.Patch
import com.meituan.robust.RobustCallBack
import com.ralsavex.lib.zzhotfix.ZZHotfix
import com.ralsavex.lib.zzhotfix.common.LogUtils.logWarn
import java.io.File

class RobustCallBackSample : RobustCallBack {

    override fun onPatchListFetched(result: Boolean, isNet: Boolean, patches: List<Patch>) {
    }

    override fun onPatchFetched(result: Boolean, isNet: Boolean, patch: Patch) {
    }

    override fun onPatchApplied(result: Boolean, patch: Patch) {
        //删除旧的补丁
        val oldPatchFile = File(patch.tempPath)
        oldPatchFile.deleteOnExit()

        //patch加载结果回调
        Log.i("zzhotfix", "zzhotfix patch applied, patch=${patch.name} result=$result")
        // patch.name holds the patch version string set in fetchPatchList, so patchVer reports
        // that version.
        ZZHotfix.getInstance().delegateSet.observe.onBuryingPoint("zzhotfix", "apply", mapOf(
            "patchVer" to patch.name,
            "success" to if (result) "1" else "0"
        ))
    }

    override fun logNotify(log: String, where: String) {
        //PatchManipulate中运行期间的日志回调
        logWarn("logNotify $where -> $log")
    }

    override fun exceptionNotify(throwable: Throwable, where: String) {
        //PatchManipulate中运行期间的异常回调
        ZZHotfix.getInstance().delegateSet.exceptionHandler.onException(where, throwable)
    }

}
