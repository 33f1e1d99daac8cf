/*
 * Hides the group list of a WelsaTixFragment's kit panel whenever the watched view loses focus;
 * gaining focus changes nothing.
 */
package app.welsatix.listeners

import android.view.View
import com.meituan.robust.PatchProxy
import com.ralsavex.zzkit.core.ui.WelsaTixFragment

class KitFocusChangeListener(private val fragment: WelsaTixFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The boolean is passed to PatchProxy as a byte, 1 for true and 0 for false, while its
        // declared type stays the primitive boolean.
        if (PatchProxy.proxy(arrayOf(fragment, v, if (hasFocus) (1).toByte() else (0).toByte()), null, WelsaTixFragment.changeQuickRedirect, true, 14425, arrayOf(WelsaTixFragment::class.java, View::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) return
        if (!hasFocus) {
            fragment.kitPanelBinding.groupRecycler.visibility = View.GONE
        }

    }
}
