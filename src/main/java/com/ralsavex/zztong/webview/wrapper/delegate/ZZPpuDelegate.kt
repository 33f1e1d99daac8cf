/*
 * Answers the web container's PPU queries: both support flags are false and getSafePpu gives null,
 * while getPpu, after the Robust patch hook, takes its value from a local headers string.
 */
package com.ralsavex.zztong.webview.wrapper.delegate

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ralsavex.module.webview.container.delegate.IPpuDelegate

class ZZPpuDelegate : IPpuDelegate {

    override fun getPpu(): String? {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 17303, arrayOf(), String::class.java)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        // Empty text here makes getPpu return null; non-empty text is returned, with the marker
        // stripped when it starts with PPU=".
        val headers = ""
        if (headers.isNotEmpty()) {
            var ppu = headers
            // Drops the leading "PPU=" marker
            if (headers.startsWith("PPU=\"")) {
                ppu = headers.substring(4)
            }
            return ppu
        }
        return null
    }

    override fun getSafePpu(): String? {
        return null
    }

    override fun supportPPU(): Boolean {
        return false
    }

    override fun supportSafePpu(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
