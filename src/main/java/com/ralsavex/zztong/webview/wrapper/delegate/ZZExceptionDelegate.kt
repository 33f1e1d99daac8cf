/*
 * Implements the web container's exception callback with no behaviour of its own: onException
 * offers its arguments to the Robust patch hook and otherwise discards them.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.delegate.IExceptionDelegate

class ZZExceptionDelegate : IExceptionDelegate {

    override fun onException(message: String, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(message, throwable), this, changeQuickRedirect, false, 17295, arrayOf(String::class.java, Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    companion object {
        /**
         * A plain static field that a patch loader can set; while it is null, the proxy call
         * reports unsupported and the method body runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
