/*
 * Implements the burying-point callback with an empty body, so every reported event is ignored.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.ralsavex.module.webview.container.delegate.IBuryingPointDelegate

class ZZBuryingPointDelegate : IBuryingPointDelegate {

    override fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String?>?) {
        // pageType 维度更高的埋点关键字，一般是页面标识
        // actionType 动作标识，比如点击，曝光
        // params 事件内容
    }
}
