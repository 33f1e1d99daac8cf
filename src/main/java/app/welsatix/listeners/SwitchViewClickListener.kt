/*
 * Toggles the SwitchView held by a WelsaTixAdapter.SwitchViewHolder when it is clicked. The change
 * is animated and the new state is recorded in lastChecked, with click tracking and
 * instrumentation enter/exit around it.
 */
package app.welsatix.listeners

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zzkit.core.ui.WelsaTixAdapter
import com.ralsavex.zzkit.core.view.SwitchView

class SwitchViewClickListener(private val switchHolder: WelsaTixAdapter.SwitchViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf(switchHolder, v), null, null, true, 14416, arrayOf(WelsaTixAdapter.SwitchViewHolder::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // switchView is force-unwrapped, so a holder without one throws a NullPointerException
        // here.
        val switchView = switchHolder.switchView!!
        // Toggle the switch with animation and remember the new state
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), switchView, SwitchView.changeQuickRedirect, false, 14451, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            switchView.setChecked(!switchView.checked, true)
            // checked is read after setChecked, so lastChecked holds the flipped value; for
            // example, false before the click gives true.
            switchView.lastChecked = switchView.checked
        }
        // This exit pairs with the enter at the top; the early return above makes its own matching
        // exit call.
        NBSActionInstrumentation.onClickEventExit()
    }
}
