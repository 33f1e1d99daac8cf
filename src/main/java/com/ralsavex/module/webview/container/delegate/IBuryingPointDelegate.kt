package com.ralsavex.module.webview.container.delegate

/**
 * Implementations receive the page type and action type strings from LegoConstant. The params
 * argument can be null.
 */
open interface IBuryingPointDelegate {

    /**
     * 埋点代理方法
     *
     * @param pageType      页面标识
     * @param actionType    行为标识
     * @param params        参数
     */
    fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String?>?)

}
