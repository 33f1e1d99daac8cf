/*
 * Shows web container toasts as Crouton application texts, with plain toasts in Style.INFO and
 * alerts in Style.ALERT; each method returns early when a Robust patch handles the call.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.delegate.IToastDelegate
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style

class ZZToastDelegate : IToastDelegate {
    override fun showToast(message: String) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 17306, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        Crouton.makeApplicationText(message, Style.INFO).display()
    }

    override fun showToastAlert(message: String) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 17307, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Alerts use Style.ALERT rather than Style.INFO; display() shows the toast made here.
        Crouton.makeApplicationText(message, Style.ALERT).display()
    }

    companion object {
        /**
         * Both methods share this static field; a patch loader sets it, and while it is null the
         * proxy call reports unsupported.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
