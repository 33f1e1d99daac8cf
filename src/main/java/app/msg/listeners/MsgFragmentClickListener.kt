/*
 * Handles a click on the message page by asking the fragment's presenter for the message tab data
 * and then showing the fragment's progress dialog. All of this runs inside NBS click
 * instrumentation and with click tracking.
 */
package app.msg.listeners

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.mvp.msg.fragment.MsgFragment
import com.ralsavex.zztong.mvp.msg.net.contract.MsgContract

/**
 * <p>
 * 消息页点击事件
 * </p>
 */
class MsgFragmentClickListener constructor(@JvmField val fragment: MsgFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        // If PatchProxy reports the call as supported, the normal body is skipped. The NBS exit is
        // still recorded so that it matches the enter above.
        if(PatchProxy.proxy(arrayOf(fragment, view),  null, MsgFragment.changeQuickRedirect, true, 17214, arrayOf( MsgFragment::class.java, View::class.java), Void::class.javaPrimitiveType).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return;
        }
        AutoTrackClick.autoTrackOnClick(view)
        // The cast is to a non-null type, so the presenter must be set before a click. The load
        // runnable instead skips a null presenter.
        fragment.presenter.let {
            (it as MsgContract.IMsgPresenter).requestMsgTab(30004, emptyMap())
        }
        if (null != fragment.progressDialog) {
            fragment.progressDialog?.show()
        }
        NBSActionInstrumentation.onClickEventExit()
    }
}
