/*
 * Passes a tap on the retry view to the view's retry listener, so the listener's owner can run the
 * request again.
 */
package app.mvp.main.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zztong.mvp.main.view.RetryView

/**
 * 点击事件触发重新请求--支持自定义
 */
class RetryRequestClickListener(val retryView: RetryView) : View.OnClickListener {
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf(retryView, v), null, RetryView.changeQuickRedirect, true, 16989, arrayOf(RetryView::class.java, View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // When no retryListener is set, the tap is only recorded by autotrack and no retry
        // happens; what a retry does is up to the listener.
        retryView.retryListener?.onRequestRetry()
        NBSActionInstrumentation.onClickEventExit()
    }
}
