/*
 * Routes web pages by reading the "url" param. It opens WebViewDialogActivity when the URL's query
 * marks a dialog show type, and WebContainerActivity otherwise.
 */
package com.ralsavex.zztong.webview.wrapper.view

import android.content.Context
import android.content.Intent
import com.ralsavex.zzrouter.IRouteJumper
import com.ralsavex.zzrouter.annotation.Route
import com.ralsavex.zzrouter.core.ZZRouter
import com.ralsavex.zzrouter.vo.RouteBus
import com.ralsavex.zztong.webview.wrapper.utils.UrlParseUtils
import com.ralsavex.zztong.webview.wrapper.utils.ZZTongUriUtils

@Route(action = "jump", pageType = "web", tradeLine = "core")
class WebViewEntrance : IRouteJumper {

    override fun jump(context: Context?, routeBus: RouteBus?): Intent? {
        // A null routeBus, null params or a missing key gives a null url, which is passed to
        // parseQuery as it is.
        val url = routeBus?.params?.getString("url")
        // 获取 url 对应的属性，判断其是否属于对话框
        val dialogStyle = UrlParseUtils.isWebShowType(ZZTongUriUtils.parseQuery(url))
        val intent = if (!dialogStyle) {
            ZZRouter.buildIntent(context, WebContainerActivity::class.java, routeBus).also {
                // Both branches add the read-URI permission. buildIntent may return null, and jump
                // then returns that null.
                it?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } else {
            ZZRouter.buildIntent(context, WebViewDialogActivity::class.java, routeBus).also {
                it?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        return intent
    }
}
