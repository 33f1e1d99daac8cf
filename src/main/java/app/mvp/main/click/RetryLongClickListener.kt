/*
 * Long-press handler for a retry view that lets a patch decide the outcome.
 */
package app.mvp.main.click

import android.view.View
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ralsavex.zztong.mvp.main.view.RetryView

/**
 * 点击长按事件
 */
class RetryLongClickListener(val retryView: RetryView) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(retryView, v), null, RetryView.changeQuickRedirect, true, 16990, arrayOf(RetryView::class.java, View::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            // Returns the patch's Boolean when it handles the call; otherwise the method returns
            // false, which tells Android the long press was not consumed.
            return result.result as Boolean
        }
        return false
    }
}
