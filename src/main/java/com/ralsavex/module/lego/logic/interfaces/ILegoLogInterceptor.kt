package com.ralsavex.module.lego.logic.interfaces

import android.content.Context

/**
 * @Description : 日志拦截器
 */
interface ILegoLogInterceptor {

    /**
     * @return 是否拦截
     */
    fun intercept(context: Context, pageType: String, actionType: String, cate: String?, dataMap: Map<String, String>): Boolean
}
