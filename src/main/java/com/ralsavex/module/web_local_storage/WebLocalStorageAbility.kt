/*
 * Lets web pages set, remove and read entries in WebLocalStorage through three bridge methods.
 * Each method launches a coroutine on the class's own IO-dispatched scope to reach storage, then
 * switches to the main dispatcher to complete the request with status 0 or -1. The scope lasts
 * until onDetach cancels it.
 */
package com.ralsavex.module.web_local_storage

import androidx.annotation.Keep

import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Web LocalStorage能力支持
 */
@AbilityGroupForWeb
class WebLocalStorageAbility : AbilityForWeb(), CoroutineScope by CoroutineScope(Dispatchers.IO) {
    override fun onDetach() {
        super.onDetach()
        // Cancelling the scope stops any unfinished storage coroutine before it reaches its
        // main-thread completion.
        cancel()
    }

    /**
     * 原生存储至localStorage
     */
    @AbilityMethodForWeb(param = Item::class)
    fun setNativeStorageItem(req: WebViewReq<Item>) {
        launch {
            val success = WebLocalStorage.setItem(req.data.key, req.data.value)
            withContext(Dispatchers.Main) {
                // A true result from setItem maps to 0 and false to -1.
                req.complete(if (success) {
                    0
                } else {
                    -1
                })
            }
        }
    }

    /**
     * 从localStorage删除指定的key
     */
    @AbilityMethodForWeb(param = Item::class)
    fun removeNativeStorageItem(req: WebViewReq<Item>) {
        launch {
            WebLocalStorage.removeItem(req.data.key)
            withContext(Dispatchers.Main) {
                // Always completes with 0, since the result of removeItem is not read.
                req.complete(0)
            }
        }
    }

    /**
     * 获取localStorage中指定key的value
     */
    @AbilityMethodForWeb(param = Item::class)
    fun getNativeStorageItem(req: WebViewReq<Item>) {
        launch {
            val key = req.data.key
            val item = WebLocalStorage.getItem(key)
            // Item::value.name yields "value", so the response key follows the property name; the
            // value is null when the key is absent.
            val resp = mapOf("key" to key, Item::value.name to item?.value)
            withContext(Dispatchers.Main) {
                // A missing key answers -1 with a message but still sends the map.
                if (item == null) {
                    req.complete(-1, "key不存在", resp)
                } else {
                    req.complete(0, null, resp)
                }
            }
        }
    }

    /**
     * 原生存储能力的请求类
     */
    @Keep
    class Item(@AbilityRequiredFiled val key: String, val value: String?) : CallbackParam()

}
