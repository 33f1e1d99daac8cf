/*
 * Callback that receives a log event's page, action, category and data.
 */
package com.ralsavex.module.lego.logic.interfaces

/**
 * @Description : ps打点监听器
 */
interface ILegoLogListener {

    fun callback(pageType: String, actionType: String, cate: String?, dataMap: Map<String, String>)
}
