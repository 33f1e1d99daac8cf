/*
 * Relays page lifecycle events to a JavaScript callback registered through setPageCallback. The
 * stored request is completed again on each resume, pause and visibility change, and on a stop
 * while the host activity is finishing, each time with a pageState code from STATE. While resumed,
 * the ability listens for a local broadcast on the page-state action. When a finishing page sends
 * its stored result on that action, other instances still registered report it as onPageResult.
 * setPageCallback must run before any event is reported, and setPageResult must run before the
 * finishing stop for a result to be carried.
 */
package com.ralsavex.module.webview.common.ability.app.callback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.kraken.container.AbilityGroupForKraken
import com.ralsavex.module.rn.bridge.AbilityGroupForRN
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForJs
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.IOnVisibleChanged
import com.ralsavex.module.webview.container.buz.bridge.IWebContainerLifecycle
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam
import com.ralsavex.module.webview.container.buz.bridge.protocol.AbilityForJs
import com.ralsavex.module.webview.container.buz.bridge.protocol.JsReq

/**
 * 页面生命周期回调 ability
 */
@AbilityGroupForKraken
@AbilityGroupForRN
@AbilityGroupForWeb
class PageCallbackAbility : AbilityForJs(), IWebContainerLifecycle, IOnVisibleChanged {

    /**
     * Callback request kept from setPageCallback; while it is null every event is dropped, and a
     * later valid call replaces it.
     */
    private var mPageCallbackReq: JsReq<InvokeParam>? = null
    /**
     * Result string set from JavaScript through setPageResult and sent as the broadcast extra when
     * the page finishes; it may stay null.
     */
    private var mPageResult: String? = null
    private var isShown = false
    /**
     * Stops listening for page-state broadcasts; if PatchProxy reports the call as supported, the
     * body is skipped, as in every guarded method in this class.
     */
    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7414, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(WebContainer.application())
        localBroadcastManager.unregisterReceiver(pageStateBroadcastReceiver)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7411, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val localBroadcastManager = LocalBroadcastManager.getInstance(WebContainer.application())
        // Unregistering first keeps a single registration when onResume runs repeatedly, since the
        // same receiver object is used each time.
        localBroadcastManager.unregisterReceiver(pageStateBroadcastReceiver)
        localBroadcastManager.registerReceiver(
            pageStateBroadcastReceiver,
            IntentFilter(STATE.INTENT_ACTION_PAGE_STATE)
        )
        // Reports STATE_SHOW ("1") to the stored callback, if there is one.
        mPageCallbackReq?.complete("0", "onPageShow", "pageState", STATE.STATE_SHOW)
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7412, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Reports STATE_HIDE ("2"); the receiver stays registered while paused.
        mPageCallbackReq?.complete("0", "onPageHide", "pageState", STATE.STATE_HIDE)
    }

    override fun onStop() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7413, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        val activity = hostActivity
        // Only a stop while the host activity is finishing counts as a page finish; a plain stop,
        // such as going to the background, reports nothing.
        if (activity != null && activity.isFinishing) {
            mPageCallbackReq?.complete("0", "onPageFinish", "pageState", STATE.STATE_FINISH)
            LocalBroadcastManager.getInstance(WebContainer.application()).let {
                // Unregistering before sending keeps this page from receiving its own result, so
                // only receivers of other instances still registered get it.
                it.unregisterReceiver(pageStateBroadcastReceiver)
                it.sendBroadcast(Intent(STATE.INTENT_ACTION_PAGE_STATE).apply {
                    // mPageResult may be null here; receivers then report onPageResult without a
                    // result pair.
                    putExtra(STATE.INTENT_KEY_RESULT, mPageResult)
                })
            }
        }
    }

    /**
     * 接收页面状态广播
     */
    private val pageStateBroadcastReceiver = PageStateBroadcastReceiver(this)

    /**
     * Turns the page-state broadcast into an onPageResult completion on the owner's stored
     * callback request, holding a strong reference to the owner.
     */
    class PageStateBroadcastReceiver(owner: PageCallbackAbility) : BroadcastReceiver() {
        private val owner: PageCallbackAbility

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }


        init {
            this.owner = owner
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            if (PatchProxy.proxy(
                    arrayOf(context, intent), this, changeQuickRedirect, false, 7423,
                    arrayOf(Context::class.java, Intent::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            // A missing intent, missing extra or empty string all take the first branch; a result
            // of "ok" adds the pair "result", "ok" after STATE_RESULT ("4").
            val result = intent?.getStringExtra(STATE.INTENT_KEY_RESULT)
            if (result.isNullOrEmpty()) {
                owner.mPageCallbackReq?.complete(
                    "0",
                    "onPageResult",
                    "pageState", STATE.STATE_RESULT
                )
            } else {
                owner.mPageCallbackReq?.complete(
                    "0",
                    "onPageResult",
                    "pageState", STATE.STATE_RESULT,
                    STATE.INTENT_KEY_RESULT, result
                )
            }
        }
    }

    /**
     * Reports web view visibility: true sends STATE_WEB_VIEW_SHOW ("5") and false sends
     * STATE_WEB_VIEW_HIDE ("6"), both under the same event name.
     */
    override fun onVisibleChanged(visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(visible), this, changeQuickRedirect, false, 7415,
                arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (visible) {
            mPageCallbackReq?.complete(
                0,
                "onPageHideV2",
                "pageState", STATE.STATE_WEB_VIEW_SHOW
            )
        } else {
            mPageCallbackReq?.complete(
                0,
                "onPageHideV2",
                "pageState", STATE.STATE_WEB_VIEW_HIDE
            )
        }
    }

    @AbilityMethodForJs(param = InvokeParam::class)
    fun setPageCallback(req: JsReq<InvokeParam>) {
        if (PatchProxy.proxy(arrayOf(req), this, changeQuickRedirect, false, 7409, arrayOf(JsReq::class.java), Void.TYPE).isSupported) {
            return
        }
        // A request without a callback is returned from without being completed, and any earlier
        // stored request stays in place.
        if (req.data.callback == null) {
            return
        }
        // Keeps the request so that later lifecycle events can complete it again, then
        // acknowledges it now.
        mPageCallbackReq = req
        req.complete()
    }

    @AbilityMethodForJs(param = PageResultParam::class)
    fun setPageResult(req: JsReq<PageResultParam>) {
        if (PatchProxy.proxy(
                arrayOf(req),
                this,
                changeQuickRedirect,
                false,
                7410,
                arrayOf(JsReq::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Overwrites any earlier result; it is sent only when the page finishes in onStop.
        this.mPageResult = req.data.result
        req.complete()
    }

    /**
     * Parameter for setPageResult, with result marked as a required field.
     */
    data class PageResultParam(
        @AbilityRequiredFiled val result: String
    ) : InvokeParam() {

    }

    /**
     * Broadcast action, extra keys and pageState codes shared by the ability and its receiver.
     */
    object STATE {
        const val INTENT_ACTION_PAGE_STATE = "com.ralsavex.module.webview.common.ability.pagecallback.pagestate"
        const val INTENT_KEY_HASHCODE = "hashcode"
        const val INTENT_KEY_RESULT = "result"
        const val STATE_SHOW = "1"
        const val STATE_HIDE = "2"
        const val STATE_FINISH = "3"
        const val STATE_RESULT = "4"
        const val STATE_WEB_VIEW_SHOW = "5"
        const val STATE_WEB_VIEW_HIDE = "6"
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Holds the same string as STATE.INTENT_ACTION_PAGE_STATE, and SET_PAGE_RESULT_KEY_RESULT
         * matches INTENT_KEY_RESULT, so either name refers to the same broadcast and extra.
         */
        const val SET_PAGE_RESULT_ACTION =
            "com.ralsavex.module.webview.common.ability.pagecallback.pagestate"
        const val SET_PAGE_RESULT_KEY_RESULT = "result"
    }
}
