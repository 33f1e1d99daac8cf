/*
 * Empty class; WebViewBoot builds the same-named WebViewConfig from
 * com.ralsavex.module.webview.common.init instead.
 */
package com.ralsavex.zztong.webview.wrapper

class WebViewConfig
