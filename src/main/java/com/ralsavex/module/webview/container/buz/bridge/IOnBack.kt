package com.ralsavex.module.webview.container.buz.bridge

/**
 * 回退，返回键外部拦截接口
 */
interface IOnBack {
    /**
     * 可能会拦截返回键
     *
     * @return [Boolean] true：返回键已处理，拦截了本次返回键
     */
    fun onBackMayBeIntercept(): Boolean
}
