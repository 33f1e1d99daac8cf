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
        // Normal toasts and alerts differ only in the Style constant passed to Crouton.
        Crouton.h(message, Style.c).d()
    }

    override fun showToastAlert(message: String) {
        if (PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 17307, arrayOf(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Alerts use Style.a rather than Style.c; d() shows the Crouton built by h.
        Crouton.h(message, Style.a).d()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
