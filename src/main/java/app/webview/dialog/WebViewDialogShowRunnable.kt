/*
 * Shows the activity's dialog-style layout when run, so the show can be posted as a Runnable. If
 * PatchProxy reports the call as supported, nothing is shown.
 */
package app.webview.dialog

import com.meituan.robust.PatchProxy
import com.ralsavex.zztong.webview.wrapper.view.WebViewDialogActivity

/**
 * <p>
 * 显示webview自定义弹窗
 * </p>
 */
class WebViewDialogShowRunnable(@JvmField val mActivity: WebViewDialogActivity) : Runnable {
    override fun run() {
        if(PatchProxy.proxy(arrayOf(mActivity),  null, WebViewDialogActivity.changeQuickRedirect, true, 17413, arrayOf( WebViewDialogActivity::class.java), Void::class.javaPrimitiveType).isSupported) return;
        mActivity.getDialogStyleLayout().show()
    }
}
