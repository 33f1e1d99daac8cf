/*
 * Buffers item exposure records in a set and reports them in batches as client logs. onExposure
 * adds records with non-negative positions and calls trackExposure early once the set outgrows
 * ZPMConfig.maxPages. trackExposure resolves the page id and type from the current activity,
 * passes a copy of the set to MatcherUtils.computeMatchRule, reports, clears the set, then sends
 * the logs on a coroutine.
 */
package com.ralsavex.zpm.explosuregoods

import android.view.View
import com.ralsavex.autotrack.sdk.AutoTrackUtils
import com.ralsavex.zpm.IZPMLog2
import com.ralsavex.zpm.LegoUtils
import com.ralsavex.zpm.ZPMConfig
import com.ralsavex.zpm.ZPMLog2
import com.ralsavex.zpm.ZPMManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class ExposureTracer {
    /**
     * A hash set, so a record equal to one already pending is stored only once.
     */
    private val pendingExposures by lazy { hashSetOf<ItemExposureData>() }

    private val logger: IZPMLog2 by lazy { ZPMLog2(TAG) }

    /**
     * While false, trackExposure returns without clearing, so records keep accumulating.
     */
    var enable = true

    var pageId: String? = null

    private fun onExposure(view: View, sceneInfo: Any?, data: ItemExposureData) {
        // Records with negative positions are only logged, never batched.
        if (data.position >= 0) {
            ExplosureGoods.globalListeners.forEach { it.onGlobalExposure(null) }
            pendingExposures.add(data)
            // Report early once the batch grows past the configured size
            if (pendingExposures.size > ZPMConfig.maxPages) {
                // With maxPages of 10, adding the eleventh distinct record reports all eleven.
                trackExposure()
            }
        }
        if (ZPMManager.enabled) {
            logger.d("onExposure $data")
        }
    }

    /**
     * True while an equal record is pending and not yet reported.
     */
    private fun onIntercept(data: ItemExposureData): Boolean {
        return data in pendingExposures
    }

    fun trackExposure() {
        if (enable && pendingExposures.isNotEmpty()) {
            // Resolved only while null; once set, later batches reuse it.
            if (pageId == null) {
                pageId = ZPMManager.getZPMOfActivity(AutoTrackUtils.getActivity(null))?.getTopBox()?.pageId
            }
            val activity = AutoTrackUtils.getActivity(null)
            val pageType = ZPMManager.getPageCommonParams(activity, ZPMManager.getZPMOfActivity(activity)?.getTopBox()?.page)?.pageType
            val commonParams = HashMap<String, String>().apply {
                put("ex_cnt", "${pendingExposures.size}")
                if (!pageType.isNullOrEmpty()) {
                    put("pageType", pageType)
                }
            }
            MatcherUtils.computeMatchRule("explosureGoods", pendingExposures.toList(), { pendingList ->
                if (pendingList.isNotEmpty()) {
                    mapOf(
                        "ex_log_data" to ZZJson.encodeString(pendingList)
                    ) + commonParams
                } else {
                    null
                }
            }, { traceParams ->
                logger.d("traceExposure explosureGoods $traceParams")
                LegoUtils.reportClientLog("explosureGoods", pageId, traceParams)
            })
            // Cleared after the copy is handed over, so later records start a new batch.
            pendingExposures.clear()
            // Flush the queued client logs off the caller's thread
            GlobalScope.launch {
                LegoUtils.send()
            }
        }
    }

    private companion object {
        private const val TAG = "ExplosureGoods"
    }
}
