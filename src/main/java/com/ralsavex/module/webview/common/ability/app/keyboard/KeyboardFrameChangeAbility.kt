/*
 * Lets a page subscribe to soft-keyboard show and hide events. setKeyboardFrameChangeCallback
 * attaches a keyboard listener to the host activity through KeyboardUtil and keeps the returned
 * layout listener in a lazily built list. Each later keyboard change completes the original
 * request with the new state and height. When the ability is detached, onDetach walks that list
 * and unregisters each listener from the activity's content view.
 */
package com.ralsavex.module.webview.common.ability.app.keyboard

import android.view.ViewGroup
import android.view.ViewTreeObserver

import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

import java.util.ArrayList

@AbilityGroupForWeb
@AbilityGroupForKraken
class KeyboardFrameChangeAbility: AbilityForJs() {
    /**
     * Stays null until the first successful attach. removeCurrent reads this field directly, so
     * detaching never creates the list.
     */
    private var listenerList: MutableList<ViewTreeObserver.OnGlobalLayoutListener>? = null
    /**
     * Returns the list and creates an empty ArrayList on first use, so code that adds listeners
     * goes through here rather than the field.
     */
    private fun getListenerList(): MutableList<ViewTreeObserver.OnGlobalLayoutListener> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7461, arrayOf<Class<*>>(), List::class.java)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as MutableList<ViewTreeObserver.OnGlobalLayoutListener>
        }
        if (listenerList == null) {
            listenerList = ArrayList()
        }
        return listenerList!!
    }

    /**
     * 移除所有监听器
     */
    private fun removeCurrent() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7463, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }

        listenerList?.let {
            for (listener in it) {
                // The content view is looked up once per listener. If hostActivity is null, that
                // listener is skipped and stays registered.
                val contentView: ViewGroup = hostActivity?.findViewById(android.R.id.content) ?: continue
                val viewTree = contentView.viewTreeObserver
                viewTree.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7462, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        removeCurrent()
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun setKeyboardFrameChangeCallback(req: JsReq<InvokeParam>) {
        if (PatchProxy.proxy(arrayOf<Any>(req), this, changeQuickRedirect, false, 7460, arrayOf<Class<*>>(JsReq::class.java), Void.TYPE).isSupported) {
            return
        }

        try {
            // Each call builds a fresh KPSwitchFSPanelFrameLayout and a new listener, so two calls
            // register two listeners that both report every keyboard change.
            val listener = KeyboardUtil.attach(hostActivity, KPSwitchFSPanelFrameLayout(hostActivity)) { keyboardShow ->
                if (PatchProxy.proxy(arrayOf<Any>(req, this, (if (keyboardShow) 1 else 0).toByte()), null, changeQuickRedirect, true, 7464, arrayOf<Class<*>>(JsReq::class.java, KeyboardFrameChangeAbility::class.java, java.lang.Boolean.TYPE), Void.TYPE).isSupported) {
                    return@attach
                }
                if (keyboardShow) {
                    // kbState is "1" when the keyboard is shown and "0" when it is hidden. height
                    // is the KeyboardUtil keyboard height as a string, for example a measured 830
                    // becomes "830".
                    req.complete("0", "键盘显示了", "kbState", "1", "height", KeyboardUtil.getKeyboardHeight(hostActivity).toString())
                } else {
                    req.complete("0", "键盘隐藏了", "kbState", "0", "height", KeyboardUtil.getKeyboardHeight(hostActivity).toString())
                }
            }
            // The listener is stored only after attach returns, so an exception from attach leaves
            // nothing to remove on detach.
            getListenerList().add(listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not attach threw and completes the request at once with no data.
        // Keyboard state reaches the page only through the later completions made by the callback.
        req.complete()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
