/*
 * Routes the web container's log callbacks into ZLog, prefixing each message as "#tag#msg", so tag
 * "web" with msg "load" logs "#web#load". Every method first offers its arguments to the Robust
 * patch hook and returns early when a patch handles the call. Debug goes through logFormat, info
 * uses level value 20, and warn and error both use level value 30, so warnings and errors are
 * written alike.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.container.delegate.ILogDelegate

class ZZLogDelegate : ILogDelegate {
    override fun onLogDebug(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf(tag, msg), this, changeQuickRedirect, false, 17297, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Debug is the only callback that uses logFormat, which takes no level argument.
        ZLog.logFormat("#%s#%s", tag, msg)
    }

    override fun onLogError(tag: String, msg: String, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(tag, msg, throwable), this, changeQuickRedirect, false, 17302, arrayOf(String::class.java, String::class.java, Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        // The text is formatted before the call because printLogThrowable takes a finished string
        // plus the throwable, which may be null.
        ZLog.printLogThrowable(30, String.format("#%s#%s", tag, msg), throwable)
    }

    override fun onLogInfo(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf(tag, msg), this, changeQuickRedirect, false, 17298, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        ZLog.printLogFormat(20, "#%s#%s", tag, msg)
    }

    override fun onLogWarn(tag: String, msg: String, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(tag, msg, throwable), this, changeQuickRedirect, false, 17300, arrayOf(String::class.java, String::class.java, Throwable::class.java), Void.TYPE).isSupported) {
            return
        }
        // This is the same call as onLogError with a throwable, so the two overloads produce
        // identical output.
        ZLog.printLogThrowable(30, String.format("#%s#%s", tag, msg), throwable)
    }

    override fun onLogError(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf(tag, msg), this, changeQuickRedirect, false, 17301, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        ZLog.printLogFormat(30, "#%s#%s", tag, msg)
    }

    override fun onLogWarn(tag: String, msg: String) {
        if (PatchProxy.proxy(arrayOf(tag, msg), this, changeQuickRedirect, false, 17299, arrayOf(String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        ZLog.printLogFormat(30, "#%s#%s", tag, msg)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
