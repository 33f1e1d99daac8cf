/*
 * Toggles a main control view between expanded and collapsed on each tap. The view's selected
 * state is the flag, and it is passed to the control adapter.
 */
package app.mvp.main.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.mvp.main.view.MainControlView

class MainControlViewClickListener(val controlView: MainControlView) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf(controlView, v), null, MainControlView.changeQuickRedirect, true, 16938, arrayOf(MainControlView::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // The flag is flipped first and then read back, so the adapter's expanded state always
        // matches the view's selected state; for example, an unselected view becomes selected and
        // its adapter expands. When controlAdapter is null, only the selected state changes.
        controlView.isSelected = controlView.isSelected.not()
        controlView.controlAdapter?.setExpanded(controlView.isSelected)
        NBSActionInstrumentation.onClickEventExit()
    }
}
