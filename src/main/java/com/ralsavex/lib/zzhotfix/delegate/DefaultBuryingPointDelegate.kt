/*
 * Default tracking delegate: formats pageType, actionType and params (an empty string when params
 * is null) into one message.
 */
package com.ralsavex.lib.zzhotfix.delegate

class DefaultBuryingPointDelegate : ZZHotfixBuryingPointDelegate {
    override fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String?>?) {
        val paramsMsg = params?.toString() ?: ""
        val msg = String.format("pageType=%s actionType=%s params=%s", pageType, actionType, paramsMsg)

    }
}
