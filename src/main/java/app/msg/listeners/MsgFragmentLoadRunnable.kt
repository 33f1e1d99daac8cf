/*
 * Runs the fragment's message tab request with the same arguments as the click listener, for
 * callers that post it as a Runnable.
 */
package app.msg.listeners

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.mvp.msg.fragment.MsgFragment
import com.ralsavex.zztong.mvp.msg.net.contract.MsgContract

/**
 * <p>
 * 加载数据
 * </p>
 */
class MsgFragmentLoadRunnable constructor(@JvmField val fragment: MsgFragment) : Runnable {
    override fun run() {
        if(PatchProxy.proxy(arrayOf(fragment),  null, MsgFragment.changeQuickRedirect, true, 17215, arrayOf( MsgFragment::class.java), Void::class.javaPrimitiveType).isSupported) return;
        // The nullable cast and the safe call make a missing presenter a no-op.
        fragment.presenter.let {
            (it as MsgContract.IMsgPresenter?)?.requestMsgTab(30004, emptyMap())
        }
    }
}
