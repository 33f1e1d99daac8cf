/*
 * Reorders a list of JS abilities in place by the position of each one's class in a rule list.
 */
package com.ralsavex.module.webview.container.helper

import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs

/**
 * 接口排序工具类
 *
 */
object InterfacesSortHelper {

    fun sort(interfaceList: MutableList<AbilityForJs>, sortRule: List<Class<AbilityForJs>>?) {
        if (sortRule.isNullOrEmpty()) {
            return
        }
        if (interfaceList.isEmpty()) {
            return
        }
        if (interfaceList.size > 1) {
            // Descending index: rule [A,B] turns [A,X,B] into [B,A,X], and unlisted classes score
            // -1 and go last.
            interfaceList.sortByDescending {
                sortRule.indexOf(it.javaClass)
            }
        }
    }
}
