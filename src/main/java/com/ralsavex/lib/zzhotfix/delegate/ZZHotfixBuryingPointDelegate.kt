package com.ralsavex.lib.zzhotfix.delegate

/**
 * 埋点协议
 */
interface ZZHotfixBuryingPointDelegate {
    /**
     * @param pageType 页面类型
     * @param actionType 操作类型
     * @param params  其他信息，可能为 null
     */
    fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String?>?)
}
