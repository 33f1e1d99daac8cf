/*
 * Switches the message fragment's view pager to the tab index captured when the listener was
 * created. This happens inside NBS click instrumentation and with click tracking.
 */
package app.msg.listeners

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.mvp.msg.fragment.MsgFragment
import com.ralsavex.zztong.mvp.msg.fragment.MsgFragmentNavigatorItem

/**
 * <p>
 * 事件点击
 * </p>
 */
class MsgNavTabClickListener constructor(
    @JvmField val fragment: MsgFragment,
    @JvmField val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        // This proxy check uses the navigator item's redirect field. If the call is reported as
        // supported, the page change is skipped but the NBS exit still runs.
        if(PatchProxy.proxy(arrayOf(fragment, position, view),  null, MsgFragmentNavigatorItem.changeQuickRedirect, true, 17224, arrayOf( MsgFragment::class.java, Int::class.javaPrimitiveType, View::class.java), Void::class.javaPrimitiveType).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return;
        }
        AutoTrackClick.autoTrackOnClick(view)
        // A listener built with position 2 selects page 2 on every click, whatever page is
        // currently showing.
        fragment.viewPager.currentItem = position
        NBSActionInstrumentation.onClickEventExit()
    }
}
