/*
 * Handles the IME done action in the search field of a WelsaTixFragment by running the same reset
 * as ClearSearchClickListener: hide the group list, clear the text, hide the keyboard and clear
 * focus.
 */
package app.welsatix.listeners

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.meituan.robust.PatchProxy
import com.ralsavex.zzkit.core.ui.WelsaTixFragment

class SearchEditorActionListener(private val fragment: WelsaTixFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(fragment, v, actionId, event), null, WelsaTixFragment.changeQuickRedirect, true, 14426, arrayOf(WelsaTixFragment::class.java, TextView::class.java, Int::class.java, KeyEvent::class.java), Boolean::class.javaPrimitiveType)
        // When the proxy handles the call, its result becomes this method's return value.
        if (proxy.isSupported) return proxy.result as Boolean
        // Other action ids, such as search or next, leave the panel unchanged.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val binding = fragment.kitPanelBinding
            binding.groupRecycler.visibility = View.GONE
            binding.etSearch.setText("")
            fragment.hideKeyboard(binding.etSearch)
            binding.etSearch.clearFocus()
        }
        // Returning false, even after handling done, leaves the event unconsumed, so the editor's
        // default handling of done still runs.
        return false
    }
}
