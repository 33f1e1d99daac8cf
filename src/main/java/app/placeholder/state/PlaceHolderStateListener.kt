/*
 * Turns a click on a placeholder layout state into an action for the Placeholder's action handler.
 * LOADING, EMPTY and ERROR map to the Loading, Empty and Error actions. The body is skipped when
 * PatchProxy reports the call as supported.
 */
package app.placeholder.state

import com.meituan.robust.PatchProxy
import com.ralsavex.base.adapter.view.Empty
import com.ralsavex.base.adapter.view.Error
import com.ralsavex.base.adapter.view.Loading
import com.ralsavex.base.adapter.view.Placeholder
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout
import com.ralsavex.uilib.zzplaceholder.PlaceHolderCallback

class PlaceHolderStateListener(private val placeholder: Placeholder) : PlaceHolderCallback {
    override fun onStateClick(state: IPlaceHolderLayout.State?) {
        if (PatchProxy.proxy(
                arrayOf(placeholder, state),
                null,
                Placeholder.changeQuickRedirect,
                true,
                310,
                arrayOf(Placeholder::class.java, IPlaceHolderLayout.State::class.java),
                Void.TYPE
            ).isSupported
        ) return
        // Any other state, including null, falls to the empty else branch, and nothing is
        // dispatched.
        when (state) {
            // getActionHandler is called on each click, so whichever handler is current at that
            // moment receives the action.
            IPlaceHolderLayout.State.LOADING -> placeholder.getActionHandler().handle(Loading)
            IPlaceHolderLayout.State.EMPTY -> placeholder.getActionHandler().handle(Empty)
            IPlaceHolderLayout.State.ERROR -> placeholder.getActionHandler().handle(Error)
            else -> {}
        }
    }
}
