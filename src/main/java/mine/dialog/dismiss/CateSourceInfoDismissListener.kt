/*
 * Closes the description dialog when its close control is tapped. A patch redirect on the fragment
 * class is tried first. Otherwise the click is tracked and the fragment is dismissed, with
 * instrumentation enter and exit around both paths.
 */
package mine.dialog.dismiss

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.mvp.mine.fragment.CateSourceInfoFragment

/**
 * 描述弹窗关闭事件
 */
class CateSourceInfoDismissListener(private val fragment: CateSourceInfoFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf(fragment, v),
                        null,
                        CateSourceInfoFragment.changeQuickRedirect,
                        true,
                        17098,
                        arrayOf(
                                CateSourceInfoFragment::class.java,
                                View::class.java),
                        Void.TYPE
                ).isSupported
        ) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // Allowing state loss lets the dismissal go through even if the click arrives after the
        // host activity has saved its state, instead of throwing.
        fragment.dismissAllowingStateLoss()
        NBSActionInstrumentation.onClickEventExit()
    }
}
