/*
 * Handles clicks on the button of a NetAndBtnLottiePlaceHolderLayout. After the PatchProxy check
 * and click tracking, it passes the layout's jump button and current state to the layout's
 * placeholder callback. Every exit path closes the NBSActionInstrumentation enter with an exit.
 */
package app.placeholder.button

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.uilib.zzplaceholder.NetAndBtnLottiePlaceHolderLayout
import com.ralsavex.uilib.zzplaceholder.NetAndBtnPlaceHolderCallback

class NetAndBtnClickListener(private val layout: NetAndBtnLottiePlaceHolderLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // The early return still calls onClickEventExit, so enter and exit stay paired.
        if (PatchProxy.proxy(arrayOf(layout, v), null, NetAndBtnLottiePlaceHolderLayout.changeQuickRedirect, true, 13365, arrayOf(NetAndBtnLottiePlaceHolderLayout::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // A null callback, or any callback that is not a NetAndBtnPlaceHolderCallback, makes the
        // click do nothing beyond tracking.
        val callback = layout.placeHolderCallback
        // btnJump is force-unwrapped, so a layout without that button throws a
        // NullPointerException here.
        if (callback is NetAndBtnPlaceHolderCallback) {
            (callback as NetAndBtnPlaceHolderCallback).onStateChanged(layout.btnJump!!, layout.state)
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
