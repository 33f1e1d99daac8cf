package com.ralsavex.zztong.webview.wrapper.view

/**
 * 全屏网页容器，由路由 core/web/jump 打开（见[WebViewEntrance]）
 */
class WebContainerActivity : BaseWebContainerActivity()
