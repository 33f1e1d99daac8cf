/*
 * Carries no behaviour: its companion only declares a static ChangeQuickRedirect that starts as
 * null.
 */
package com.ralsavex.zztong.webview.wrapper.utils

import com.meituan.robust.ChangeQuickRedirect

/**
 * 处理 WebViewSetOnBusy
 */
class WebViewSetOnBusyHelper {
    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
