/*
 * Resets the search panel of a WelsaTixFragment when the clear control is tapped. It hides the
 * group list, empties the search field, hides the keyboard and drops focus, with click tracking
 * and the NBSActionInstrumentation enter/exit calls around it.
 */
package app.welsatix.listeners

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zzkit.core.ui.WelsaTixFragment

class ClearSearchClickListener(private val fragment: WelsaTixFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        // Even on the early return, onClickEventExit is called so the instrumentation calls stay
        // paired.
        if (PatchProxy.proxy(arrayOf(fragment, v), null, WelsaTixFragment.changeQuickRedirect, true, 14427, arrayOf(WelsaTixFragment::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        val binding = fragment.kitPanelBinding
        binding.groupRecycler.visibility = View.GONE
        binding.etSearch.setText("")
        fragment.hideKeyboard(binding.etSearch)
        // SearchEditorActionListener runs the same four steps in the same order when the done
        // action fires.
        binding.etSearch.clearFocus()
        NBSActionInstrumentation.onClickEventExit()
    }
}
