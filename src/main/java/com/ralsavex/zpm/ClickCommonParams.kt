/*
 * A mutable set of click-tracking values, all nullable and unset by default; Execution pairs each
 * constant with a lowercase string. toString includes only five of the string fields and leaves
 * out the callback, execution and both maps.
 */
package com.ralsavex.zpm

import android.view.View

/**
 * 挂在view上（R.id.view_click_common_params）的点击埋点参数
 */
class ClickCommonParams {
    var onClick: ((View) -> Unit)? = null
    var sortName: String? = null
    var jumpUrl: String? = null
    var infoId: String? = null
    var postId: String? = null
    var firstTab: String? = null
    var execution: Execution? = null
    var extraParams: Map<String, String>? = null
    var extraCustomParams: Map<String, String>? = null

    enum class Execution(val value: String) {
        CLICK("click"), EXPOSURE("exposure")
    }

    override fun toString(): String {
        return "ClickCommonParams(sortName=$sortName, jumpUrl=$jumpUrl, infoId=$infoId, postId=$postId, firstTab=$firstTab)"
    }
}
