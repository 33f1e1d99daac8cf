/*
 * Handles each delivered intent by reading log fields from its extras and asking the LegoClient
 * found by the unique id to write one entry, but only for the single action code checked below. A
 * missing extras bundle, any other action code, an unknown client id, or any exception all end
 * handling silently.
 */
package com.ralsavex.module.lego.logic.core

import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.lego.logic.logger.Logger
import java.util.HashMap

class LegoService : BaseService("LegoService") {
    private val tag = Logger.makeLogTag(LegoService::class.java)
    companion object {var changeQuickRedirect: ChangeQuickRedirect? = null}
    override fun onHandleIntent(intent: Intent) {
        // When PatchProxy reports the call as supported, the redirected implementation replaces
        // this whole body.
        if (PatchProxy.proxy(arrayOf<Any>(intent), this, changeQuickRedirect, false, 4085, arrayOf<Class<*>>(Intent::class.java), Void.TYPE).isSupported) return
        try {
            val bundle = intent.extras ?: return
            val actionName = bundle.getInt("action_name", -1)
            if (actionName == 0x124) {
                val clientId = bundle.getString("lego_client_unique_id")
                val pageType = bundle.getString("actionlog_pagetype")
                val actionType = bundle.getString("actionlog_actiontype")
                val cateId = bundle.getString("lego_cateid")
                // The as? cast gives null instead of throwing for a value of another type; only
                // the HashMap type is checked at runtime, not the types of its entries.
                val serializable = bundle.getSerializable("actionlog_datapool") as? HashMap<String, String>
                val client = LegoClient.getClientById(clientId)//   获取 lego 客户端并写入日志
                client?.write(pageType, actionType, cateId, serializable)
            }
        } catch (e: Throwable) {
        }
    }
}
