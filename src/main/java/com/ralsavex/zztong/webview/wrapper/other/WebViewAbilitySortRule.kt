/*
 * Supplies the interceptor ordering rules for the web container. The back rule is a fixed empty
 * list. The close rule uses the PatchProxy result when isSupported is true, and otherwise the
 * IAbilityForWebSortRule default.
 */
package com.ralsavex.zztong.webview.wrapper.other

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.webview.container.buz.bridge.sort.IAbilityForWebSortRule

class WebViewAbilitySortRule : IAbilityForWebSortRule {
    /**
     * 返回拦截器排序的规则，该规则被用于返回拦截器
     */
    override fun getOnBackSortRule(): List<Class<*>>? {
        // 此处暂时不指定排序，默认为添加的顺序
        return backSortRules;
    }

    /**
     * Nothing in this class adds to it, so every getOnBackSortRule call returns this same empty
     * list.
     */
    @JvmField
    val backSortRules: List<Class<*>> = ArrayList()

    /**
     * 返回拦截器排序的规则，该规则被用于关闭页面拦截器
     */
    override fun getOnCloseSortRule(): List<Class<*>>? {
        val param: PatchProxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this, changeQuickRedirect, false, 17356,
            arrayOf<Class<*>>(),
            List::class.java
        )
        if (param.isSupported) {
            return param.result as List<Class<*>>?
        }
        return super.getOnCloseSortRule()
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
